/*
 * Runs the login screen, where email/password sign-in and Facebook login both go through
 * LoginPresenter and its answers come back through the LoginView callbacks. Facebook login starts
 * from the bound LoginButton. Its result reaches onActivityResult and is forwarded to
 * callbackManager, whose registered callback fetches the profile and calls fbAuthorization.
 * setData either caches a successful login or calls goToOnBoarding, which loads guest data for
 * this device and either opens MapActivity in onboarding mode or shows an error. As the RegView of
 * a RegPresenter, the fragment retries login with the typed credentials in successRegister.
 */
package des.brain.ga.ui.fragments.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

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
import com.kaopiz.kprogresshud.KProgressHUD;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.login.LoginResponse;
import des.brain.ga.model.login.SnLogin;
import des.brain.ga.ui.activities.MapActivity;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.ui.fragments.registration.RegPresenter;
import des.brain.ga.ui.fragments.registration.RegView;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import rx.android.schedulers.AndroidSchedulers;

/**
 * A simple {@link Fragment} subclass.
 */
public class LoginFragment extends BaseFragment implements LoginView, RegView {

    @BindView(R.id.loginFacebook)
    LoginButton loginFacebook;
    /**
     * Opened in onCreateCustomView. setData and goToOnBoarding write the skipOnboarding and
     * onboardingMode flags into it.
     */
    SharedPreferences prefs = null;

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    @BindView(R.id.password)
    EditText passwordET;
    @BindView(R.id.email_address)
    EditText emailET;

    @BindView(R.id.panelLogin)
    LinearLayout panelLogin;
    ToggleSwitch languageSwitch;

    CallbackManager callbackManager;
    AccessToken accessToken;
    private LoginPresenter loginPresenter;
    private KProgressHUD kProgressHUD;
    /**
     * Set through setGoToUploadVideo and sent to MainActivity as the isGoToUploadVideo extra in
     * launchToMainActivity.
     */
    boolean isGoToUploadVideo = false;
    /**
     * Set to true just before a Facebook fbAuthorization call, and set back to false when the
     * sign-in button starts a password login.
     */
    boolean fbLogin = false;
    /**
     * Filled only when the Graph profile response has a non-null email; otherwise it keeps its
     * earlier value.
     */
    String fb_email;
    private RegPresenter regPresenter;

    public LoginFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passes the saved state on to the base onCreate from inside the view-creation hook,
        // before inflating.
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding has to happen before any use of the @BindView fields, such as loginFacebook
        // below.
        ButterKnife.bind(this, view);

