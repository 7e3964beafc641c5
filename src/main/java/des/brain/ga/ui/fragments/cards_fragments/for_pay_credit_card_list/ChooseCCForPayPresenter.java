/*
 * Loads the user's saved cards for a pay-with-card screen and adapts card entries for display.
 * getCreditCards checks connectivity first. Online, it shows the loading indicator and calls
 * PaymentCoreV2.getAllCardV2, whose two callbacks each hide loading and then either pass the
 * CreditCard to the view or show a generic retry toast. Offline, it hides loading and reports no
 * internet without sending any request. createCreditCardListTMP is a separate mapping from
 * card-list Data entries to SourcesTMP rows.
 */
package des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_list;

import android.content.Context;

import des.brain.ga.R;
import des.brain.ga.model.payment.SourcesTMP;
import des.brain.ga.model.paymentV2.card_list.CreditCard;
import des.brain.ga.model.paymentV2.card_list.Data;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.ui.base.BaseFragmentView;
import des.brain.ga.ui.fragments.cards_fragments.PaymentCore;
import des.brain.ga.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCCForPayPresenter {

    private PaymentCore payment;

    Context context;
    ChooseCCForPayView chooseCCForPayView;

    private BaseFragmentView baseFragmentView;
    private PaymentCoreV2 paymentCoreV2;

    public ChooseCCForPayPresenter(Context context, ChooseCCForPayView chooseCCForPayView, BaseFragmentView baseFragmentView) {
        this.context = context;
        this.chooseCCForPayView = chooseCCForPayView;
        this.payment = new PaymentCore(context);
        this.baseFragmentView = baseFragmentView;
        // Each presenter builds its own PaymentCoreV2, and getPaymentCoreV2 returns that same
        // instance so callers reuse it rather than making another.
        this.paymentCoreV2 = new PaymentCoreV2(context);
    }

    public PaymentCoreV2 getPaymentCoreV2() {
        return paymentCoreV2;
    }

    public void getCreditCards() {

        if (Utils.isOnline(context)) {
            baseFragmentView.showLoading();
            paymentCoreV2.getAllCardV2(new PaymentCoreV2.ListCardView() {
                @Override
                public void allCardData(CreditCard creditCard) {
                    baseFragmentView.hideLoading();
                    chooseCCForPayView.creditCards(creditCard);
                }

                @Override
                public void serverGetAllCardError(String error) {
                    baseFragmentView.hideLoading();
                    // The server's error text is dropped, so the user always sees the fixed
                    // try-again string.
                    baseFragmentView.showToast(context.getResources().getString(R.string.tryAgainLater));
                }
            });
        } else {
            baseFragmentView.hideLoading();
            baseFragmentView.noInternet();
        }
    }

    /**
     * Builds one SourcesTMP per Data, in the same order, and an empty input gives an empty list.
     * Brand and last4 are read straight from each entry's card, so every Data needs a card object.
     * A null name becomes an empty statement descriptor.
     */
    public List<SourcesTMP> createCreditCardListTMP(List<Data> data) {
        List<SourcesTMP> sourcesTMPList = new ArrayList<>();
        for (Data source : data) {
            SourcesTMP sourcesTMP = new SourcesTMP();
            sourcesTMP.setCard_brand(source.getCard().getBrand());
            sourcesTMP.setCard_last4(source.getCard().getLast4());
            sourcesTMP.setId(source.getId());
            if(source.getName()!=null){
                sourcesTMP.setStatement_descriptor(source.getName());
            } else {
                sourcesTMP.setStatement_descriptor("");
            }
            sourcesTMPList.add(sourcesTMP);
        }
        return sourcesTMPList;
    }
}
