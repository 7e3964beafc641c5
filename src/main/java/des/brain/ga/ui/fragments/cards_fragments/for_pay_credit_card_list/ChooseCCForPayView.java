/*
 * Callbacks through which the card-choice presenter delivers the fetched card list and a
 * successful payment.
 */
package des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_list;

import des.brain.ga.model.paymentV2.card_list.CreditCard;

public interface ChooseCCForPayView {

    void creditCards(CreditCard creditCards);

    void successPaymentResult();
}
