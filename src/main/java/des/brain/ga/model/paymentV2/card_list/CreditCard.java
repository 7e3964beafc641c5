/*
 * Groups a Card value and a DefaultPaymentMethod value, each null until its setter runs. The two
 * are independent, so either may be present without the other.
 */
package des.brain.ga.model.paymentV2.card_list;

public class CreditCard {
    Card cards;         //cards выдает обьект !!!!!

    DefaultPaymentMethod default_payment_method;

    public DefaultPaymentMethod getDefault_payment_method() {
        return default_payment_method;
    }

    public void setDefault_payment_method(DefaultPaymentMethod default_payment_method) {
        this.default_payment_method = default_payment_method;
    }

    public Card getCards() {
        return cards;
    }

    public void setCards(Card cards) {
        this.cards = cards;
    }
}
