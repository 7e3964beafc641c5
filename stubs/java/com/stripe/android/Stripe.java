// Stand-in for Stripe's Android client: no payment service here, so a confirmed payment comes back unpaid.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Token;

import java.lang.reflect.Method;
import java.util.UUID;

public class Stripe {
    public static final int PAYMENT_REQUEST_CODE = 50000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Stripe(Context context, String publishableKey) {
    }

    /** A valid card gets a local token id naming its brand and last4 (tok_visa_4242_...), which the backend stand-in reads as Stripe's server knows them; no charge is made. */
    public void createToken(Card card, ApiResultCallback<Token> callback) {
        handler.post(() -> {
            if (card != null && card.validateCard()) {
                callback.onSuccess(new Token(newId("tok_" + card.getBrand().toLowerCase().replace("american express", "amex")
                        .replace("diners club", "diners") + "_" + card.getLast4() + "_")));
            } else {
                callback.onError(new IllegalArgumentException("Invalid card"));
            }
        });
    }

    /** A valid card gets a local payment method id; no charge is made. */
    public void createPaymentMethod(PaymentMethodCreateParams params, ApiResultCallback<PaymentMethod> callback) {
        createToken(params.getCard(), new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                callback.onSuccess(new PaymentMethod(newId("pm_")));
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /** The result reaches activity.onActivityResult with PAYMENT_REQUEST_CODE, for onPaymentResult. */
    public void confirmPayment(Activity activity, ConfirmPaymentIntentParams params) {
        Intent data = new Intent()
                .putExtra("client_secret", params.getClientSecret())
                .putExtra("status", "requires_payment_method");
        handler.post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) {
            return false;
        }
        String secret = data.getStringExtra("client_secret");
        String id = secret == null ? null : secret.split("_secret_")[0];
        callback.onSuccess(new PaymentIntentResult(new PaymentIntent(id, data.getStringExtra("status"))));
        return true;
    }

    private static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "");
    }
}
