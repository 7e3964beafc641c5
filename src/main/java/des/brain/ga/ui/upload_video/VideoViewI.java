/*
 * Callbacks a presenter drives on the upload screen: the people list or its error, paid and unpaid
 * modes, card setup, payment with a new card, clearing card and video state, going home, and
 * loading and error display.
 */
package des.brain.ga.ui.upload_video;

import com.stripe.android.model.Source;
import com.stripe.android.model.Token;

import des.brain.ga.model.paymentV2.card_list.CreditCard;
import des.brain.ga.model.video.PeopleResponse;

/**
 * Screen callbacks used by VideoPresenter.
 */
public interface VideoViewI {
    void setData(PeopleResponse data);

    void showErrorForPeoples(String msg);

    void hideChoosePeoples();

    void setPayMode();

    void setUnPayedMode();

    void setCreditCard(CreditCard card);

    void createNewCreditCard();

    void createVideoPlayerWithoutCards();

    /**
     * A Stripe Source can be charged again later, while a Stripe Token is charged once, which is
     * why the kept card uses Source.
     */
    void payFromNewCardSave(Source source, String nameCard);

    void payFromNewCardNotSave(Token token, String nameCard);

    void clearCardInf();

    void clearVideoList();

    void homeActivity();

    void showLoading();

    void hideLoading();

    void showError(String msg);
}
