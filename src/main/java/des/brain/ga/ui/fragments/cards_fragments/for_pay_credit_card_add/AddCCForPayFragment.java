package des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_add;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stripe.android.model.PaymentIntent;
import com.stripe.android.view.CardInputWidget;

import des.brain.ga.R;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;

import java.util.Objects;

import static android.app.Activity.RESULT_OK;

/**
 * Pays an unpaid transaction with a new card (optionally saved): Stripe intent, then complete-payment.
 */
public class AddCCForPayFragment extends BaseFragment implements PaymentCoreV2.PaymentMethodActionView {

    @BindView(R.id.card_input_widget)
    CardInputWidget cardInputWidget;

    @BindView(R.id.cardNameET)
    EditText cardNameET;

    @BindView(R.id.saveCardCB)
    CheckBox saveCardCB;

    private PaymentCoreV2 paymentCoreV2;
    private String transactionId;
    private boolean fromVideoList;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setFromVideoList(boolean fromVideoList) {
        this.fromVideoList = fromVideoList;
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_cc_for_pay, container, false);
        ButterKnife.bind(this, view);
        paymentCoreV2 = new PaymentCoreV2(getActivity());
        CustomEvents.generalEvent(getActivity(), "pop_add_a_card_view");
        return view;
    }

    @OnClick(R.id.createCardBtn)
    public void payWithNewCard() {
        CustomEvents.generalEvent(getActivity(), "pop_add_a_card_continue_clc");
        if (!Utils.isOnline(getActivity())) {
            noInternet();
        } else if (cardInputWidget.getCard() == null) {
            showToast(getResources().getString(R.string.cardNotValid));
        } else {
            showLoading();
            paymentCoreV2.startTransactionWithNewCard(cardInputWidget, saveCardCB.isChecked(), cardNameET.getText().toString(), new PaymentCoreV2.TransactionView() {
                @Override
                public void successCreate() {
                }

                @Override
                public void error() {
                    hideLoading();
                    showToast(getResources().getString(R.string.tryAgainLater));
                }
            });
        }
    }

    @OnClick(R.id.cancelCardBtn)
    public void cancel() {
        CustomEvents.generalEvent(getActivity(), "pop_add_a_card_cancel_clc");
        ((MainActivity) Objects.requireNonNull(getActivity())).setPaymentFragmentCCList(transactionId, fromVideoList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 50000) {
            paymentCoreV2.onActivityResult(requestCode, resultCode, data, this);
        }
    }

    @Override
    public void successPayment(PaymentIntent paymentIntent) {
        paymentCoreV2.completePayment(paymentIntent.getId(), transactionId, new PaymentCoreV2.CompletePaymentView() {
            @Override
            public void successPayment() {
                hideLoading();
                showToast(getResources().getString(R.string.successPayment));
                if (fromVideoList) {
                    ((MainActivity) Objects.requireNonNull(getActivity())).setHomeFragment();
                } else {
                    ((MainActivity) Objects.requireNonNull(getActivity())).setTransactionsFragment();
                }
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
