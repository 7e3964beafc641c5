/*
 * Drives login for a LoginView by validating input, calling the email or social login endpoint,
 * and reporting loading and errors to the view. Results reach the view through setData. The cache
 * methods are separate calls that take a LoginResponse, store the token, role and ids in Hawk,
 * then start the Firebase token, people list and profile requests. Both cache methods save
 * profile_id before reading it back for the profile requests. They end by opening the main screen
 * or calling back the guest listener.
 */
package des.brain.ga.ui.fragments.login;

import android.content.Context;
import android.util.Log;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.db.DB;
import des.brain.ga.model.firebase.TokenReq;
import des.brain.ga.model.login.Login;
import des.brain.ga.model.login.LoginResponse;
import des.brain.ga.model.login.SnLogin;
import des.brain.ga.model.profile.ProfileRequest;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.LanguageUtils;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.firebase.TokenHelper;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenter {
    /**
     * The view receives every loading, error and result callback; context is used only for string
     * resources and the online check.
     */
    private LoginView loginView;
    private Context context;

    public LoginPresenter(LoginView loginView, Context context) {
        this.loginView = loginView;
        this.context = context;
    }
    /**
     * Both success overloads are called, first with email_exists and then without, so the view
     * sees the same response twice. The timeout is scheduled on the main thread, and hideLoading
     * runs through doOnTerminate as well as again in the error handler.
     */
    public void fbAuthorization(SnLogin snLogin) {
        new DefaultApi().snAuthorization(snLogin)
                .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(loginView::showLoading)
                .doOnTerminate(loginView::hideLoading)
                .subscribe(response -> {
                    loginView.setData(response, response.isEmail_exists());
                    loginView.setData(response);
                }, e -> {
                    // The catch keeps a failure while reporting the error, such as a resource
                    // lookup, from escaping the error callback; it only logs.
                    try {
                        loginView.hideLoading();
                        loginView.showError(context.getResources().getString(R.string.errorFacebook));
                        Log.e("login", e.getMessage(), e);
                    } catch (Exception exception) {
                        Log.e("login", "Exception", exception);
                    }
                });
    }

    /**
     * Connectivity is checked before validation, so offline users only see the internet message.
     * Email is validated before password, and only the first failing check is shown; the request
     * is sent only when both pass.
     */
    public void authorization(String email, String password, String fcmToken, boolean checkedTerms) {
        if (Utils.isOnline(context)) {
            if (!isCorrectMail(email)) {
                loginView.showError(context.getResources().getString(R.string.emailNotValid));
            } else if (isPasswordEmpty(password)) {
                loginView.showError(context.getResources().getString(R.string.passwordNoValid));
            } else {
                // The device's time-zone ID, such as Europe/Paris, is sent with the credentials.
                String nameTimezone = TimeZone.getDefault().getID();
                Log.e("nameTimezone", nameTimezone);
                new DefaultApi().authorization(new Login(email, password, nameTimezone, fcmToken, checkedTerms))
                        .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .doOnSubscribe(loginView::showLoading)
                        .doOnTerminate(loginView::hideLoading)
                        .subscribe(response -> {
                            loginView.setData(response);
                        }, e -> {
                            Log.e("login", String.valueOf(e.getMessage()));
                            try {
                                loginView.hideLoading();
                                // Any non-2xx response shows the generic credentials message.
                                // Timeouts and other errors show their raw message, or the
                                // generic one when they have none.
                                if (e instanceof HttpException) {
                                    Log.e("HttpException login", e.getMessage());
                                    loginView.showError(context.getResources().getString(R.string.emailOrPasswordNotValid));
                                } else {
                                    loginView.showError(e.getMessage() != null ? e.getMessage() : context.getResources().getString(R.string.somethingWrong));
                                }
                                Log.e("login", String.valueOf(e.getMessage()));
                            } catch (Exception exception) {
                                // If showing the mapped message throws, the view is shown that
                                // exception's own message instead.
                                loginView.showError(exception.getMessage());
                            }

                        });
            }
        } else {
            loginView.showError(context.getResources().getString(R.string.pleaseCheckInternet));
        }
    }

    /**
     * email must not be null; an empty string fails before Utils.isValidEmail is called.
     */
    private boolean isCorrectMail(String email) {
        return !email.isEmpty() && Utils.isValidEmail(email);
    }

    /**
     * Only emptiness is checked here, so a single space counts as a password.
     */
    private boolean isPasswordEmpty(String password) {
        return password.isEmpty();
    }

    /**
     * Writes the session to Hawk, starts three requests, then opens the main screen. getUser()
     * must be non-null: the unguarded saves below let any exception from it propagate, leaving the
     * main screen unopened.
     */
    public void saveDataToCache(LoginResponse loginResponse) {

        // createToken below reads user_token_firebase back from Hawk, so it sends whatever
        // getToken has stored by the time it is called.
        TokenHelper.getToken(new TokenHelper.TokenStatuses() {
            @Override
            public void token(String token) {
                HawkUtils.save_string_hawk("user_token_firebase", token);
            }

            @Override
            public void onError(String text) {
                Log.e("saveDataToCache", text);
            }
        });
        HawkUtils.save_string_hawk("free_video_expires_at", loginResponse.getUser().getFree_video_expires_at());
        HawkUtils.save_int_hawk("free_video", loginResponse.getUser().getFree_video());
        HawkUtils.save_string_hawk("access_token", loginResponse.getAuth_token());
        // A missing role is stored as player.
        if (loginResponse.getUser().getRole() == null) {
            HawkUtils.save_string_hawk("role", "player");

        } else {
            HawkUtils.save_string_hawk("role", loginResponse.getUser().getRole().getName());

        }

        HawkUtils.save_string_hawk("user_photo", loginResponse.getUser().getPhoto());
        HawkUtils.save_int_hawk("user_id", loginResponse.getUser().getId());
        // A user without a profile only logs here; profile_id then keeps any value Hawk already
        // held, and the profile request below uses that value.
        try {
            HawkUtils.save_int_hawk("profile_id", loginResponse.getUser().getProfile().getId());
        } catch (Exception ee) {
            Log.e("Login", String.valueOf(ee));
        }
        // Create token
        try {
            new DefaultApi().createToken(Utils.getHeaderToken(), new TokenReq(HawkUtils.get_string_hawk("user_token_firebase")))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(resp -> {
                        // firebaseTokenCreated records whether the server accepted the token: true
                        // on success, false on any error or timeout.
                        HawkUtils.save_boolean_hawk("firebaseTokenCreated", true);
                    }, e1 -> {
                        HawkUtils.save_boolean_hawk("firebaseTokenCreated", false);
                    });
        } catch (Exception e) {

        }

        // add list people
        try {
            DB db = new DB();
            // The people list from the server is written to the local DB; failures at either step
            // are only logged.
            new DefaultApi().getPeoples(Utils.getHeaderToken())
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(response -> {
                                db.updateListPeople(response, new DB.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.e("upd people", "success");
                                    }

                                    @Override
                                    public void onError(String s) {
                                        Log.e("upd people", s);
                                    }
                                });
                            },
                            e1 -> {
                                Log.e("Login", String.valueOf(e1.getMessage()));
                            });
        } catch (Exception e) {
            Log.e("Tag", "Exception", e);
        }

        // get profile
        try {
            // The language becomes an Accept-Language style value: null or en gives
            // en-US,en;q=0.5, fr gives en-US,fr;q=0.5, and any other code, for example de, is sent
            // unchanged.
            String lang = LanguageUtils.getStringLanguage();
            if (lang == null) {
                lang = "en";
            }
            if (lang.equals("en")) {
                lang = "en-US,en;q=0.5";
            } else if (lang.equals("fr")) {
                lang = "en-US,fr;q=0.5";
            }
            int profile_id = HawkUtils.get_int_hawk("profile_id");
            new DefaultApi().getProfile(Utils.getHeaderToken(),
                    lang,
                    String.valueOf(profile_id))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(resp -> {
                        // When it arrives, the profile's free-video values overwrite those saved
                        // from the login response above.
                        HawkUtils.save_string_hawk("free_video_expires_at", resp.getData().getFree_video_expires_at());
                        HawkUtils.save_int_hawk("free_video", resp.getData().getFree_video());
                    }, e -> {
                        Log.e("getProfile", String.valueOf(e.getMessage()));
                    });
        } catch (Exception e) {
            Log.e("Tag", "Exception", e);
        }

        // Called after the requests are subscribed rather than from their callbacks, so the main
        // screen does not wait for their results; a failure to launch is ignored.
        try {
            loginView.launchToMainActivity();
        } catch (Exception ignored) {
        }

    }

    /**
     * Follows the same sequence as saveDataToCache, with three differences. Each save has its own
     * try, so a missing user field skips only that key. The token result is not recorded. The
     * profile is pushed to the server before it is fetched. It ends with
     * guestCacheData.saveSuccess() instead of launching the main screen.
     */
    public void saveGuestDataToCache(LoginResponse loginResponse, GuestCacheData guestCacheData) {

        TokenHelper.getToken(new TokenHelper.TokenStatuses() {
            @Override
            public void token(String token) {
                HawkUtils.save_string_hawk("user_token_firebase", token);
            }

            @Override
            public void onError(String text) {
                Log.e("saveDataToCache", text);
            }
        });
        try {
            HawkUtils.save_string_hawk("free_video_expires_at", loginResponse.getUser().getFree_video_expires_at());
        } catch (Exception ignored) {
        }
        try {
            HawkUtils.save_int_hawk("free_video", loginResponse.getUser().getFree_video());
        } catch (Exception ignored) {
        }
        try {
            HawkUtils.save_string_hawk("access_token", loginResponse.getAuth_token());
        } catch (Exception ignored) {
        }
        try {
            if (loginResponse.getUser().getRole() == null) {
                HawkUtils.save_string_hawk("role", "player");

            } else {
                HawkUtils.save_string_hawk("role", loginResponse.getUser().getRole().getName());

            }
        } catch (Exception ignored) {
        }

        try {
            HawkUtils.save_string_hawk("user_photo", loginResponse.getUser().getPhoto());
        } catch (Exception ignored) {
        }
        try {
            HawkUtils.save_int_hawk("user_id", loginResponse.getUser().getId());
        } catch (Exception ignored) {
        }

        try {
            HawkUtils.save_int_hawk("profile_id", loginResponse.getUser().getProfile().getId());
        } catch (Exception ee) {
            Log.e("Login", String.valueOf(ee));
        }
        // Create token
        try {
            // The token result is discarded; unlike saveDataToCache, firebaseTokenCreated is not
            // written.
            new DefaultApi().createToken(Utils.getHeaderToken(), new TokenReq(HawkUtils.get_string_hawk("user_token_firebase")))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(resp -> {
                    }, e1 -> {
                    });
        } catch (Exception e) {

        }

        try {
            // Sends the response's email and name, the profile surname and the user_class value
            // from Hawk; if getProfile() is null, the surname lookup throws and the update is
            // skipped.
            ProfileRequest profileRequest = new ProfileRequest();
            profileRequest.setEmail(loginResponse.getUser().getEmail());
            profileRequest.setName(loginResponse.getUser().getName());
            profileRequest.setSurname(loginResponse.getUser().getProfile().getSurname());
            profileRequest.setClassOfUser(HawkUtils.get_string_hawk("user_class"));
            int profile_id = HawkUtils.get_int_hawk("profile_id");
            new DefaultApi().updateProf(Utils.getHeaderToken(), String.valueOf(profile_id), profileRequest)
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(res -> {
                    }, e -> {
                    });
        } catch (Exception ignored) {
        }


        // get profile
        try {
            String lang = LanguageUtils.getStringLanguage();
            if (lang == null) {
                lang = "en";
            }
            if (lang.equals("en")) {
                lang = "en-US,en;q=0.5";
            } else if (lang.equals("fr")) {
                lang = "en-US,fr;q=0.5";
            }
            int profile_id = HawkUtils.get_int_hawk("profile_id");
            new DefaultApi().getProfile(Utils.getHeaderToken(),
                    lang,
                    String.valueOf(profile_id))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(resp -> {
                        HawkUtils.save_string_hawk("free_video_expires_at", resp.getData().getFree_video_expires_at());
                        HawkUtils.save_int_hawk("free_video", resp.getData().getFree_video());
                    }, e -> {
                        Log.e("getProfile", String.valueOf(e.getMessage()));
                    });
        } catch (Exception e) {
            Log.e("Tag", "Exception", e);
        }
        // Called whether or not the guarded saves and requests above succeeded.
        guestCacheData.saveSuccess();

    }

    /**
     * Callback for saveGuestDataToCache, invoked once when it has finished its own work.
     */
    public interface GuestCacheData {
        void saveSuccess();
    }
}
