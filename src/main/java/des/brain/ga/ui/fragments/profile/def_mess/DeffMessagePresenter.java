/*
 * Loads and saves the user's default message through DefaultApi and reports the outcome to the
 * view layer. Each public call first checks connectivity and, when offline, only calls noInternet;
 * otherwise it builds a fresh DefaultApi, sends the header token, and subscribes with a timeout,
 * showing loading on subscribe and hiding it on termination. A fetched message goes to
 * DeffMessView.setData, while text and video updates report to DeffMessStatuses, so callers of
 * those two must use the four-argument constructor. HTTP errors are only logged, whereas timeouts
 * and other failures are logged and also trigger warningFragment.
 */
package des.brain.ga.ui.fragments.profile.def_mess;

import android.content.Context;
import android.util.Log;

import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.def_mess.request.DeffTextReq;
import des.brain.ga.model.def_mess.request.DeffVidReq;
import des.brain.ga.ui.base.BaseFragmentView;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;

public class DeffMessagePresenter {

    /**
     * Log tag used by every error branch below.
     */
    String TAG = "DeffMessagePresenter";
    DeffMessView deffMessView;
    BaseFragmentView baseFragmentView;
    Context context;
    /**
     * Receives the success callbacks of changeDeffMess and changeDeffVid; it stays null when the
     * three-argument constructor is used.
     */
    DeffMessStatuses deffMessStatuses;


    /**
     * Sufficient for getDefMess, which uses only the context, baseFragmentView and deffMessView.
     */
    public DeffMessagePresenter(Context context, BaseFragmentView baseFragmentView, DeffMessView deffMessView) {
        this.context = context;
        this.baseFragmentView = baseFragmentView;
        this.deffMessView = deffMessView;
    }

    public DeffMessagePresenter(Context context, BaseFragmentView baseFragmentView, DeffMessView deffMessView, DeffMessStatuses deffMessStatuses) {
        this.context = context;
        this.baseFragmentView = baseFragmentView;
        this.deffMessView = deffMessView;
        this.deffMessStatuses = deffMessStatuses;
    }


    /**
     * Fetches the stored default message and hands the response object unchanged to
     * deffMessView.setData.
     */
    public void getDefMess() {
        if (Utils.isOnline(context)) {
            DefaultApi defaultApi = new DefaultApi();
            // If no response arrives within StaticValues.TIME_OUT_SEC seconds, the timeout,
            // scheduled on the main thread, fails the stream with a non-HTTP error; that takes the
            // else branch below, so "error" is logged and warningFragment is shown.
            defaultApi.getDeffMessage(Utils.getHeaderToken())
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnSubscribe(baseFragmentView::showLoading)
                    .doOnTerminate(baseFragmentView::hideLoading)
                    .subscribe(deffMessResponce ->
                                    deffMessView.setData(deffMessResponce),
                            throwable -> {
                                // doOnTerminate also fires on error, so in this path hideLoading
                                // is called twice.
                                baseFragmentView.hideLoading();
                                if (throwable instanceof HttpException) {
                                    HttpException httpException = (HttpException) throwable;
                                    try {
                                        // The error body is read as JSON and its "message" string
                                        // is logged; if the body is missing, is not JSON or lacks
                                        // that key, the resulting exception's message is logged
                                        // instead, and in every HTTP case the user sees no
                                        // warning.
                                        String json = httpException.response().errorBody().string();
                                        JSONObject object = new JSONObject(json);
                                        Log.e(TAG, object.getString("message"));
                                    } catch (Exception e) {
                                        Log.e(TAG, e.getMessage());
                                    }
                                } else {
                                    // Covers timeouts and network failures, the only errors that
                                    // show the user a warning.
                                    Log.e(TAG, "error");
                                    baseFragmentView.warningFragment();
                                }
                            }
                    );
        } else {
            // Offline case: no request is made and loading is never shown.
            baseFragmentView.noInternet();
        }
    }

    /**
     * Sends the edited text; the response body is ignored and success only triggers
     * deffMessStatuses.successChangeText.
     */
    public void changeDeffMess(DeffTextReq body) {
        if (Utils.isOnline(context)) {

            DefaultApi defaultApi = new DefaultApi();
            // Same timeout and loading handling as getDefMess, so a slow server ends in
            // warningFragment rather than a text update.
            defaultApi.changeDeffText(Utils.getHeaderToken(), body)
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnSubscribe(baseFragmentView::showLoading)
                    .doOnTerminate(baseFragmentView::hideLoading)
                    .subscribe(deffTextResp ->
                                    deffMessStatuses.successChangeText(),
                            throwable -> {
                                baseFragmentView.hideLoading();
                                // An HTTP rejection of the new text is only logged, so
                                // successChangeText is not called and the view gets no failure
                                // callback.
                                if (throwable instanceof HttpException) {
                                    HttpException httpException = (HttpException) throwable;
                                    try {
                                        String json = httpException.response().errorBody().string();
                                        JSONObject object = new JSONObject(json);
                                        Log.e(TAG, object.getString("message"));
                                    } catch (Exception e) {
                                        Log.e(TAG, e.getMessage());
                                    }
                                } else {
                                    Log.e(TAG, "error");
                                    baseFragmentView.warningFragment();
                                }
                            }
                    );
        } else {
            baseFragmentView.noInternet();
        }
    }

    /**
     * Sends the chosen video; on success only deffMessStatuses.successChangeVideo is called, and
     * the response content is discarded.
     */
    public void changeDeffVid(DeffVidReq body) {
        if (Utils.isOnline(context)) {
            DefaultApi defaultApi = new DefaultApi();
            defaultApi.changeDeffVid(Utils.getHeaderToken(), body)
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnSubscribe(baseFragmentView::showLoading)
                    .doOnTerminate(baseFragmentView::hideLoading)
                    .subscribe(deffVidResp ->
                                    deffMessStatuses.successChangeVideo(),
                            throwable -> {
                                baseFragmentView.hideLoading();
                                // HTTP errors are logged the same way as for the text update,
                                // giving the view no callback for a rejected video.
                                if (throwable instanceof HttpException) {
                                    HttpException httpException = (HttpException) throwable;
                                    try {
                                        String json = httpException.response().errorBody().string();
                                        JSONObject object = new JSONObject(json);
                                        Log.e(TAG, object.getString("message"));
                                    } catch (Exception e) {
                                        Log.e(TAG, e.getMessage());
                                    }
                                } else {
                                    Log.e(TAG, "error");
                                    baseFragmentView.warningFragment();
                                }
                            }
                    );
        } else {
            // Offline: no request is sent and no status callback follows, leaving the video
            // unchanged.
            baseFragmentView.noInternet();
        }


    }
}
