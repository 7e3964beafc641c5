/*
 * Lets a player set a password from a deep link that carries a token, then signs them in with that
 * password. onNewIntent takes the token from the link and keeps it in RealmStorage so the screen
 * survives a relaunch; saveUser passes the typed text to CrPswPresenter, and on success whoIm
 * fetches the email so makeFakeLogin can log in. saveData then stores the session in Hawk, starts
 * background requests for the Firebase token, people list and profile, clears the stored
 * create-password state and opens MainActivity. Every exit to login clears that state too.
 */
package des.brain.ga.ui.activities.player_create_psw;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.db.DB;
import des.brain.ga.model.firebase.TokenReq;
import des.brain.ga.model.login.Login;
import des.brain.ga.model.login.LoginResponse;
import des.brain.ga.providers.RealmStorage;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.CustomLocalizationActivity;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.LanguageUtils;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.custom_view.PopUp;
import des.brain.ga.utils.firebase.TokenHelper;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CreatePasswordActivity extends CustomLocalizationActivity implements CrPswView {

    private CrPswPresenter crPswPresenter;
    private KProgressHUD kProgressHUD;
    private RealmStorage realmStorage;
    /**
     * The create-password token from the link or from storage; it is sent with both the password
     * change and whoIm calls.
     */
    private String token;

    @BindView(R.id.proPass)
    EditText proPassET;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psw_player);
        ButterKnife.bind(this);
        // The launching intent goes through the same link handling as later ones and may already
        // call launchToLogin and finish the activity.
        onNewIntent(getIntent());
        // onNewIntent made its own RealmStorage; this replaces it with a fresh one.
        realmStorage = new RealmStorage();
        CustomEvents.nonAuthEvent(this, "player_create_psw_view");
        kProgressHUD = Utils.getKProgressHUD(this);
        crPswPresenter = new CrPswPresenter(this, this);
        // Runs after link handling, so a signed-in user is sent to MainActivity even when opened
        // from a link.
        checkAndClearAuthorizeUser();

        // When storage holds a token it replaces the field, which covers a relaunch that carries
        // no link.
        if (realmStorage.getCreatePasswordStorage() != null &&
                realmStorage.getCreatePasswordStorage().getToken() != null){
            this.token = realmStorage.getCreatePasswordStorage().getToken();
        }
    }

    public void checkAndClearAuthorizeUser() {
        // Skipped when the link already sent the user to login and finished this screen.
        if (!isFinishing() && HawkUtils.get_string_hawk("access_token") != null && HawkUtils.get_bool_hawk("user_is_authorize")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        realmStorage = new RealmStorage();
        super.onNewIntent(intent);
        String action = intent.getAction();
        String data = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String[] link_array = data.split("/");
            // the token is the sixth segment of the deep link
            try {
                data = link_array[5];
            } catch (Exception e) {
                data = null;
            }
            if (data == null) {
                launchToLogin();
            } else {
                token = data;
                // Marks the screen as active and stores the token so later launches without a link
                // stay here.
                realmStorage.updateCreatePasswordStorage(true,token);
            }
        } else {
            // Without a link the user stays only when no stored state exists or it is flagged as
            // this screen; otherwise they go to login.
            if (realmStorage.getCreatePasswordStorage() != null &&
                    !realmStorage.getCreatePasswordStorage().isCreatePasswordScreen()) {
                launchToLogin();
            }
        }
    }

    @OnClick(R.id.savePlayer)
    public void saveUser() {
        CustomEvents.nonAuthEvent(this, "player_create_psw_save_clc");
        // The one field supplies both password and confirmation, so the presenter's match rule
        // always holds.
        crPswPresenter.savePassword(proPassET.getText().toString(), proPassET.getText().toString(),token);
    }

    public void clearCacheForThisState(){
        // Clears both the screen flag and the stored token; the token field keeps its value.
        realmStorage.updateCreatePasswordStorage(false,null);
    }

    @OnClick(R.id.loginScreen)
    public void launchLogin() {
        launchToLogin();
    }

    @Override
    public void launchToLogin(){
        clearCacheForThisState();
        CustomEvents.nonAuthEvent(this, "player_create_psw_cancel_clc");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isGoToLogin", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        // Checking isShowing keeps a second call from showing or dismissing the HUD twice.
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

    @Override
    public void showError(String error) {
        // clearAllFields also wipes the stored create-password state, so after any error a later
        // launch without a link can go to login; the token field still holds the token for a
        // retry.
        clearAllFields();
        Utils.hideKeyboard(this);
        PopUp.showDialog(this,
                getString(R.string.warning),
                error,
                getResources().getString(R.string.submit),
                () -> {
                });
    }

    @Override
    public void success() {
        // Looks up the account behind the token to learn the email for the login; a null data
        // object throws inside the try and shows the generic error.
        new DefaultApi().whoIm("Bearer " + token)
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(resp -> {
                    try {
                        makeFakeLogin(resp.getData().getEmail());
                    }catch (Exception e){
                        PopUp.showDialog(this,
                                getString(R.string.error),
                                getString(R.string.error_something));
                    }
                }, throwable -> {
                    PopUp.showDialog(this,
                            getString(R.string.error),
                            getString(R.string.error_something));
                });

    }

    /**
     * Logs in with the email and the typed password. A failed login shows an error and leaves the
     * user here.
     */
    public void makeFakeLogin(String email){

        // The password is read from the field again rather than passed in, so the field must still
        // hold it here.
        String password = proPassET.getText().toString();
        // The device's time zone ID, such as "Europe/Paris", is sent with the login.
        String nameTimezone = TimeZone.getDefault().getID() ;
        Log.e("nameTimezone", nameTimezone);
        // On success saveData receives the response; on failure the error dialog is posted to the
        // UI thread.
        new DefaultApi().authorization(new Login(email,
                password,
                nameTimezone,
                Utils.getUUIDdevice(this),
                true))
                .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                .subscribe(this::saveData, throwable -> runOnUiThread(() ->
                        PopUp.showDialog(this,
                                getString(R.string.error),
                                getString(R.string.error_something))));
    }

    public void saveData(LoginResponse loginResponse) {
        // Everything below runs in one pass, and the three requests it starts are not awaited
        // before the activity finishes.
        Toast.makeText(getApplicationContext(),getResources().getString(R.string.bodyUpdProf), Toast.LENGTH_LONG).show();

        // The Firebase token arrives in the callback and is saved under user_token_firebase;
        // errors are only logged.
        TokenHelper.getToken(new TokenHelper.TokenStatuses() {
            @Override
            public void token(String token) {
                HawkUtils.save_string_hawk("user_token_firebase", token);

            }

            @Override
            public void onError(String message) {
                Log.e("saveDataToCache", message);
            }
        });
        //save freeVideo params
        HawkUtils.save_string_hawk("free_video_expires_at", loginResponse.getUser().getFree_video_expires_at());
        HawkUtils.save_int_hawk("free_video", loginResponse.getUser().getFree_video());

        HawkUtils.save_string_hawk("access_token", loginResponse.getAuth_token());

        // A missing role is stored as "player".
        if (loginResponse.getUser().getRole() == null){
            HawkUtils.save_string_hawk("role", "player");
        } else {
            HawkUtils.save_string_hawk("role", loginResponse.getUser().getRole().getName());
        }

        HawkUtils.save_string_hawk("user_photo",loginResponse.getUser().getPhoto());

        HawkUtils.save_int_hawk("user_id", loginResponse.getUser().getId());

        // A null profile or other exception is logged and leaves any earlier profile_id in Hawk,
        // which the getProfile call below then uses.
        try {
        HawkUtils.save_int_hawk("profile_id",loginResponse.getUser().getProfile().getId());} catch (Exception e){
            Log.e("Login", String.valueOf(e));
        }
        try {

            // Reads user_token_firebase from Hawk at call time and records in firebaseTokenCreated
            // whether the request succeeded.
            new DefaultApi().createToken(Utils.getHeaderToken(),
                    new TokenReq(HawkUtils.get_string_hawk("user_token_firebase")))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(resp -> {
                        HawkUtils.save_boolean_hawk("firebaseTokenCreated", true);
                    },throwable -> {
                        HawkUtils.save_boolean_hawk("firebaseTokenCreated", false);
                    });
        } catch (Exception ignored){

        }
        try {
            DB db = new DB();
            //update users in cache
            new DefaultApi().getPeoples(Utils.getHeaderToken())
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(peoplePagination ->
                                    db.updateListPeople(peoplePagination, new DB.OperationCallback() {
                                        @Override
                                        public void onSuccess() {
                                            Log.e("upd people","success");
                                        }

                                        @Override
                                        public void onError(String message) {
                                            Log.e("upd people",message);
                                        }
                                    })
                            ,
                            throwable -> Log.e("Login", throwable.getMessage()));
        } catch (Exception e){
            Log.e("Tag","Exception",e);
        }

        try {
            // Builds an Accept-Language value: null becomes "en" and then "en-US,en;q=0.5", "fr"
            // becomes "en-US,fr;q=0.5", and any other code is sent unchanged.
            String lang = LanguageUtils.getStringLanguage();
            if (lang == null) lang = "en";
            if (lang.equals("en")) {
                lang = "en-US,en;q=0.5";
            } else if (lang.equals("fr")) {
                lang = "en-US,fr;q=0.5";
            }

            int profileId = HawkUtils.get_int_hawk("profile_id");
            new DefaultApi().getProfile(Utils.getHeaderToken(),lang, String.valueOf(profileId))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(resp ->{

                        // When the profile arrives it overwrites the free-video values saved from
                        // the login response.
                        HawkUtils.save_string_hawk("free_video_expires_at", resp.getData().getFree_video_expires_at());
                        HawkUtils.save_int_hawk("free_video",resp.getData().getFree_video());
                    }, throwable -> {
                        Log.e("getProfile",throwable.getMessage());
                    });
        } catch (Exception e){
            Log.e("Tag","Exception",e);
        }

        // Stored state no longer points at this screen once the user is marked authorized.
        clearCacheForThisState();
        HawkUtils.save_boolean_hawk("user_is_authorize", true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void errorPass(String error) {
        // Like the other error paths, this also clears the stored state.
        clearCacheForThisState();
        proPassET.setError(error);
    }

    @Override
    public void errorConfPass(String error) {
        // Only clears the stored state; no field error is shown.
        clearCacheForThisState();
    }

    public void clearAllFields() {
        clearCacheForThisState();
        proPassET.setText("");
    }

    @Override
    public void onBackPressed() {
    }
}
