package des.brain.ga.upload;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Tests only (enabled in robolectric.properties): while {@link #paid} is set, a payment confirmed with a payment method
 * comes back "succeeded", as Stripe's own screen would answer it; otherwise the Stripe stand-in answers (unpaid).
 */
@Implements(Stripe.class)
public class PaidStripe {
    public static boolean paid;
    @RealObject
    private Stripe real;

    @Implementation
    protected void confirmPayment(Activity activity, ConfirmPaymentIntentParams params) {
        if (!paid || params.getPaymentMethodId() == null) {
            reflector(StripeReflector.class, real).confirmPayment(activity, params);
            return;
        }
        Intent data = new Intent().putExtra("client_secret", params.getClientSecret()).putExtra("status", "succeeded");
        new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onActivityResult",
                from(int.class, Stripe.PAYMENT_REQUEST_CODE), from(int.class, Activity.RESULT_OK), from(Intent.class, data)));
    }

    @ForType(Stripe.class)
    interface StripeReflector {
        @Direct
        void confirmPayment(Activity activity, ConfirmPaymentIntentParams params);
    }
}
