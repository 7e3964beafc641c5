// Stand-in for Stripe's PaymentIntentResult.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

/**
 * Wraps the PaymentIntent built by onPaymentResult.
 */
public final class PaymentIntentResult {
    private final PaymentIntent intent;

    PaymentIntentResult(PaymentIntent intent) {
        this.intent = intent;
    }

    public PaymentIntent getIntent() {
        return intent;
    }
}
