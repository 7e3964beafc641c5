/*
 * Drives the same login layout through LoginPresenter, acting only as a LoginView. Password
 * sign-in passes null for the device id. After the Graph profile request, Facebook login sends
 * only the provider name and token. setData hands every response straight to saveDataToCache; if
 * that throws, the user sees the invalid-credentials toast and the screen scrolls to the top.
 * showError posts its toast to the UI thread and clears both fields.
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

import androidx.core.widget.NestedScrollView;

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
import des.brain.ga.model.login.LoginResponse;
import des.brain.ga.model.login.SnLogin;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;

import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * A simple {@link Fragment} subclass.
 */
public class LoginFragmentOLD extends BaseFragment implements LoginView {

    @BindView(R.id.loginFacebook)
    LoginButton loginFacebook;
    SharedPreferences prefs = null;

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    @BindView(R.id.password)
    EditText passwordET;
    @BindView(R.id.email_address)
    EditText emailET;

    @BindView(R.id.panelLogin)
    LinearLayout panelLogin;
    /**
     * Scrolled back to the top by scrollUp after a failed setData.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    ToggleSwitch languageSwitch;

    CallbackManager callbackManager;
    AccessToken accessToken;
    private LoginPresenter loginPresenter;
    private KProgressHUD kProgressHUD;
    boolean isGoToUploadVideo = false;
    /**
     * Filled only when the Graph profile response has a non-null email.
     */
    String fb_email;


    public LoginFragmentOLD() {
        // Required empty public constructor
    }


    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must happen before the @BindView fields are used below.
        ButterKnife.bind(this, view);

        kProgressHUD = Utils.getKProgressHUD(getActivity());
        CustomEvents.nonAuthEvent(getActivity(),"login_view");
        loginPresenter = new LoginPresenter(this, getActivity());
        languageSwitch = view.findViewById(R.id.switchLanguage);

        HawkUtils.save_boolean_hawk("uploaded", true);
        listener();
        prefs = Objects.requireNonNull(getActivity()).getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE);

        // Must exist before onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();

        loginFacebook.setPermissions("email");
        // Together with the email permission, linking the button to this fragment makes the SDK
        // return its result here with the email field available.
        loginFacebook.setFragment(this);

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                CustomEvents.nonAuthEvent(getActivity(),"login_facebook_btn_clc");
                Log.e("facebook", "onSuccess");
                accessToken = loginResult.getAccessToken();
                GraphRequest request = GraphRequest.newMeRequest(
                        accessToken,
                        (object, response) -> {
                            try {
                                Log.e("facebook", "@RESPONSE: " + object.toString());
                                if (object.has("email") && !object.isNull("email")) {
                                    fb_email = object.getString("email");
                                }
                                // Only the provider name and token are sent, with no device UUID.
                                loginPresenter.fbAuthorization(new SnLogin("facebook", accessToken.getToken()));
                            } catch (Exception e) {
                                // Failures are only logged; unlike onError, no toast is shown.
                                Log.e("facebook", "Exception", e);
                            }
                        });
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.e("facebook", "onCancel");

            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("facebook", "FacebookException", exception);
                Toast.makeText(getActivity(), R.string.errorFacebook, Toast.LENGTH_SHORT).show();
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
        // The Facebook callback registered above fires only once this result is forwarded.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.login_via_facebook)
    public void custom_fb_login() {
        // The custom button triggers the bound LoginButton so the SDK flow runs.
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

        // Exceptions while clearing, for example before binding, are swallowed.
        try {
            emailET.setText("");
            passwordET.setText("");

        } catch (Exception ignored) {

        }
    }

    public void scrollUp() {
        // Posting runs the scroll after the view's pending work, so it takes effect after layout.
        // The app bar is expanded between the two scrolls to the top.
        nestedScrollView.post(() -> {
            nestedScrollView.fullScroll(View.FOCUS_UP);
            nestedScrollView.scrollTo(0, 0);
            ((MainActivity) Objects.requireNonNull(getActivity())).appBarSetExpanded();
            nestedScrollView.scrollTo(0, 0);
        });
    }

    public void listener() {
        // Only logs when the keyboard opens or closes.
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
        CustomEvents.nonAuthEvent(getActivity(),"login_sign_in_clc");
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        // No device UUID is passed to the presenter from this screen.
        loginPresenter.authorization(emailET.getText().toString(), passwordET.getText().toString(),
                null, true);
    }

    @OnClick(R.id.forgotPasswordTV)
    public void launchForgotPsw() {
        // Typed credentials are cleared before leaving for the reset screen.
        clearView();
        CustomEvents.nonAuthEvent(getActivity(),"login_forgot_password_clc");
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        ((MainActivity) Objects.requireNonNull(getActivity())).setResetPsw1stFragment();
    }

    @Override
    public void showLoading() {
        // Show and dismiss are both guarded by isShowing, so repeated calls change nothing.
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
        // Fields are cleared before switching to registration.
        clearView();
        ((MainActivity) Objects.requireNonNull(getActivity())).setRegFragment();
    }

    @Override
    public void setData(LoginResponse loginResponse) {
        try {
            // Every response is cached as is. Only an exception from the presenter leads to the
            // error toast and the scroll.
            loginPresenter.saveDataToCache(loginResponse);
        } catch (Exception e) {
            showError(getResources().getString(R.string.emailOrPasswordNotValid));
            scrollUp();
        }
    }

    @Override
    public void launchToMainActivity() {
        // Unlike LoginFragment, no authorized flag is stored before MainActivity starts.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isGoToUploadVideo", isGoToUploadVideo);
        startActivity(intent);
    }

    @Override
    public void showError(String error) {
        // Running on the UI thread lets the presenter call this from a background thread, but it
        // needs an attached activity. Both fields are cleared after the toast.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            emailET.setText("");
            passwordET.setText("");
        });
    }

    @Override
    public void setData(LoginResponse loginResponse, boolean isEmailExists) {
    }
}
