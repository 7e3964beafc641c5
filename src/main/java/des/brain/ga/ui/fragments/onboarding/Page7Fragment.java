/*
 * Guest sign-up screen offering two routes to one account. The e-mail route sends the device UUID,
 * e-mail and password to OnboardingLoginPrestor.clearGuestStatus. The Facebook route uses the
 * LoginButton, whose result arrives through onActivityResult and the CallbackManager, and sends
 * the token to LoginPresenter.fbAuthorization. Both presenters are given this fragment as their
 * view: showError clears the fields, setData(response, isEmailExists) caches the data and then
 * picks MainActivity or page 5_1, and the navigation callbacks hand off to OnboardingActivityUPD.
 * callbackManager must exist before fbLogin registers on it, which onCreateCustomView ensures.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.content.Context;
import android.content.Intent;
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
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.Objects;

/**
 * Shown to a guest whose video has been answered: the answer is unlocked by claiming the account
 * with e-mail/password or Facebook, as on page 5. A new e-mail continues to page 5_1.
 */
public class Page7Fragment extends BaseFragment implements OnboardingLoginView, LoginView {
    public static String TAG = Page7Fragment.class.getSimpleName();

    /**
     * Created in onCreateCustomView before fbLogin registers on it; onActivityResult forwards
     * results to it.
     */
    CallbackManager callbackManager;
    @BindView(R.id.email_address)
    EditText emailET;
    @BindView(R.id.password)
    EditText passwordET;
    @BindView(R.id.loginFacebook)
    LoginButton loginFacebook;

    /**
     * Handles the e-mail route and is constructed with this fragment as its OnboardingLoginView.
     */
    OnboardingLoginPrestor onboardingLoginPrestor;
    /**
     * Handles Facebook authorization and the guest cache write done in setData.
     */
    private LoginPresenter loginPresenter;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding7, container, false);
        ButterKnife.bind(this, view);
        Log.e(TAG, "onCreate");
        onboardingLoginPrestor = new OnboardingLoginPrestor(this, getActivity());
        loginPresenter = new LoginPresenter(this, getActivity());
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_7_view");
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        callbackManager = CallbackManager.Factory.create();
        // Only the email permission is requested; setFragment makes the login result come back to
        // this fragment's onActivityResult.
        loginFacebook.setPermissions("email");
        loginFacebook.setFragment(this);
        fbLogin();
        return view;
    }

    public void fbLogin() {
        // The callback fires only after callbackManager has been handed the activity result in
        // onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        // The Graph me-request only delays the call: its result object is not
                        // read, and only the access token, the device UUID and true are sent to
                        // fbAuthorization.
                        GraphRequest.newMeRequest(accessToken, (object, response) ->
                                loginPresenter.fbAuthorization(new SnLogin("facebook", accessToken.getToken(), Utils.getUUIDdevice(getActivity()), true)))
                                .executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        Log.e("facebook", "onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("facebook", "FacebookException", exception);
                        // Cancel only logs, while an error also shows a toast; neither resets the
                        // form.
                        Toasty.error(getActivity(), R.string.errorFacebook, Toast.LENGTH_SHORT, true).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.signIn)
    public void launchMain() {
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_7_email_click");
        // No local check is made here: an empty e-mail or password is sent as an empty string and
        // left for the presenter to judge.
        onboardingLoginPrestor.clearGuestStatus(Utils.getUUIDdevice(getActivity()), emailET.getText().toString(), passwordET.getText().toString());
    }

    @OnClick(R.id.custom_fb_login)
    public void custom_fb_login() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_7_fb_click");
        // Clicks the Facebook LoginButton in code, so the custom button starts the same login and
        // result path.
        loginFacebook.performClick();
    }

    @Override
    public void showError(String error) {
        // runOnUiThread lets the presenter call this from any thread, since the toast and the
        // field edits need the UI thread; both fields are emptied after each error.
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

    /**
     * Same ending as page 5: an existing e-mail skips onboarding into MainActivity, a new one
     * marks the user authorized and goes on to page 5_1.
     */
    @Override
    public void setData(LoginResponse response, boolean isEmailExists) {
        // Navigation waits for the cache write's callback, so the next screen sees the saved guest
        // data.
        loginPresenter.saveGuestDataToCache(response, () -> {
            if (isEmailExists) {
                // The skipOnboarding preference is saved before MainActivity starts, and finish()
                // removes the onboarding activity from the back stack.
                Objects.requireNonNull(getActivity()).getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE).edit()
                        .putBoolean("skipOnboarding", true).apply();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            } else {
                // The user_is_authorize flag is stored in Hawk before moving to page 5_1.
                HawkUtils.save_boolean_hawk("user_is_authorize", true);
                CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_7_go_page_5_1");
                ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage5_1Fragment();
            }
        });
    }

    /**
     * The single-argument setData from LoginView does nothing on this screen; only the
     * two-argument form navigates.
     */
    @Override
    public void setData(LoginResponse response) {

    }

    @Override
    public void setNoInternetFragment() {
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setNoInternetFragment();
    }

    @Override
    public void setWarningFragment() {
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setWarningFragment();
    }
}
