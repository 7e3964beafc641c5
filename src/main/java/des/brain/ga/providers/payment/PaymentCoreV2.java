/*
 * Drives card and payment flows through Stripe and the app's server. Listing, deleting and
 * changing the default card go straight to DefaultApi, whose RxJava results call back the given
 * view; adding a card first turns it into a Stripe token. A payment runs in order: a new or saved
 * payment method goes to the server to create an intent, Stripe confirms it against the activity,
 * onActivityResult maps the intent status to a view callback, and completePayment reports the
 * intent to the server.
 */
package des.brain.ga.providers.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.cred_card.CreateCredCard;
import des.brain.ga.model.paymentV2.CompleteTransaction;
import des.brain.ga.model.paymentV2.CreateTransaction;
import des.brain.ga.model.paymentV2.ReqChangeDefCard;
import des.brain.ga.model.paymentV2.card_list.CreditCard;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Saved cards (payment methods) and payments through Stripe payment intents.
 * Tokens are passed first to DefaultApi, whose calls forward in ApiService order.
 */
public class PaymentCoreV2 {
    private static final String TAG = "PaymentCoreV2";
    /**
     * Must be an Activity for startTransaction, which casts it to confirm the payment.
     */
    private Context context;
    /**
     * Null when the no-argument constructor is used; on such an instance only getAllCardV2,
     * deleteCreditCardV2, changeDefCardV2 and completePayment can run, as the other paths call
     * stripe.
     */
    private Stripe stripe;

    public PaymentCoreV2(Context context) {
        this.context = context;
        // Reads the publishable key set by PaymentConfiguration.init, so that init must have run
        // before this constructor.
        stripe = new Stripe(context, PaymentConfiguration.getInstance(context).getPublishableKey());
    }

    public PaymentCoreV2() {
    }

    public interface ListCardView {
        void allCardData(CreditCard creditCard);

        void serverGetAllCardError(String error);
    }

    /**
     * Shared by the add, delete and change-default card calls: one success callback and a bare
     * error with no detail.
     */
    public interface CardActionView {
        void successChange();

        void error();
    }

    public interface TransactionView {
        void successCreate();

        void error();
    }

    public interface CompletePaymentView {
        void successPayment();

        void error();
    }

    /**
     * Seven of these map one-to-one to intent statuses in onActivityResult; failedPayment takes
     * unknown statuses and Stripe errors.
     */
    public interface PaymentMethodActionView {
        void successPayment(PaymentIntent paymentIntent);

        void canceledPayment();

        void requiresPaymentMethod();

        void requiresConfirmation();

        void requiresAction();

        void processingPayment();

        void requiresCapture();

        void failedPayment(Exception e);

        void serverCreateTransactionError();
    }

    public void getAllCardV2(ListCardView view) {
        // Errors reach the view as text from errorMessage: the server's JSON message when there is
        // one, otherwise the exception message.
        new DefaultApi().getCreditCardsV2(Utils.getHeaderToken())
                .subscribe(view::allCardData, throwable -> view.serverGetAllCardError(errorMessage(throwable)));
    }

    public void deleteCreditCardV2(String cardId, CardActionView view) {
        // Any failure, HTTP or network, collapses to view.error() with no detail.
        new DefaultApi().deleteCreditCardV2(Utils.getHeaderToken(), cardId)
                .subscribe(resp -> view.successChange(), throwable -> view.error());
    }

    public void changeDefCardV2(String cardId, CardActionView view) {
        // The card id is wrapped as payment_method_id in ReqChangeDefCard.
        new DefaultApi().changeDefCardV2(Utils.getHeaderToken(), new ReqChangeDefCard(cardId))
                .subscribe(resp -> view.successChange(), throwable -> view.error());
    }

