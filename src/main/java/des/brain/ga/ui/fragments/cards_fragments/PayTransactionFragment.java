/*
 * Shared payment-result handling for the fragments that pay a transaction. A subclass supplies its
 * PaymentCoreV2 through paymentCore(), and onActivityResult passes a matching result to that core,
 * which reports back through the PaymentMethodActionView callbacks. On successPayment, the Stripe
 * PaymentIntent id and transactionId go to completePayment, and only its success shows the success
 * toast and navigates back. Every other outcome hides the loading and shows the not-completed
 * toast. Set transactionId and fromVideoList before the flow starts, because completePayment and
 * launchBack read them.
 */
package des.brain.ga.ui.fragments.cards_fragments;

import android.content.Intent;

import com.stripe.android.model.PaymentIntent;

import des.brain.ga.R;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.base.BaseFragment;

import java.util.Objects;

import static android.app.Activity.RESULT_OK;

/**
 * Base of the screens that pay an unpaid transaction: the Stripe result, then complete-payment.
 */
public abstract class PayTransactionFragment extends BaseFragment implements PaymentCoreV2.PaymentMethodActionView {

    /**
     * Id of the transaction being paid; it is sent with the intent id to completePayment and is
     * null if never set.
     */
    protected String transactionId;
    /**
     * Picks where launchBack returns: the home screen when true, the transactions screen when
     * false.
     */
    protected boolean fromVideoList;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setFromVideoList(boolean fromVideoList) {
        this.fromVideoList = fromVideoList;
    }

    /**
     * Each subclass returns the PaymentCoreV2 it created; it must be non-null by the time a
     * payment result arrives.
     */
    protected abstract PaymentCoreV2 paymentCore();

    public void launchBack() {
        if (fromVideoList) {
            ((MainActivity) Objects.requireNonNull(getActivity())).setHomeFragment();
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).setTransactionsFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 50000 is passed on; any other result is ignored, so no
        // toast is shown for it.
        if (resultCode == RESULT_OK && requestCode == 50000) {
            paymentCore().onActivityResult(requestCode, resultCode, data, this);
        }
    }

    public void successPaymentResult() {
        hideLoading();
        showToast(getResources().getString(R.string.successPayment));
        launchBack();
    }

    @Override
    public void successPayment(PaymentIntent paymentIntent) {
        paymentCore().completePayment(paymentIntent.getId(), transactionId, new PaymentCoreV2.CompletePaymentView() {
            @Override
            public void successPayment() {
                successPaymentResult();
            }

            @Override
            public void error() {
                paymentNotCompleted();
            }
        });
    }

    public void paymentNotCompleted() {
        hideLoading();
        showToast(getResources().getString(R.string.paymentNotCompleted));
    }

    @Override
    public void canceledPayment() {
        paymentNotCompleted();
    }

    @Override
    public void requiresPaymentMethod() {
        paymentNotCompleted();
    }

    @Override
    public void requiresConfirmation() {
        paymentNotCompleted();
    }

    @Override
    public void requiresAction() {
        paymentNotCompleted();
    }

    @Override
    public void processingPayment() {
        paymentNotCompleted();
    }

    @Override
    public void requiresCapture() {
        paymentNotCompleted();
    }

    @Override
    public void failedPayment(Exception e) {
        paymentNotCompleted();
    }

    @Override
    public void serverCreateTransactionError() {
        paymentNotCompleted();
    }
}
