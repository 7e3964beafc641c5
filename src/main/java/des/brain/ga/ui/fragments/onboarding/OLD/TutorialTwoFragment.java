/*
 * Login step of the older onboarding flow, offering email and password sign-in or Facebook
 * sign-in. The email path calls LoginPresenter.authorization. The Facebook path runs through the
 * SDK LoginButton, the callback registered in fbLogin() and a Graph "me" request, and then calls
 * fbAuthorization. Errors come back through showError. On the email path, an error that matches
 * none of the known messages starts a registration with the same credentials, and
 * successRegister() then repeats the login. A completed login moves OnboardingActivity to page 2
 * rather than opening another activity.
 */
package des.brain.ga.ui.fragments.onboarding.OLD;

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
import des.brain.ga.model.register.RegRequest;
import des.brain.ga.ui.activities.onboarding.old.OnboardingActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.ui.fragments.login.LoginPresenter;
import des.brain.ga.ui.fragments.login.LoginView;
import des.brain.ga.ui.fragments.registration.RegPresenter;
import des.brain.ga.ui.fragments.registration.RegView;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.custom_fonts.RegularFont;

import es.dmoral.toasty.Toasty;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class TutorialTwoFragment extends BaseFragment implements LoginView, RegView {

    /**
     * Filled by ButterKnife.bind in onCreateCustomView, so these are usable only after the view is
     * created.
     */
    @BindView(R.id.btnForgotPsw)
    RegularFont btnForgotpassword;
    @BindView(R.id.singUp)
    RegularFont btnSignUp;
    @BindView(R.id.email_address)
    EditText emailET;
    @BindView(R.id.password)
    EditText passwordET;
    @BindView(R.id.loginFacebook)
    LoginButton loginFacebook;

    /**
     * Created in onCreateCustomView and fed by onActivityResult; Facebook login results reach the
     * callback only through this manager.
     */
    CallbackManager callbackManager;
    AccessToken accessToken;
    private LoginPresenter loginPresenter;
    private RegPresenter regPresenter;
    /**
     * Decides what showError does with an unknown message: false means the email path, where
     * registration is tried, and true means the Facebook path, where a toast is shown.
     */
    boolean fbLogin = false;
    /**
     * Set from the Graph response only when an "email" key is present and not null; otherwise it
     * keeps its earlier value.
     */
    String fb_email;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tutorial_step_two, container, false);
        ButterKnife.bind(this, v);

        // This screen reuses a login layout but hides its forgot-password and sign-up links.
        btnForgotpassword.setVisibility(View.GONE);
        btnSignUp.setVisibility(View.GONE);


        emailET.setTextColor(getResources().getColor(R.color.defaultTextColor));
        passwordET.setTextColor(getResources().getColor(R.color.defaultTextColor));

        // Must exist before fbLogin() runs below, because that call registers the callback with
        // this manager.
        callbackManager = CallbackManager.Factory.create();

        // Asking for the "email" permission lets the Graph "me" response include an email field.
        loginFacebook.setPermissions("email");

        // Ties the SDK button to this fragment so the login result is delivered to this fragment's
        // onActivityResult.
        loginFacebook.setFragment(this);

        loginPresenter = new LoginPresenter(this, getActivity());
        regPresenter = new RegPresenter(this, getActivity());

        fbLogin();

        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));


        // Any exception from EventBus registration is ignored, so view creation still completes.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomEvents.nonAuthEvent(getActivity(), "onbrdn_login_vie");
    }

    /**
     * Registers on the shared LoginManager; onSuccess first asks the Graph API for the user object
     * asynchronously and only then authorizes with the server using the access token.
     */
    public void fbLogin() {
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        CustomEvents.nonAuthEvent(getActivity(), "onbrdn_login_fb_login_clk");
                        Log.e("facebook", "onSuccess");
                        accessToken = loginResult.getAccessToken();
                        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                                (object, response) -> {
                                    try {
                                        Log.e("facebook", "@RESPONSE: " + object.toString());
                                        if (object.has("email") && !object.isNull("email")) {
                                            fb_email = object.getString("email");
                                        }
                                        // Set before fbAuthorization so that any error from that
                                        // call takes the toast branch in showError instead of
                                        // triggering registration.
                                        fbLogin = true;
                                        loginPresenter.fbAuthorization(new SnLogin("facebook", accessToken.getToken()));
                                    } catch (Exception ex) {
                                        Log.e("facebook", "Exception", ex);
                                    }
                                });
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        Log.e("facebook", "onCancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e("facebook", "FacebookException", error);
                        Toasty.error(getActivity(), R.string.errorFacebook, Toast.LENGTH_SHORT, true).show();
                    }
                });
    }

    /**
     * Without this forwarding the Facebook callback registered in fbLogin() would never fire.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.signIn)
    public void launchMain() {
        fbLogin = false;
        CustomEvents.nonAuthEvent(getActivity(), "onbrdn_login_login_clk");
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        // Resets the flag so a failed email login can fall through to auto-registration in
        // showError.
        loginPresenter.authorization(this.emailET.getText().toString(), this.passwordET.getText().toString(), null, true);
    }

    /**
     * Delegates to the SDK LoginButton so the SDK's own login flow and the registered callback are
     * used.
     */
    @OnClick(R.id.custom_fb_login)
    public void custom_fb_login() {
        loginFacebook.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
        try {
            // Matches the registration in onCreateCustomView; failures are ignored here too.
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
        }
    }

   @Override
    public void setData(LoginResponse loginResponse) {
        loginPresenter.saveDataToCache(loginResponse);
    }

    @Override
    public void showError(String message) {
        Log.e("showError", message);
        if (message.equals(getResources().getString(R.string.emailNotValid))) {
            Toasty.error(getActivity(),  message, Toast.LENGTH_SHORT, true).show();
        } else if (message.equals(getResources().getString(R.string.passwordNoValid))) {
            Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
        } else if (message.equals(getResources().getString(R.string.regEmailAlready))) {
            Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
        } else if (message.equals(getResources().getString(R.string.pleaseCheckInternet))) {
            Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
        } else if (message.equals(getResources().getString(R.string.regSurname))) {
            Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
        } else if (message.equals(getResources().getString(R.string.emailOrPasswordNotValid))) {
            Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
        } else if (message.equals(getResources().getString(R.string.regPassSmall))) {
            Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
        } else {
            if (!fbLogin) {
                // Other login errors: try to register with the entered credentials
                Log.e("Reg", "Try to reg");
                String name = "" + this.emailET.getText().toString().replaceAll("@", "");
                // The password is passed twice, once as the password and once as its confirmation,
                // so the confirmation check always sees matching values.
                RegRequest reg = new RegRequest(name, "", "player", this.emailET.getText().toString(), this.passwordET.getText().toString());

                regPresenter.registration(name, "", this.emailET.getText().toString(), this.passwordET.getText().toString(), this.passwordET.getText().toString(), reg);
            } else {
                Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
            }
        }
    }

    @Override
    public void successRegister() {
        loginPresenter.authorization(this.emailET.getText().toString(), this.passwordET.getText().toString(), null, true);
    }

    @Override
    public void errorEmail(String error) {
        emailET.setError(error);
    }

    @Override
    public void errorPass(String error) {
        passwordET.setError(error);
    }

    /**
     * This screen has no confirm-password, name or surname fields, so these errors have nowhere to
     * be shown.
     */
    @Override
    public void errorConfPass(String error) {
    }

    @Override
    public void errorName(String error) {
    }

    @Override
    public void errorSurname(String error) {
    }

    @Override
    public void setData(LoginResponse loginResponse, boolean isEmailExists) {

    }

    /**
     * Requires the host to be OnboardingActivity, since the cast fails otherwise; page index 2 is
     * the next onboarding page.
     */
    @Override
    public void launchToMainActivity() {
        ((OnboardingActivity) Objects.requireNonNull(getActivity())).selectPage(2);
    }
}
