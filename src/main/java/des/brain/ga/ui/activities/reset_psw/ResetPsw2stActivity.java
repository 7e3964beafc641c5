/*
 * This is the second step of the password reset, opened from a reset link. It reads the token and
 * email from the link's path, signs out any stored session, and sends the new password through
 * ResetPswPresenter. onCreate binds the views and then runs onNewIntent, which fills in the email
 * or sends the user to MainActivity when the link is unusable. Cancel and rejected links both
 * leave through launchToLogin, which finishes this activity.
 */
package des.brain.ga.ui.activities.reset_psw;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.hawk.Hawk;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.EventUploadService;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.CustomLocalizationActivity;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ResetPsw2stActivity extends CustomLocalizationActivity implements ResetPsw2stView {

    @BindView(R.id.email_address)
    EditText emailAddress;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.confirmPassword)
    EditText confirmPassword;

    ResetPswPresenter resetPswPresenter;
    /**
     * Set only by onNewIntent when a link yields both a token and an email; otherwise it stays
     * null.
     */
    String token;
    private KProgressHUD kProgressHUD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw_gmail);
        ButterKnife.bind(this);
        // Runs after bind because it writes into emailAddress. It also runs before the progress
        // dialog and presenter exist, so nothing it calls may use them.
        onNewIntent(getIntent());
        kProgressHUD = Utils.getKProgressHUD(this);
        CustomEvents.nonAuthEvent(this, "reset_psw_upd_data_view");
        resetPswPresenter = new ResetPswPresenter(this, this);
    }

    //сброс пароля
    @OnClick(R.id.resetPsw)
    public void resetPassword() {
        Utils.hideKeyboard(this);
        String email = emailAddress.getText().toString();
        String newPassword = password.getText().toString();
        String newPasswordConfirm = confirmPassword.getText().toString();
        CustomEvents.nonAuthEvent(this, "reset_psw_upd_data_confirm_clc");
        resetPswPresenter.changePassword(token, email, newPassword, newPasswordConfirm);
    }

    //переход на страницу авторизации
    @OnClick(R.id.loginScreen)
    public void loginScreen() {
        CustomEvents.nonAuthEvent(this, "reset_psw_upd_data_cancel_clc");
        launchToLogin();
    }

    //разбор ссылки восстановления пароля: токен и адрес почты
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any stored session is cleared for every incoming intent, even one that is then rejected.
        checkAndClearAuthorizeUser();
        String action = intent.getAction();
        String token = null;
        String email = null;
        String data = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String[] linkParts = data.split("/");
            try {
                // A shorter link throws ArrayIndexOutOfBoundsException, which is swallowed. If
                // only index 6 exists, token is set but email stays null, and the link is
                // rejected.
                token = linkParts[6];
                email = linkParts[7];
            } catch (Exception ignored) {

            }
            Log.e("data", String.valueOf(email));
            if (token != null && email != null) {
                this.token = token;
                // Only %40 is turned back into @; any other percent escape stays as it is in the
                // field.
                emailAddress.setText(email.replace("%40", "@"));
            } else {
                launchToLogin();
            }
        } else {
            launchToLogin();
        }
    }

    public void checkAndClearAuthorizeUser() {
        // Nothing is cleared unless an access token is stored.
        if (HawkUtils.get_string_hawk("access_token") != null) {
            // The logout request is not awaited: its success is only logged and its errors are
            // ignored, so local clearing goes ahead either way.
            new DefaultApi()
                    .logOut(Utils.getHeaderToken())
                    .timeout(10, TimeUnit.SECONDS)
                    .subscribe(logOut -> Log.e("logout success", "success"), error -> {

                    });
            EventBus.getDefault().post(new EventUploadService());
            Realm realm = Realm.getDefaultInstance();
            // The Hawk keys and the Facebook login session are removed only from within this
            // background wipe, posted back to the UI thread.
            realm.executeTransactionAsync(bgRealm -> {
                bgRealm.deleteAll();
                runOnUiThread(() -> {
                    Hawk.delete("token_type");
                    Hawk.delete("expires_in");
                    Hawk.delete("access_token");
                    Hawk.delete("refresh_token");
                    Hawk.delete("current_page");
                    Hawk.delete("user_id");
                    Hawk.delete("role");
                    Hawk.delete("profile_id");
                    Hawk.delete("user_photo");
                    Hawk.delete("user_token_firebase");
                    Hawk.delete("introduction_video_archived");
                    Hawk.delete("tutorial_video_archived");
                    Hawk.delete("countOfsendVideo");
                    LoginManager
                            .getInstance()
                            .logOut();
                });
            });
            realm.close();
        }
    }


    @Override
    public void showLoading() {
        if (!kProgressHUD.isShowing()) kProgressHUD.show();
    }

    @Override
    public void hideLoading() {
        if (kProgressHUD.isShowing()) kProgressHUD.dismiss();
    }

    @Override
    public void showError(String error) {
        // Both password fields are cleared and the dialog is hidden on every error, including
        // validation errors reported before any request starts.
        runOnUiThread(() -> {
            Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
            password.setText("");
            confirmPassword.setText("");
            hideLoading();
        });
    }

    //переход на страницу авторизации
    @Override
    public void launchToLogin() {
        // Stores true under user_is_authorize, then opens MainActivity. CLEAR_TOP drops any
        // activities above an existing MainActivity, and finish removes this one.
        HawkUtils.save_boolean_hawk("user_is_authorize", true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //обработка положительного ответа
    @Override
    public void successChange(String success) {
        runOnUiThread(() -> {
            Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
        });
        // Unlike launchToLogin, this does not finish the activity, and it also passes
        // isGoToUploadVideo as false.
        HawkUtils.save_boolean_hawk("user_is_authorize", true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isGoToUploadVideo", false);
        startActivity(intent);
    }
}
