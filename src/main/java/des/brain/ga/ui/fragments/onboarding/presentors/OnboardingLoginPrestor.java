/*
 * Validates an email and password, then turns a guest account into a registered one and logs the
 * user in with the same credentials. clearGuestStatus sends the guest id and credentials and, on
 * success, calls authorization, which sends email, password, device time zone id and device UUID
 * and passes the LoginResponse plus the server's email-exists flag to the view. Both methods check
 * connectivity first, then email, then password, and show only the first failure through
 * OnboardingLoginView. Each network call is an RxJava stream with a StaticValues.TIME_OUT_SEC
 * timeout that shows the loader on subscribe and hides it on terminate; server errors become
 * localized messages.
 */
package des.brain.ga.ui.fragments.onboarding.presentors;

import android.content.Context;
import android.util.Log;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.login.Login;
import des.brain.ga.model.onboarding.ClearGuestStatusReq;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.HttpException;

public class OnboardingLoginPrestor {
    OnboardingLoginView onboardingLoginView;
    Context context;

    /**
     * True when a value was stored under "access_token" in Hawk when this presenter was built; it
     * is not refreshed later.
     */
    boolean isAuth;

    public OnboardingLoginPrestor(OnboardingLoginView onboardingLoginView, Context context) {
        this.onboardingLoginView = onboardingLoginView;
        this.context = context;
        isAuth = HawkUtils.get_string_hawk("access_token") != null;
    }

    /**
     * Checks run in order: connectivity, then email format, then password. Only the first failing
     * check shows a message and no request is sent.
     */
    public void clearGuestStatus(String users_id, String email, String password) {

        if (Utils.isOnline(context)) {
            if (!isCorrectMail(email)) {
                onboardingLoginView.showError(context.getResources().getString(R.string.regEmail) );
            } else if (isPasswordEmpty(password)) {
                onboardingLoginView.showError(context.getResources().getString(R.string.passwordNoValid));
            } else {
                // The name and surname sent with the request are fixed literals, not user input.
                String surName = "";
                String name = "Nom";
                try {
                    surName = "Prénom";
                } catch (Exception e) {

                }
                // The same password is passed in two argument positions of the request. A timeout
                // raises an error that is not an HttpException, so it takes the generic
                // somethingWrong branch.
                new DefaultApi()
                        .clearGuestStatus(new ClearGuestStatusReq(users_id, email, password, password, name, surName ))
                        .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                        .doOnSubscribe(onboardingLoginView::showLoading)
                        .doOnTerminate(onboardingLoginView::hideLoading)
                        .subscribe(resp -> {
                                    // A non-null status in a successful body means the email is
                                    // already registered. A null status chains into authorization,
                                    // which validates the same inputs and checks connectivity
                                    // again.
                                    if(resp.getStatus() != null) {
                                        onboardingLoginView.hideLoading();
                                        onboardingLoginView.showError(context.getResources().getString(R.string.regEmailAlready));
                                    } else {
                                        authorization(email, password, resp.isEmail_exists());
                                    }
                                },
                                throwable -> {
                                    onboardingLoginView.hideLoading();
                                    if (throwable instanceof HttpException) {
                                        HttpException ex = ((HttpException) throwable);
                                        try {
                                            // The error body is expected to be JSON shaped like
                                            // {"data": {"email": [...]}} or {"data": {"password":
                                            // ...}}. Only the first element of the email array is
                                            // compared, against that exact server text. If data
                                            // has neither key, no message is shown.
                                            String response = ex.response().errorBody().string();
                                            JSONObject data = new JSONObject(response).getJSONObject("data");
                                            if (data.has("email")) {
                                                if (data.getJSONArray("email").get(0).toString().equals("Email already registred")) {
                                                    onboardingLoginView.showError(context.getResources().getString(R.string.regEmailAlready));
                                                } else {
                                                    onboardingLoginView.showError(context.getResources().getString(R.string.regEmail));
                                                }
                                            } else if (data.has("password")) {
                                                onboardingLoginView.showError("Le mot de passe doit être de 6 caractères minimum");
                                            }
                                        } catch (Exception e) {
                                            // Reached when the body is missing, is not JSON or
                                            // lacks "data"; every such parse failure shows the
                                            // same generic text.
                                            onboardingLoginView.showError("Validation error");
                                            Log.e("VideoListPresenter", e.getMessage());
                                        }
                                    } else{
                                        Log.e("VideoListPresenter", "error");
                                        onboardingLoginView.showError(context.getResources().getString(R.string.somethingWrong));
                                    }
                                });
            }
        } else {
            onboardingLoginView.showError(context.getResources().getString(R.string.pleaseCheckInternet));
        }
    }

    /**
     * isExistEmail is not used in the request; it is passed unchanged to the view's two-argument
     * setData with the response.
     */
    public void authorization(String email, String password, boolean isExistEmail) {
        if (Utils.isOnline(context)) {
            if (!isCorrectMail(email)) {
                onboardingLoginView.showError(context.getResources().getString(R.string.regEmail));
            } else if (isPasswordEmpty(password)) {
                onboardingLoginView.showError(context.getResources().getString(R.string.passwordNoValid));
            } else {
                // The default zone id, for example "Europe/Paris", is sent with the credentials.
                String nameTimezone= TimeZone.getDefault().getID();
                Log.e("nameTimezone",nameTimezone);
                new DefaultApi()
                        .authorization(new Login(email, password,nameTimezone, Utils.getUUIDdevice(context)))
                        .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                        .doOnSubscribe(onboardingLoginView::showLoading)
                        .doOnTerminate(onboardingLoginView::hideLoading)
                        .subscribe(response -> onboardingLoginView.setData(response, isExistEmail),
                                throwable -> {
                                    Log.e("login", String.valueOf(throwable.getMessage()));
                                    try {
                                        onboardingLoginView.hideLoading();
                                        // Every HTTP error, whatever its status code, is reported
                                        // as a wrong email or password. Other errors such as
                                        // timeouts show their own message, or somethingWrong when
                                        // it is null.
                                        if (throwable instanceof HttpException) {
                                            Log.e("HttpException login", throwable.getMessage());
                                            onboardingLoginView.showError(context.getResources().getString(R.string.emailOrPasswordNotValid));
                                        } else {
                                            onboardingLoginView.showError(throwable.getMessage() != null ? throwable.getMessage() : context.getResources().getString(R.string.somethingWrong));
                                        }
                                        Log.e("login", String.valueOf(throwable.getMessage()));
                                    } catch (Exception e) {
                                        // Falls back to the message of whatever the error handling
                                        // itself threw.
                                        onboardingLoginView.showError(e.getMessage());
                                    }
                                });
            }
        } else {
            onboardingLoginView.showError(context.getResources().getString(R.string.pleaseCheckInternet));
        }
    }

    /**
     * Returns false for an empty string or when Utils.isValidEmail rejects the address. The email
     * must be non-null, since isEmpty is called on it directly.
     */
    private boolean isCorrectMail(String email) {
        return !(email.isEmpty() || !Utils.isValidEmail(email));
    }

    /**
     * Only the empty string counts as empty, so a password of spaces passes. A null password
     * throws.
     */
    private boolean isPasswordEmpty(String password) {
        return password.isEmpty();
    }
}
