/*
 * Sets up a guest session from a device UUID. getDataByTmpUser fetches guest data. With no user,
 * guestRegister creates an account with email uuid+"@gmail.com" and password uuid, then logs in.
 * With that generated guest user, the user is removed from the response and the presenter logs in.
 * Any other user's data goes straight to the view. guestAuthorization saves the login response
 * through LoginPresenter's guest cache and gives the TmpUser to the view only after the save
 * reports success. Failures lead to the warning screen and lost connectivity to the no-internet
 * screen.
 */
package des.brain.ga.ui.fragments.onboarding.presentors;

import android.content.Context;
import android.util.Log;

import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.login.Login;
import des.brain.ga.model.onboarding.TmpUser;
import des.brain.ga.model.register.RegRequest;
import des.brain.ga.ui.fragments.login.LoginPresenter;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.HttpException;

public class OnboardingPresentor {
    OnboardingView onboardingView;
    Context context;

    public OnboardingPresentor(OnboardingView onboardingView, Context context) {
        this.onboardingView = onboardingView;
        this.context = context;
    }

    /**
     * The uuid is both the lookup key and, in the guest paths, the source of the login
     * credentials.
     */
    public void getDataByTmpUser(String uuid) {
        if (Utils.isOnline(context)) {
            new DefaultApi()
                    .getGuestData(uuid)
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .doOnSubscribe(onboardingView::showLoading)
                    .doOnTerminate(onboardingView::hideLoading)
                    .subscribe(response -> {
                        // No user yet: the stored send counter is reset to 0 and user_class
                        // cleared before registering a new guest.
                        if (response.getData().getUser() == null) {
                            HawkUtils.save_int_hawk("countOfsendVideo", 0);
                            HawkUtils.save_string_hawk("user_class", null);
                            guestRegister(response, uuid);
                        } else if(response.getData().getUser().getEmail().equals(uuid + "@gmail.com")) {
                            TmpUser.Data data = response.getData();
                            data.setUser(null);
                            response.setData(data);
                            guestAuthorization(response, uuid);
                        } else {
                            // A user with another email is passed to the view without logging in
                            // here.
                            onboardingView.setDataByTmpUser(response);
                        }
                    }, e -> {
                        // Every failure shows the warning screen. For HTTP errors the server's
                        // "message" field is logged when the body parses.
                        onboardingView.hideLoading();
                        onboardingView.setWarningFragment();
                        if (e instanceof HttpException) {
                            HttpException ex = ((HttpException) e);
                            try {
                                String response = ex.response().errorBody().string();
                                JSONObject jsonObj = new JSONObject(response);
                                String msg = jsonObj.getString("message");
                                Log.e("VideoListPresenter", msg);
                            } catch (Exception exception) {
                                Log.e("VideoListPresenter", exception.getMessage());
                            }
                        } else {
                            Log.e("VideoListPresenter", "error");
                        }
                    });
        } else {
            onboardingView.setNoInternetFragment();
        }
    }

    public void guestRegister(TmpUser response, String uuid) {
        if (Utils.isOnline(context)) {
            // The role is the literal "player", and the uuid fills both password positions. The
            // timeout is a fixed 5 seconds, not StaticValues.TIME_OUT_SEC.
            new DefaultApi().registration(new RegRequest(getName(uuid), getSurName(uuid), "player", uuid + "@gmail.com", uuid, uuid))
                    .timeout(5, TimeUnit.SECONDS)
                    .doOnSubscribe(onboardingView::showLoading)
                    .doOnTerminate(onboardingView::hideLoading)
                    .subscribe(loginResp -> {
                                guestAuthorization(response, uuid);
                            },
                            throwable -> {
                                onboardingView.hideLoading();
                                // A failed registration does not stop the flow. Login is still
                                // tried with the same generated credentials, and only a login
                                // failure reaches the warning screen.
                                guestAuthorization(response, uuid);
                                try {
                                    Log.e("registration", throwable.getMessage());

                                } catch (Exception e) {
                                }
                            });
        } else {
            onboardingView.setNoInternetFragment();
        }
    }

    public void guestAuthorization(TmpUser tmpUser, String uuid) {
        // The zone id is read before the connectivity check, so it is computed even when offline.
        String nameTimezone= TimeZone.getDefault().getID();
        if (Utils.isOnline(context)) {
            new DefaultApi()
                    .authorization(new Login(uuid + "@gmail.com", uuid, nameTimezone, Utils.getUUIDdevice(context)))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .doOnSubscribe(onboardingView::showLoading)
                    .doOnTerminate(onboardingView::hideLoading)
                    .subscribe(response -> {
                                // LoginPresenter is built with null arguments only to use its
                                // cache-saving method. The view gets the guest data only inside
                                // saveSuccess, so nothing is shown if that callback never runs.
                                new LoginPresenter(null, null).saveGuestDataToCache(response, new LoginPresenter.GuestCacheData() {
                                    @Override
                                    public void saveSuccess() {
                                        onboardingView.setDataByTmpUser(tmpUser);
                                    }
                                });
                            },
                            throwable -> {
                                // A login failure always ends on the warning screen; the TmpUser
                                // is not delivered.
                                onboardingView.hideLoading();
                                onboardingView.setWarningFragment();
                                Log.e("login", throwable.getMessage());
                            });
        } else {
            onboardingView.setNoInternetFragment();
        }
    }

    /**
     * Returns the same literal for every uuid; the parameter is not read.
     */
    public String getName(String uuid) {
        return "Nom";
    }

    /**
     * Returns the same literal for every uuid; the parameter is not read.
     */
    public String getSurName(String uuid) {
        return "Prénom";
    }
}
