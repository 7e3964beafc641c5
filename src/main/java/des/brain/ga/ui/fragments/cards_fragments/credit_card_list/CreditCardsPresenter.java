/*
 * Loads the user's saved cards from a payment provider, converts them for display, and changes or
 * deletes them. Results go to two views: one for loading, toasts and connectivity, and one for
 * card results. Each network method first checks connectivity and shows loading. Every callback
 * hides loading before passing on its result. generationCreditCardList turns the provider's
 * response into display records and flags the default card.
 */
package des.brain.ga.ui.fragments.cards_fragments.credit_card_list;

import android.content.Context;

import des.brain.ga.model.cred_card.CreditCardInf;
import des.brain.ga.model.paymentV2.card_list.CreditCard;
import des.brain.ga.model.paymentV2.card_list.Data;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.ui.base.BaseFragmentView;
import des.brain.ga.ui.fragments.cards_fragments.PaymentCore;
import des.brain.ga.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CreditCardsPresenter {
    private BaseFragmentView baseFragmentView;
    private Context context;
    private PaymentCore payment;

    private CreditCardView creditCardView;
    private String TAG = "CreditCardsPresenter";
    private PaymentCoreV2 paymentCoreV2;

    public CreditCardsPresenter(Context context, CreditCardView creditCardView, BaseFragmentView baseFragmentView) {
        this.context = context;
        this.creditCardView = creditCardView;
        this.payment = new PaymentCore(this.context);
        this.baseFragmentView = baseFragmentView;
        paymentCoreV2 = new PaymentCoreV2(context);
    }


    /**
     * Offline, no request is made; loading is hidden and noInternet is reported instead.
     */
    public void getCreditCard() {

        if (Utils.isOnline(context)) {
            baseFragmentView.showLoading();

            paymentCoreV2.getAllCardV2(new PaymentCoreV2.ListCardView() {
                @Override
                public void allCardData(CreditCard creditCard) {
                    baseFragmentView.hideLoading();
                    creditCardView.creditCards(creditCard);
                }

                @Override
                public void serverGetAllCardError(String e) {
                    baseFragmentView.hideLoading();
                    // The server's error text is shown as it is, and the list keeps its previous
                    // content.
                    baseFragmentView.showToast(e);
                }
            });
        } else {
            baseFragmentView.hideLoading();
            baseFragmentView.noInternet();
        }
    }


    /**
     * Never throws or returns null: any failure, such as a missing card list, stops the loop and
     * returns the cards converted so far.
     */
    public List<CreditCardInf> generationCreditCardList(CreditCard creditCard) {
        List<CreditCardInf> tmpCardList = new ArrayList<>();

        try {

            // An empty or null id means there is no default. The check below then skips marking,
            // so no card is flagged.
            String defCardId = "";
            try {
                defCardId = creditCard.getDefault_payment_method().getId();
            } catch (Exception e) {
                // no default payment method set
            }

            // A null cards object or data list throws here and is caught by the outer catch, which
            // gives an empty list.
            for (Data data : creditCard.getCards().getData()) {


                CreditCardInf tmpCard = new CreditCardInf(data.getId(), data.getCard().getBrand(),
                        data.getCard().getLast4(),  data.getName());
                // E.g. with default id "pm_2" and cards "pm_1" and "pm_2", only "pm_2" is flagged.
                if (defCardId != null && !defCardId.isEmpty()) {
                    if (defCardId.equals(tmpCard.getId())) {
                        tmpCard.setIs_def(true);
                    }
                }

                tmpCardList.add(tmpCard);

            }
        } catch (Exception e) {
        }
        return tmpCardList;
    }


    public void changeDefCard(String cardId) {

        if (Utils.isOnline(context)) {
            baseFragmentView.showLoading();
            // The id comes from a card record built by generationCreditCardList.
            paymentCoreV2.changeDefCardV2(cardId, new PaymentCoreV2.CardActionView() {
                @Override
                public void successChange() {

                    baseFragmentView.hideLoading();
                    creditCardView.successChangeDefCard();

                }

                @Override
                public void error() {

                    baseFragmentView.hideLoading();
                    // Unlike delete, a failed change shows a warning screen and does not reload
                    // the list.
                    baseFragmentView.warningFragment();
                }
            });

        } else {
            baseFragmentView.hideLoading();
            baseFragmentView.noInternet();
        }
    }


    public void deleteCreditCard(String cardId) {

        if (Utils.isOnline(context)) {
            baseFragmentView.showLoading();

            paymentCoreV2.deleteCreditCardV2(cardId, new PaymentCoreV2.CardActionView() {
                @Override
                public void successChange() {
                    baseFragmentView.hideLoading();
                    creditCardView.successDelCard();
                }

                @Override
                public void error() {
                    baseFragmentView.hideLoading();
                    // A failed delete goes to badUpdate, which reloads the list.
                    creditCardView.badUpdate();
                }
            });


        } else {
            baseFragmentView.hideLoading();
            baseFragmentView.noInternet();
        }

    }

}
