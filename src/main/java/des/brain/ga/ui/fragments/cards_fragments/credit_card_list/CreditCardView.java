/*
 * Callbacks a card-list screen implements so its presenter can hand it fetched cards and report
 * update outcomes.
 */
package des.brain.ga.ui.fragments.cards_fragments.credit_card_list;

import des.brain.ga.model.paymentV2.card_list.CreditCard;

public interface CreditCardView {
    public void creditCards(CreditCard creditCard);
    public void badUpdate();
    public void successChangeDefCard();
    public void successDelCard();
}
