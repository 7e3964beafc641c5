// Stand-in for Stripe's Source model (named by the app's views only).
package com.stripe.android.model;

public final class Source {
}
