/*
 * Checks a new-account request and, when the device is online and the fields pass, sends it
 * through DefaultApi with the header token and a timeout, then reports back through two views.
 * BaseFragmentView gets the loading, toast, no-internet and warning calls, while CreatePlAccView
 * hears only of success or of an HTTP 422 failure. Validation stops at the first failing field, in
 * the order name, email, surname, and shows one toast for that field.
 */
package des.brain.ga.ui.fragments.profile.create_player_acc;

import android.content.Context;
import android.util.Log;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.create_us_prof.request.CreateUserDataReq;
import des.brain.ga.ui.base.BaseFragmentView;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.HttpException;

public class CreatePlAccPresenter {

    String TAG = "CreatePlAccPresenter";
    Context context;
    BaseFragmentView baseFragmentView;
    CreatePlAccView createPlAccView;

    public CreatePlAccPresenter(Context context, BaseFragmentView baseFragmentView, CreatePlAccView createPlAccView) {
        this.context = context;
        this.baseFragmentView = baseFragmentView;
        this.createPlAccView = createPlAccView;
    }

    /**
     * When offline, no request is built and validation is skipped. When validation fails, the
     * toast is the only feedback and nothing is sent.
     */
    public void createUserFromPlayer(CreateUserDataReq createUserDataReq) {
        if (Utils.isOnline(context)) {
            if (isValidData(createUserDataReq)) {
                // Loading is shown on subscribe and hidden on termination, so both success and
                // error end the spinner. The error branch also hides it directly.
                new DefaultApi()
                        .createNewUserByTetcher(Utils.getHeaderToken(), createUserDataReq)
                        .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                        .doOnSubscribe(baseFragmentView::showLoading)
                        .doOnTerminate(baseFragmentView::hideLoading)
                        .subscribe(resp -> {
                           createPlAccView.successCreated();
                        }, t -> {
                            baseFragmentView.hideLoading();
                            if (t instanceof HttpException) {
                                HttpException exception = (HttpException) t;
                                // Only status 422 reaches errorCreate. Any other HTTP code is
                                // logged, with no view call.
                                if (exception.code() == 422) {
                                    createPlAccView.errorCreate();
                                }
                                // The error body is parsed as JSON and its message field is
                                // logged. Any failure while reading or parsing, including a
                                // missing message key, is caught and that exception's message is
                                // logged instead.
                                try {
                                    String error = exception.response().errorBody().string();
                                    JSONObject jsonObject = new JSONObject(error);
                                    Log.e(TAG, jsonObject.getString("message"));
                                } catch (Exception e) {
                                    Log.e(TAG,e.getMessage());
                                }

                            } else {
                                // Failures that are not HTTP responses, such as the timeout set
                                // above or a network error, go to the generic warning.
                                Log.e(TAG, "error");
                                baseFragmentView.warningFragment();
                            }
                        });
            }
        } else {
            baseFragmentView.noInternet();
        }
    }

    /**
     * Returns true only when all three checks pass. On the first failure it shows that field's
     * toast and falls through to return false. For example, an empty name with a bad email shows
     * only the name toast.
     */
    private boolean isValidData(CreateUserDataReq createUserDataReq) {
        if (createUserDataReq.getName().isEmpty()) {
            baseFragmentView.showToast(context.getString(R.string.regName));
        } else if (!isCorrectMail(createUserDataReq.getEmail())) {
            baseFragmentView.showToast(context.getString(R.string.regEmail));
        } else if (createUserDataReq.getSurname().isEmpty()) {
            baseFragmentView.showToast(context.getString(R.string.regSurname));
        } else {
            return true;
        }
        return false;
    }

    private boolean isCorrectMail(String value) {
        // An empty string fails before Utils.isValidEmail is called.
        return !value.isEmpty() && Utils.isValidEmail(value);
    }
}
