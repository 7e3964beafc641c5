// Stand-in for Stripe's PaymentMethod (its id) and its BillingDetails.
package com.stripe.android.model;

/**
 * Holds only an id, and BillingDetails keeps only a name.
 */
public final class PaymentMethod {
    public final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }

    public static final class BillingDetails {
        public final String name;

        private BillingDetails(String name) {
            this.name = name;
        }

        public static final class Builder {
            private String name;

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public BillingDetails build() {
                return new BillingDetails(name);
            }
        }
    }
}
