/*
 * Runs the onboarding login page, offering e-mail/password sign-in and Facebook sign-in. E-mail
 * sign-in goes to OnboardingLoginPrestor.clearGuestStatus. The Facebook result passes from the
 * LoginButton to onActivityResult, then to callbackManager, then to the callback registered in
 * fbLogin, then to a Graph "me" request, and finally to LoginPresenter.fbAuthorization. Results
 * come back through the view-interface methods below: setData caches the guest data and then opens
 * MainActivity or page 5_1, while error, no-internet and warning cases go to the host activity.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import des.brain.ga.R;
import des.brain.ga.model.login.LoginResponse;
import des.brain.ga.model.login.SnLogin;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.onboarding.OnboardingActivityUPD;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.ui.fragments.login.LoginPresenter;
import des.brain.ga.ui.fragments.login.LoginView;
import des.brain.ga.ui.fragments.onboarding.presentors.OnboardingLoginPrestor;
import des.brain.ga.ui.fragments.onboarding.presentors.OnboardingLoginView;
import des.brain.ga.ui.fragments.registration.RegPresenter;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class Page5Fragment extends BaseFragment implements OnboardingLoginView, LoginView {
    public static String TAG = Page5Fragment.class.getSimpleName();

    /**
     * Created in onCreateCustomView before fbLogin registers with it; onActivityResult
     * dereferences it, so a result arriving before creation ends in the swallowed exception.
     */
    CallbackManager callbackManager;
    AccessToken accessToken;
    /**
     * Set to true inside the Graph response handler and reset to false in launchMain, so it
     * records which of the two sign-in paths ran last.
     */
    boolean fbLogin = false;
    /**
     * Assigned only when the Graph response carries a non-null email; otherwise it keeps its
     * earlier value, which may be null.
     */
    String fb_email;
    @BindView(R.id.email_address)
    EditText emailET;
    @BindView(R.id.password)
    EditText passwordET;

    @BindView(R.id.loginFacebook)
    LoginButton loginFacebook;

    OnboardingLoginPrestor onboardingLoginPrestor;

    private RegPresenter regPresenter;
    private LoginPresenter loginPresenter;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding5, container, false);
        ButterKnife.bind(this, view);
        Log.e(TAG, "onCreate");
        onboardingLoginPrestor = new OnboardingLoginPrestor(this, getActivity());
        loginPresenter = new LoginPresenter(this, getActivity());

        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_5_view");
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        // The callback manager must exist before fbLogin registers the callback with it.
        // setFragment makes the button start the login from this fragment, so the result comes to
        // this fragment's onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        loginFacebook.setPermissions("email");
        loginFacebook.setFragment(this);
        fbLogin();
        // EventBus throws if the same subscriber is registered twice, for example when the view is
        // recreated while the fragment lives on; the catch ignores that and any other failure.
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){}
        // Prefill the e-mail that was saved earlier in the onboarding
        if (HawkUtils.get_string_hawk("saved_user_email_for_late") != null){
            // setData sets this key to null after a successful cache save, so the prefill only
            // happens until a login goes through.
            emailET.setText(HawkUtils.get_string_hawk("saved_user_email_for_late"));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.goToPage6)
    public void goToPage6() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_5_go_page_6_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage6Fragment();
    }

    /**
     * Registers the Facebook callback on the shared LoginManager instance, tied to
     * callbackManager. On success, the callback asks the Graph API for the user's own profile and
     * then sends the token and device UUID to LoginPresenter.fbAuthorization. A cancel is only
     * logged, and an error also shows a toast.
     */
    public void fbLogin() {
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.e("facebook", "onSuccess");
                        accessToken = loginResult.getAccessToken();
                        GraphRequest request = GraphRequest.newMeRequest(
                                accessToken,
                                (object, response) -> {
                                    try {
                                        Log.e("facebook", "@RESPONSE: " + object.toString());
                                        // The isNull check also rules out a key that is present
                                        // but holds JSON null, so only a real address is stored.
                                        if (object.has("email") && !object.isNull("email")) {
                                            fb_email = object.getString("email");
                                        }
                                        fbLogin = true;

                                        // fbAuthorization gets the provider name, the Facebook
                                        // access token string and this device's UUID; the e-mail
                                        // read above is not part of the request.
                                        loginPresenter.fbAuthorization(new SnLogin("facebook", accessToken.getToken(), Utils.getUUIDdevice(getActivity()), true));
                                    } catch (Exception e) {
                                        // A null object from a failed Graph call fails in toString
                                        // and lands here, so the login stops with only a log
                                        // entry.
                                        Log.e("facebook", "Exception", e);
                                    }
                                });

                        // executeAsync returns immediately; the lambda above runs later, once the
                        // Graph response arrives.
                        request.executeAsync();

                    }

                    @Override
                    public void onCancel() {
                        Log.e("facebook", "onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("facebook", "FacebookException", exception);
                        Toasty.error(getActivity(), R.string.errorFacebook, Toast.LENGTH_SHORT, true).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Every activity result is forwarded, because this is how the LoginButton's outcome
            // reaches the callback registered in fbLogin; any exception is dropped.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.signIn)
    public void launchMain() {
        // Marks this as an e-mail login before the call. clearGuestStatus then gets the device
        // UUID and the raw text of both fields, with no check here for empty input.
        fbLogin = false;
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_5_email_click");
        onboardingLoginPrestor.clearGuestStatus(Utils.getUUIDdevice(getActivity()), emailET.getText().toString(), passwordET.getText().toString());
    }

    @OnClick(R.id.custom_fb_login)
    public void custom_fb_login() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_5_fb_click");
        // The visible custom button only logs an event and then clicks the bound LoginButton, so
        // the real flow still uses that widget's email permission and fragment settings.
        loginFacebook.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
        try {
            // Pairs with the register call in onCreateCustomView; any exception from unregistering
            // is ignored.
            EventBus.getDefault().unregister(this);
        }catch (Exception e){}
    }

    @Override
    public void showError(String error) {
        // Posted to the UI thread, so callers on any thread can report an error. Both input fields
        // are emptied on every error.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            Toasty.error(getActivity(), error, Toast.LENGTH_SHORT, true).show();
            emailET.setText("");
            passwordET.setText("");
        });
    }

    @Override
    public void launchToMainActivity() {
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).launchMainActivity();
    }

    @Override
    public void setData(LoginResponse response, boolean isEmailExists) {
        // Nothing happens until the guest data is cached; if saveSuccess is never called, the user
        // stays on this page.
        loginPresenter.saveGuestDataToCache(response, new LoginPresenter.GuestCacheData() {
            @Override
            public void saveSuccess() {
                HawkUtils.save_string_hawk("saved_user_email_for_late", null);
                if (isEmailExists){
                    // The skipOnboarding flag is written before MainActivity starts. finish() then
                    // removes the onboarding activity so that Back does not lead into it.
                    SharedPreferences prefs = getActivity().getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE);
                    prefs.edit().putBoolean("skipOnboarding", true).apply();
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }else {
                    // When the e-mail is new, the user is marked as authorized and page 5_1 is
                    // shown instead of leaving onboarding.
                    HawkUtils.save_boolean_hawk("user_is_authorize", true);
                    ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage5_1Fragment();
                }
            }
        });
    }

    @Override
    public void setData(LoginResponse response) {

    }

    /**
     * The no-internet and warning cases are handed to the host activity's matching methods; the
     * cast requires OnboardingActivityUPD as the host.
     */
    @Override
    public void setNoInternetFragment() {
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setNoInternetFragment();
    }

    @Override
    public void setWarningFragment() {
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setWarningFragment();
    }

}
