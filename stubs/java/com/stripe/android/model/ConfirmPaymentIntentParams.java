// Stand-in for Stripe's ConfirmPaymentIntentParams.
package com.stripe.android.model;

public final class ConfirmPaymentIntentParams {
    private final String paymentMethodId;
    private final String clientSecret;

    private ConfirmPaymentIntentParams(String paymentMethodId, String clientSecret) {
        this.paymentMethodId = paymentMethodId;
        this.clientSecret = clientSecret;
    }

    /**
     * savePaymentMethod is ignored here; Stripe's class sends it with the confirmation.
     */
    public static ConfirmPaymentIntentParams createWithPaymentMethodId(String paymentMethodId,
            String clientSecret, Boolean savePaymentMethod) {
        return new ConfirmPaymentIntentParams(paymentMethodId, clientSecret);
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
