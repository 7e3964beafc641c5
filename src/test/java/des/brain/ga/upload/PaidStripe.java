package des.brain.ga.upload;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Tests only (enabled in robolectric.properties): while {@link #paid} is set, the payment result the Stripe stand-in
 * delivers reads "succeeded", as Stripe's own screen would answer it; otherwise it stays unpaid.
 */
@Implements(Stripe.class)
public class PaidStripe {
    public static boolean paid;
    @RealObject
    private Stripe real;

    @Implementation
    protected boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (paid && data != null) data.putExtra("status", "succeeded");
        return reflector(StripeReflector.class, real).onPaymentResult(requestCode, data, callback);
    }

    @ForType(Stripe.class)
    interface StripeReflector {
        @Direct
        boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback);
    }
}
