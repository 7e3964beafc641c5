// Stand-in for Stripe's PaymentIntent: its id and status ("succeeded", "requires_payment_method" ...).
package com.stripe.android.model;

public final class PaymentIntent {
    private final String id;
    private final String status;

    public PaymentIntent(String id, String status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
