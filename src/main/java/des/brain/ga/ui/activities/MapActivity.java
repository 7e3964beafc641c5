/*
 * Has no layout of its own: on every creation it picks one destination screen, starts it in a
 * cleared task and finishes itself. A pending password-creation screen in Realm storage is checked
 * first. Next comes the skipOnboarding flag, which opens MainActivity for a non-blank video_id
 * extra or the splash screen otherwise. Then comes the onboardingMode flag, which
 * ChooseLoginOrOnboarding sets. With none of these set, it falls back to ChooseLoginOrOnboarding.
 */
package des.brain.ga.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import des.brain.ga.providers.RealmStorage;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.onboarding.OnboardingActivityUPD;
import des.brain.ga.ui.activities.player_create_psw.CreatePasswordActivity;
import des.brain.ga.ui.activities.splash.SplashActivity;
import des.brain.ga.utils.CustomLocalizationActivity;
import des.brain.ga.utils.HawkUtils;

public class MapActivity extends CustomLocalizationActivity {
    private SharedPreferences prefs = null;
    private RealmStorage realmStorage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("des.brain.ga", MODE_PRIVATE);
        realmStorage = new RealmStorage();

        // This runs on every launch before routing, so the stored language is "fr" whatever was
        // saved earlier.
        HawkUtils.save_string_hawk("language","fr");


        final boolean skipOnboarding = prefs.getBoolean("skipOnboarding", false);
        boolean onboardingMode = prefs.getBoolean("onboardingMode",false);
        // A missing create-password record counts as false instead of failing.
        boolean isCreateActivate = realmStorage.getCreatePasswordStorage() != null ? realmStorage.getCreatePasswordStorage().isCreatePasswordScreen() : false;

        if (isCreateActivate){
            Intent create = new Intent(MapActivity.this, CreatePasswordActivity.class);
            create.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(create);
            finish();
        }else if (skipOnboarding){
            // Open the given video directly if one was passed, otherwise the splash screen
            String id = "";

            // Trace: no extras, a missing video_id (null), an exception while reading (id stays
            // empty) or a blank value such as "  " (trims to length 0) all lead to the splash
            // screen; only a value like "42" reaches MainActivity.
            if (getIntent().getExtras() != null) {
                try {
                    id = getIntent().getExtras().getString("video_id");
                } catch (Exception e) {

                }

                if (id != null) {
                    if (id.trim().length() > 0) {
                        Intent main = new Intent(MapActivity.this, MainActivity.class);
                        // MainActivity gets the id under a different key than the one it arrived
                        // in.
                        main.putExtra("latest_response_video_element_id", id);
                        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(main);
                        finish();
                    }else {
                        goToSplashScreen();
                    }
                }else {
                    goToSplashScreen();
                }
            }else {
                goToSplashScreen();
            }
        }else if (onboardingMode){
            //Act onboarding
            Intent onb = new Intent(this, OnboardingActivityUPD.class);
            onb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(onb);
            finish();
        }else {
            Intent login = new Intent(this, ChooseLoginOrOnboarding.class);
            login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(login);
            finish();
        }

    }


    public void goToSplashScreen(){
        Intent si = new Intent(this, SplashActivity.class);
        si.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(si);
        finish();
    }
}
