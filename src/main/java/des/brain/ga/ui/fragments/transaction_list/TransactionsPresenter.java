/*
 * Runs the two server requests behind the transactions screen and reports their results to the
 * view. getListTransactions fetches one page and hands it to setData; getTransactionsInfo fetches
 * the header totals for setTransactionsInfo and shows the loading state while it runs. Both check
 * connectivity first and give up after StaticValues.TIME_OUT_SEC seconds. On failure both hide
 * loading, show a warning and log the server's "message" field when the error is an HTTP one.
 */
package des.brain.ga.ui.fragments.transaction_list;

import android.content.Context;
import android.util.Log;

import des.brain.ga.api.DefaultApi;
import des.brain.ga.ui.base.BaseFragmentView;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.HttpException;

public class TransactionsPresenter {
    private BaseFragmentView baseFragmentView;
    private TransactionsView paymentsView;

    private String TAG = "TransactionsPresenter";

    private Context context;

    /**
     * baseFragmentView handles loading and error display, and paymentsView receives the data; the
     * fragment passes itself for both.
     */
    public TransactionsPresenter(Context context, BaseFragmentView baseFragmentView, TransactionsView paymentsView) {
        this.baseFragmentView = baseFragmentView;
        this.paymentsView = paymentsView;
        this.context = context;
    }

    public void getListTransactions(int page) {
        Log.e(TAG, String.valueOf(page));
        if (Utils.isOnline(context)) {
            // Sends the header token with the page number; no loading state is shown here, because
            // the fragment shows it before the first page.
            new DefaultApi().getTransactions(Utils.getHeaderToken(), page)
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(transactionsResponce -> paymentsView.setData(transactionsResponce),
                            throwable -> {
                                baseFragmentView.hideLoading();
                                baseFragmentView.warningFragment();
                                if (throwable instanceof HttpException) {
                                    HttpException exception = (HttpException) throwable;
                                    try {
                                        // The error body is read as JSON, and any failure to read
                                        // or parse it is logged instead.
                                        String str = Objects.requireNonNull(exception.response().errorBody()).string();
                                        JSONObject jObjError = new JSONObject(str);
                                        Log.e("VideoListPresenter", jObjError.getString("message"));
                                    } catch (Exception e) {
                                        Log.e("VideoListPresenter", e.getMessage());
                                    }
                                } else Log.e("VideoListPresenter", "error");
                            });
        } else {
            // When offline no request is made, and the view stops loading and shows the
            // no-internet state.
            baseFragmentView.hideLoading();
            baseFragmentView.noInternet();
        }
    }

    public void getTransactionsInfo() {
        if (Utils.isOnline(context)) {
            new DefaultApi().getTransactionInfo(Utils.getHeaderToken())
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .doOnSubscribe(() -> baseFragmentView.showLoading())
                    .doOnTerminate(() -> baseFragmentView.hideLoading())
                    .subscribe(transactionInfo -> paymentsView.setTransactionsInfo(transactionInfo),
                            throwable -> {
                                baseFragmentView.hideLoading();
                                baseFragmentView.warningFragment();
                                if (throwable instanceof HttpException) {
                                    HttpException exception = (HttpException) throwable;
                                    try {
                                        String str = exception.response().errorBody().string();
                                        JSONObject jObjError = new JSONObject(str);
                                        Log.e("VideoListPresenter", jObjError.getString("message"));
                                    } catch (Exception e) {
                                        Log.e("VideoListPresenter", e.getMessage());
                                    }
                                } else Log.e("VideoListPresenter", "error");
                            });
        } else {
            baseFragmentView.hideLoading();
            baseFragmentView.noInternet();
        }
    }
}
