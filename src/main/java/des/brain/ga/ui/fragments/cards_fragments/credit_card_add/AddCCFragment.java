/*
 * Lets the user type a card into the Stripe CardInputWidget and save it to their account through
 * PaymentCoreV2.addCard, with no charge made. addCard checks connectivity first, then the card,
 * and only then shows the loading and calls the core. The CardActionView callback hides the
 * loading and opens a success or an error pop-up. Confirming success, or pressing cancel, returns
 * to MainActivity's credit card list, and analytics events are logged at each view and click.
 */
package des.brain.ga.ui.fragments.cards_fragments.credit_card_add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputWidget;

import des.brain.ga.R;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.custom_view.PopUp;

import java.util.Objects;

/**
 * Adds a card to the account (no payment); the result is shown in a pop-up.
 */
public class AddCCFragment extends BaseFragment {

    @BindView(R.id.card_input_widget)
    CardInputWidget cardInputWidget;

    /**
     * Created in onCreateCustomView, so addCard works only after the view exists.
     */
    private PaymentCoreV2 paymentCoreV2;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_cc, container, false);
        ButterKnife.bind(this, view);
        paymentCoreV2 = new PaymentCoreV2(getActivity());
        CustomEvents.generalEvent(getActivity(), "pop_add_a_card_view");
        return view;
    }

    @OnClick(R.id.createCardBtn)
    public void addCard() {
        CustomEvents.generalEvent(getActivity(), "pop_add_a_card_continue_clc");
        // getCard yields null when the typed details do not form a valid card, and that case is
        // reported through the error pop-up below.
        Card card = cardInputWidget.getCard();
        // Being offline wins over an invalid card: with no connection only noInternet runs,
        // whatever was typed.
        if (!Utils.isOnline(getActivity())) {
            noInternet();
        } else if (card == null) {
            showErrorPopUp(getResources().getString(R.string.cardNotValid));
        } else {
            showLoading();
            // Both callbacks hide the loading shown just above; the card list opens only when the
            // user confirms the success pop-up.
            paymentCoreV2.addCard(card, new PaymentCoreV2.CardActionView() {
                @Override
                public void successChange() {
                    hideLoading();
                    CustomEvents.generalEvent(getActivity(), "pop_success_added_card_view");
                    PopUp.showDialog(getActivity(), getResources().getString(R.string.success), getResources().getString(R.string.successAddedCard),
                            getResources().getString(R.string.submit), () -> {
                                CustomEvents.generalEvent(getActivity(), "pop_success_added_card_confirm_clc");
                                ((MainActivity) Objects.requireNonNull(getActivity())).setCreditCards();
                            });
                }

                @Override
                public void error() {
                    hideLoading();
                    showErrorPopUp(getResources().getString(R.string.errorAddedCard));
                }
            });
        }
    }

    /**
     * Shared by the invalid-card and failed-save cases; its confirm button only logs an event and
     * leaves the user on this screen.
     */
    public void showErrorPopUp(String message) {
        CustomEvents.generalEvent(getActivity(), "pop_error_added_card_view");
        PopUp.showDialog(getActivity(), getResources().getString(R.string.error), message,
                getResources().getString(R.string.submit), () -> CustomEvents.generalEvent(getActivity(), "pop_error_added_card_confirm_clc"));
    }

    @OnClick(R.id.cancelCardBtn)
    public void cancel() {
        CustomEvents.generalEvent(getActivity(), "pop_add_a_card_cancel_clc");
        ((MainActivity) Objects.requireNonNull(getActivity())).setCreditCards();
    }
}
