// Stand-in for Stripe's PaymentMethodCreateParams (a card payment method).
package com.stripe.android.model;

public final class PaymentMethodCreateParams {
    private final Card card;

    private PaymentMethodCreateParams(Card card) {
        this.card = card;
    }

    /**
     * Drops billingDetails, which Stripe's class keeps.
     */
    public static PaymentMethodCreateParams create(Card card, PaymentMethod.BillingDetails billingDetails) {
        return new PaymentMethodCreateParams(card);
    }

    public Card getCard() {
        return card;
    }
}
