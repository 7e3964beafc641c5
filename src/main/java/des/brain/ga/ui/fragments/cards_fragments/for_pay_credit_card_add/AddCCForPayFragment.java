/*
 * Collects a new card, an optional card name and a save choice, and asks PaymentCoreV2 to start
 * paying the transaction with them. successCreate is empty, so the loading stays up until one of
 * the inherited PayTransactionFragment callbacks hides it. Only an error while creating the
 * transaction hides the loading here and shows a retry toast. Cancel returns to the saved-card
 * list for the same transaction.
 */
package des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stripe.android.view.CardInputWidget;

import des.brain.ga.R;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.cards_fragments.PayTransactionFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;

import java.util.Objects;

/**
 * Pays an unpaid transaction with a new card (optionally saved): Stripe intent, then complete-payment.
 */
public class AddCCForPayFragment extends PayTransactionFragment {

    @BindView(R.id.card_input_widget)
    CardInputWidget cardInputWidget;

    @BindView(R.id.cardNameET)
    EditText cardNameET;

    @BindView(R.id.saveCardCB)
    CheckBox saveCardCB;

    /**
     * Returned by paymentCore(), so a result delivered to onActivityResult goes to the same core
     * that started the transaction.
     */
    private PaymentCoreV2 paymentCoreV2;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_cc_for_pay, container, false);
        ButterKnife.bind(this, view);
        paymentCoreV2 = new PaymentCoreV2(getActivity());
        CustomEvents.generalEvent(getActivity(), "pop_add_a_card_view");
        return view;
    }

    @OnClick(R.id.createCardBtn)
    public void payWithNewCard() {
        CustomEvents.generalEvent(getActivity(), "pop_add_a_card_continue_clc");
        if (!Utils.isOnline(getActivity())) {
            noInternet();
        } else if (cardInputWidget.getCard() == null) {
            showToast(getResources().getString(R.string.cardNotValid));
        } else {
            showLoading();
            // The checkbox and the name are read at tap time; the name may be an empty string.
            paymentCoreV2.startTransactionWithNewCard(cardInputWidget, saveCardCB.isChecked(), cardNameET.getText().toString(), new PaymentCoreV2.TransactionView() {
                @Override
                public void successCreate() {
                }

                @Override
                public void error() {
                    hideLoading();
                    showToast(getResources().getString(R.string.tryAgainLater));
                }
            });
        }
    }

    @OnClick(R.id.cancelCardBtn)
    public void cancel() {
        // transactionId and fromVideoList are passed on so that the list screen can still pay and
        // return to the right place.
        CustomEvents.generalEvent(getActivity(), "pop_add_a_card_cancel_clc");
        ((MainActivity) Objects.requireNonNull(getActivity())).setPaymentFragmentCCList(transactionId, fromVideoList);
    }

    @Override
    protected PaymentCoreV2 paymentCore() {
        return paymentCoreV2;
    }
}
