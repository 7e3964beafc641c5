/*
 * Lists the user's saved cards and pays the transaction with the checked one. onResume asks the
 * presenter for the cards; creditCards then rebuilds listChoseCard, which the adapter shares,
 * checks one card and toggles the empty message. confirmPayment takes the first checked card and
 * starts the transaction through the presenter's PaymentCoreV2, the same core that paymentCore()
 * returns for the inherited result handling. Add-card and cancel move to other screens, passing on
 * transactionId and fromVideoList where needed.
 */
package des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import des.brain.ga.R;
import des.brain.ga.model.payment.SourcesTMP;
import des.brain.ga.model.paymentV2.card_list.CreditCard;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.cards_fragments.PayTransactionFragment;
import des.brain.ga.ui.upload_video.AdapterCards;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Pays an unpaid transaction with a saved card: Stripe intent, then complete-payment.
 */
public class ChooseCCForPayFragment extends PayTransactionFragment implements ChooseCCForPayView {

    @BindView(R.id.cardRV)
    RecyclerView cardRV;

    @BindView(R.id.emptyCardList)
    TextView emptyCardListTV;

    /**
     * Built in onCreateCustomView with this fragment as its view; it also supplies the
     * PaymentCoreV2 used for paying.
     */
    private ChooseCCForPayPresenter chooseCCForPayPresenter;
    private AdapterCards adapterCards;
    /**
     * The adapter holds this same list object, so the list is changed in place and never replaced;
     * a new list would leave the adapter showing the old one.
     */
    private List<SourcesTMP> listChoseCard;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_cc_for_pay, container, false);
        ButterKnife.bind(this, view);
        chooseCCForPayPresenter = new ChooseCCForPayPresenter(getActivity(), this, this);
        listChoseCard = new ArrayList<>();
        adapterCards = new AdapterCards(listChoseCard);
        cardRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        cardRV.setAdapter(adapterCards);
        // One card at most is checked; tapping the checked card clears it.
        adapterCards.setOnItemClickListener((v, position) -> {
            // Example with three cards where index 1 is checked: tapping 1 unchecks all, leaving
            // none checked; tapping 2 unchecks all and checks only 2.
            boolean wasChecked = listChoseCard.get(position).isIs_checked();
            for (SourcesTMP card : listChoseCard) {
                card.setIs_checked(false);
            }
            listChoseCard.get(position).setIs_checked(!wasChecked);
            // The refresh is posted to the RecyclerView, which defers it until the current click
            // handling has finished.
            cardRV.post(() -> adapterCards.notifyDataSetChanged());
        });
        CustomEvents.generalEvent(getActivity(), "pop_card_list_view");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list and the checked card are rebuilt after returning from
        // another screen, replacing any earlier choice.
        chooseCCForPayPresenter.getCreditCards();
    }

    @Override
    public void creditCards(CreditCard creditCards) {
        listChoseCard.clear();
        listChoseCard.addAll(chooseCCForPayPresenter.createCreditCardListTMP(creditCards.getCards().getData()));
        // The default card is checked, or the first one when there is no default.
        String defCardId = creditCards.getDefault_payment_method() != null ? creditCards.getDefault_payment_method().getId() : null;
        for (int i = 0; i < listChoseCard.size(); i++) {
            SourcesTMP card = listChoseCard.get(i);
            // Example: with default id B and cards A, B, C, only B is checked; with no default,
            // only A is. If the default is not among the cards, none is checked.
            card.setIs_checked(defCardId != null ? card.getId().equals(defCardId) : i == 0);
        }
        emptyCardListTV.setVisibility(listChoseCard.isEmpty() ? View.VISIBLE : View.GONE);
        adapterCards.notifyDataSetChanged();
    }

    @OnClick(R.id.confirmPayment)
    public void confirmPayment() {
        CustomEvents.generalEvent(getActivity(), "pop_card_list_confirm_payment_clc");
        // Stays null when nothing is checked, as with an empty list or after the user unticks the
        // checked card.
        String idCard = null;
        for (SourcesTMP card : listChoseCard) {
            if (card.isIs_checked()) {
                idCard = card.getId();
                break;
            }
        }
        // The choice is checked before connectivity, so with nothing picked the prompt shows even
        // when offline.
        if (idCard == null) {
            showToast(getResources().getString(R.string.title_choose_card));
        } else if (Utils.isOnline(getActivity())) {
            showLoading();
            // successCreate is empty: the loading stays up until one of the inherited payment
            // callbacks hides it.
            chooseCCForPayPresenter.getPaymentCoreV2().startTransactionWithSavedCard(idCard, new PaymentCoreV2.TransactionView() {
                @Override
                public void successCreate() {
                }

                @Override
                public void error() {
                    hideLoading();
                    showToast(getResources().getString(R.string.tryAgainLater));
                }
            });
        } else {
            noInternet();
        }
    }

    @OnClick(R.id.addNewCardBtn)
    public void addNewCard() {
        CustomEvents.generalEvent(getActivity(), "pop_card_list_add_a_card_clc");
        ((MainActivity) Objects.requireNonNull(getActivity())).setAddCCForPayFragment(transactionId, fromVideoList);
    }

    @OnClick(R.id.cancelPayment)
    public void cancelPayment() {
        CustomEvents.generalEvent(getActivity(), "pop_card_list_cancel_clc");
        launchBack();
    }

    @Override
    protected PaymentCoreV2 paymentCore() {
        return chooseCCForPayPresenter.getPaymentCoreV2();
    }
}