        kProgressHUD = Utils.getKProgressHUD(getActivity());
        CustomEvents.nonAuthEvent(getActivity(),"login_view");
        loginPresenter = new LoginPresenter(this, getActivity());
        languageSwitch = view.findViewById(R.id.switchLanguage);
        // Both presenters take this fragment as their view, so LoginView and RegView callbacks all
        // arrive here.
        regPresenter = new RegPresenter(this, getActivity());
        HawkUtils.save_boolean_hawk("uploaded", true);
        listener();
        prefs = Objects.requireNonNull(getActivity()).getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE);

        // Created here, so onActivityResult can only forward results after this method has run.
        callbackManager = CallbackManager.Factory.create();

        // Asking for the email permission lets the Graph /me response include the email that is
        // read below.
        loginFacebook.setPermissions("email");
        // Links the button to this fragment so the login result is delivered to this fragment's
        // onActivityResult.
        loginFacebook.setFragment(this);



        // The callback is registered on the shared LoginManager against this fragment's
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                CustomEvents.nonAuthEvent(getActivity(),"login_facebook_btn_clc");
                Log.e("facebook", "onSuccess");
                accessToken = loginResult.getAccessToken();
                // Runs asynchronously. fb_email is set only when present and non-null, and fbLogin
                // is set before the presenter call. Exceptions are logged and shown as the Facebook
                // error.
                GraphRequest request = GraphRequest.newMeRequest(
                        accessToken,
                        (object, response) -> {
                            try {
                                Log.e("facebook", "@RESPONSE: " + object.toString());
                                if (object.has("email") && !object.isNull("email")) {
                                    fb_email = object.getString("email");
                                }
                                fbLogin = true;
                                // The SnLogin carries the provider name, the Facebook token, a
                                // true flag and this device's UUID.
                                loginPresenter.fbAuthorization(new SnLogin("facebook", accessToken.getToken(), true, Utils.getUUIDdevice(getActivity())));
                            } catch (Exception e) {
                                Log.e("facebook", "Exception", e);
                                Toasty.error(getActivity(), R.string.errorFacebook, Toast.LENGTH_SHORT, true).show();
                            }
                        });
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancelling only logs: no message is shown and no login call is made.
                Log.e("facebook", "onCancel");

            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("facebook", "FacebookException", exception);
                Toasty.error(getActivity(), R.string.errorFacebook, Toast.LENGTH_SHORT, true).show();
            }
        });

        ((MainActivity) Objects.requireNonNull(getActivity())).appBarSetExpanded();
        ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();
        return view;
    }

    public void setGoToUploadVideo(boolean goToUploadVideo) {
        isGoToUploadVideo = goToUploadVideo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The registered Facebook callback fires only once the result has been forwarded here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.login_via_facebook)
    public void custom_fb_login() {
        // The visible custom button just clicks the bound LoginButton, so the SDK's own login flow
        // runs.
        loginFacebook.performClick();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");

        ((MainActivity) Objects.requireNonNull(getActivity())).appBarSetExpanded();
        ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
        ((MainActivity) Objects.requireNonNull(getActivity())).appBarSetExpanded();
        ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();


    }

    public void clearView() {

        // Any exception while clearing, for example before the fields are bound, is swallowed.
        try {
            emailET.setText("");
            passwordET.setText("");

        } catch (Exception ignored) {

        }
    }

    public void listener() {
        // The listener only logs when the keyboard opens or closes and changes no layout.
        KeyboardVisibilityEvent.setEventListener(
                Objects.requireNonNull(getActivity()),
                isOpen -> {
                    if (isOpen) {
                        Log.e("MyActivity", "keyboard opened");
                    } else {
                        Log.e("MyActivity", "keyboard closed");
                    }
                });
    }


    @OnClick(R.id.buttonSignIn)
    public void launchMain() {
        // Marks this attempt as a password login, then gives the typed email and password, the
        // device UUID and true to the presenter.
        fbLogin = false;
        CustomEvents.nonAuthEvent(getActivity(),"login_sign_in_clc");
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        loginPresenter.authorization(emailET.getText().toString(), passwordET.getText().toString(),
                Utils.getUUIDdevice(getActivity()), true);
    }

    @OnClick(R.id.forgotPasswordTV)
    public void launchForgotPsw() {
        // Typed credentials are cleared before moving to the password-reset screen.
        clearView();
        CustomEvents.nonAuthEvent(getActivity(),"login_forgot_password_clc");
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        ((MainActivity) Objects.requireNonNull(getActivity())).setResetPsw1stFragment();
    }

    @Override
    public void showLoading() {
        // Showing only when hidden, and hideLoading dismissing only when shown, means a repeated
        // call to either has no extra effect.
        if (!kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }
    }

    @Override
    public void hideLoading() {
        if (kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }

    @OnClick(R.id.signUpTV)
    public void launchSingUp() {
        CustomEvents.nonAuthEvent(getActivity(),"login_sign_up_clc");
        ((MainActivity) Objects.requireNonNull(getActivity())).setRegFragment();
    }

    /**
     * No-op in this fragment.
     */
    public void scrollUp() {
    }

    /**
     * Decides what happens after a login response. With an error and an existing email, a toast is
     * shown (pending invite first, then the server message, then a generic one) and the flow still
     * goes on to the branch below, which caches only a response without an error. With an error
     * and no existing email, onboarding starts.
     */
    @Override
    public void setData(LoginResponse loginResponse) {
        // Any exception while reading the response ends in showError with an empty string, which
        // shows an empty error toast.
        try {

            if (loginResponse.getError() != null && loginResponse.isEmail_exists()) {
                if (loginResponse.getInvite_pending() == 1) {
                    Toasty.error(getActivity(), getResources().getString(R.string.pandingInvite), Toasty.LENGTH_SHORT, true).show();
                } else if (loginResponse.getMessage() != null) {
                    Toasty.error(getActivity(), loginResponse.getMessage(), Toasty.LENGTH_SHORT, true).show();
                } else {
                    Toasty.error(getActivity(), getResources().getString(R.string.somethingWrong), Toasty.LENGTH_SHORT, true).show();
                }
            }


            // Take a response with an error, an existing email, invite_pending 0 and a server
            // message. The toast above shows that message and this test fails. In the else branch,
            // a null status and the true email flag skip onboarding, and the non-null error skips
            // caching, so nothing else happens.
            if (loginResponse.getError() != null && !loginResponse.isEmail_exists()) {
                goToOnBoarding();
            } else {

                // A non-null status, or an unknown email with no access token, also leads to
                // onboarding. Otherwise a response without an error is treated as logged in.
                if (loginResponse.getStatus() != null || (!loginResponse.isEmail_exists() && loginResponse.getAccess_token() == null)) {
                    goToOnBoarding();
                } else if (loginResponse.getError() == null) {
                    // Both onboarding flags are stored before the response is handed to
                    // saveDataToCache.
                    prefs.edit().putBoolean("skipOnboarding", true).apply();
                    prefs.edit().putBoolean("onboardingMode", false).apply();
                    loginPresenter.saveDataToCache(loginResponse);
                }
            }

        } catch (Exception e) {
            showError("");
        }

    }

    public void goToOnBoarding() {

        // The guest request times out after StaticValues.TIME_OUT_SEC seconds. The HUD is shown on
        // subscribe and hidden when the stream terminates.
        new DefaultApi().getGuestData(Utils.getUUIDdevice(getActivity()))
                .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(this::hideLoading)
                .subscribe(tmpUser -> {

                    // Goes on only for an untouched guest record: zero sent videos, zero response
                    // comments, zero response videos, and a user email equal to this device's UUID
                    // plus the fixed mail suffix. With counts 0, 0, 0 and a matching email it
                    // opens onboarding, while even one sent video sends it to the error branch.
                    if (tmpUser.getData().getSent_videos_count() <= 0
                            && tmpUser.getData().getResponse_comments_count() <= 0
                            && tmpUser.getData().getResponse_videos_count() <= 0
                            && tmpUser.getData().getUser().getEmail().equals(Utils.getUUIDdevice(getActivity()) + "@gmail.com")) {

                        try {
                            // Any Facebook session is logged out, and failures are ignored so
                            // onboarding still proceeds.
                            LoginManager.getInstance().logOut();
                        } catch (Exception ignored) {

                        }

                        HawkUtils.save_int_hawk("countOfsendVideo", 0);
                        Toasty.error(getActivity(), getResources().getString(R.string.user_exist), Toasty.LENGTH_SHORT, true).show();
                        // Keeps the typed email in Hawk for later, then sets both flags to the
                        // reverse of a successful login.
                        HawkUtils.save_string_hawk("saved_user_email_for_late", emailET.getText().toString());
                        prefs.edit().putBoolean("skipOnboarding", false).apply();
                        prefs.edit().putBoolean("onboardingMode", true).apply();
                        Intent intent = new Intent(getActivity(), MapActivity.class);
                        // Starts MapActivity with clear-top and new-task flags, then finishes the
                        // current activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        // Otherwise a fixed message is shown through showError and the user stays
                        // on this screen.
                        showError("Vous avez déjà transmis cet appareil avec un autre compte, veuillez vous connecter avec lui ou contactez-nous");
                    }

                }, throwable -> {
                    // hideLoading is also called from doOnTerminate, and its isShowing check makes
                    // the second call do nothing.
                    hideLoading();
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                });

    }

    @Override
    public void launchToMainActivity() {
        // The authorized flag is stored in Hawk before MainActivity starts.
        HawkUtils.save_boolean_hawk("user_is_authorize", true);
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isGoToUploadVideo", isGoToUploadVideo);
        startActivity(intent);
    }

    @Override
    public void showError(String error) {
        // Every branch shows the same error toast with the given text, so the resource comparisons
        // don't change what the user sees. Any string, the empty one included, is shown as is.
        Log.e("showError", error);

        if (error.equals(getResources().getString(R.string.emailNotValid)))
            Toasty.error(getActivity(), error, Toasty.LENGTH_SHORT, true).show();
        else if (error.equals(getResources().getString(R.string.passwordNoValid)))
            Toasty.error(getActivity(), error, Toasty.LENGTH_SHORT, true).show();
        else if (error.equals(getResources().getString(R.string.regEmailAlready)))
            Toasty.error(getActivity(), error, Toasty.LENGTH_SHORT, true).show();
        else if (error.equals(getResources().getString(R.string.pleaseCheckInternet)))
            Toasty.error(getActivity(), error, Toasty.LENGTH_SHORT, true).show();
        else if (error.equals(getResources().getString(R.string.regSurname)))
            Toasty.error(getActivity(), error, Toasty.LENGTH_SHORT, true).show();
        else if (error.equals(getResources().getString(R.string.emailOrPasswordNotValid)))
            Toasty.error(getActivity(), error, Toasty.LENGTH_SHORT, true).show();
        else if (error.equals(getResources().getString(R.string.regPassSmall)))
            Toasty.error(getActivity(), error, Toasty.LENGTH_SHORT, true).show();
        else
            Toasty.error(getActivity(), error, Toasty.LENGTH_SHORT, true).show();
    }

    /**
     * This overload is a no-op; setData(LoginResponse) does the work.
     */
    @Override
    public void setData(LoginResponse loginResponse, boolean isEmailExists) {
    }

    @Override
    public void successRegister() {
        // After a RegPresenter registration succeeds, logs in with whatever is in the email and
        // password fields at that moment.
        loginPresenter.authorization(emailET.getText().toString(), passwordET.getText().toString(),
                Utils.getUUIDdevice(getActivity()), true);
    }

    @Override
    public void errorEmail(String emailErrorMsg) {
        // Validation errors are shown inline on the matching field.
        emailET.setError(emailErrorMsg);
    }

    @Override
    public void errorPass(String passErrorMsg) {
        passwordET.setError(passErrorMsg);
    }

    /**
     * Confirm-password, name and surname errors are ignored on this screen.
     */
    @Override
    public void errorConfPass(String confPassErrorMsg) {
    }

    @Override
    public void errorName(String nameErrorMsg) {
    }

    @Override
    public void errorSurname(String surnameErrorMsg) {
    }
}