    /**
     * Saves a card on the account without paying: Stripe card token, then PUT api/credit-cards/put/{user_id}.
     */
    public void addCard(Card card, CardActionView view) {
        // The card is tokenized first, and only the token id goes in the server request; a
        // tokenization error calls view.error() and no server request is made.
        stripe.createToken(card, new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                // The user_id read through HawkUtils.get_int_hawk goes into the path as its
                // decimal string, so 42 becomes "42".
                new DefaultApi().createCC(Utils.getHeaderToken(), String.valueOf(HawkUtils.get_int_hawk("user_id")), new CreateCredCard(token.getId()))
                        .subscribe(resp -> view.successChange(), throwable -> view.error());
            }

            @Override
            public void onError(Exception e) {
                view.error();
            }
        });
    }

    public void startTransactionWithSavedCard(String cardId, TransactionView view) {
        // Passes null for the save flag, so the confirm params carry no save choice for a card
        // already on file.
        startTransaction(cardId, null, view);
    }

    public void startTransactionWithNewCard(CardInputWidget cardInputWidget, boolean isSaveCard, String nameCard, TransactionView view) {
        // CardInputWidget.getCard returns null when the typed card is incomplete or invalid; the
        // view gets error() and nothing is sent.
        Card card = cardInputWidget.getCard();
        if (card == null) {
            view.error();
            return;
        }
        // Only the name from nameCard goes into the billing details.
        PaymentMethod.BillingDetails billingDetails = new PaymentMethod.BillingDetails.Builder().setName(nameCard).build();
        stripe.createPaymentMethod(PaymentMethodCreateParams.create(card, billingDetails), new ApiResultCallback<PaymentMethod>() {
            @Override
            public void onSuccess(PaymentMethod paymentMethod) {
                // The new method's id and the save choice take the same path as a saved card.
                startTransaction(paymentMethod.id, isSaveCard, view);
            }

            @Override
            public void onError(Exception e) {
                Log.e(TAG, "createPaymentMethod", e);
                view.error();
            }
        });
    }

    /**
     * POST api/transactions/define-intent, then Stripe confirms the intent; its result comes back
     * to the activity with request code 50000 (see onActivityResult).
     */
    private void startTransaction(String paymentMethodId, Boolean isSaveCard, TransactionView view) {
        // The server receives only the payment method id and answers with the client secret of the
        // intent it created.
        new DefaultApi().transaction(Utils.getHeaderToken(), new CreateTransaction(paymentMethodId))
                .subscribe(resp -> {
                    // Called before Stripe confirmation starts, so success here means the intent
                    // exists, not that the payment went through.
                    view.successCreate();
                    // Stripe starts any needed authentication from this activity, and the outcome
                    // comes back through onActivityResult.
                    stripe.confirmPayment((Activity) context, ConfirmPaymentIntentParams
                            .createWithPaymentMethodId(paymentMethodId, resp.getPayment_client_secret(), isSaveCard));
                }, throwable -> {
                    Log.e(TAG, "define-intent " + errorMessage(throwable));
                    view.error();
                });
    }

    /**
     * resultCode is not read; if Stripe does not recognize requestCode and data as its payment
     * result, the callback never runs and the view hears nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, PaymentMethodActionView view) {
        stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
            @Override
            public void onSuccess(PaymentIntentResult result) {
                PaymentIntent paymentIntent = result.getIntent();
                // String.valueOf turns a null status into the text "null", which no case matches,
                // so it lands in default instead of the switch throwing NullPointerException.
                switch (String.valueOf(paymentIntent.getStatus())) {
                    case "succeeded":
                        view.successPayment(paymentIntent);
                        break;
                    case "canceled":
                        view.canceledPayment();
                        break;
                    case "requires_payment_method":
                        view.requiresPaymentMethod();
                        break;
                    case "requires_confirmation":
                        view.requiresConfirmation();
                        break;
                    case "requires_action":
                        view.requiresAction();
                        break;
                    case "processing":
                        view.processingPayment();
                        break;
                    case "requires_capture":
                        view.requiresCapture();
                        break;
                    default:
                        // Any status outside the seven cases becomes the exception message.
                        view.failedPayment(new IllegalStateException(paymentIntent.getStatus()));
                }
            }

            @Override
            public void onError(Exception e) {
                // Stripe-side failures reach the same failedPayment as unknown statuses.
                view.failedPayment(e);
            }
        });
    }

    /**
     * POST /api/transactions/complete-payment: ties a confirmed intent to the transaction.
     */
    public void completePayment(String intentId, String transactionId, CompletePaymentView view) {
        new DefaultApi().completePaymentV2(Utils.getHeaderToken(), new CompleteTransaction(transactionId, intentId))
                .subscribe(resp -> {
                    // The server's status must be exactly "success"; any other value, including
                    // null, goes to error().
                    if ("success".equals(resp.getStatus())) {
                        view.successPayment();
                    } else {
                        view.error();
                    }
                }, throwable -> view.error());
    }

    /**
     * Turns a failure into text. Example: an HTTP 422 whose error body is {"message":"Card
     * declined"} yields "Card declined"; a body that is not JSON or has no message key logs the
     * parse problem and falls through.
     */
    private String errorMessage(Throwable throwable) {
        if (throwable instanceof HttpException) {
            try {
                return new JSONObject(((HttpException) throwable).response().errorBody().string()).getString("message");
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        }
        // String.valueOf turns a missing message into the text "null" rather than passing null to
        // the view.
        return String.valueOf(throwable.getMessage());
    }
}
