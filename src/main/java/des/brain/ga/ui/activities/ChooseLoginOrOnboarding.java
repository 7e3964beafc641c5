/*
 * Lets the user pick between logging in and starting onboarding. It also acts as the view for an
 * OnboardingPresentor, which is asked for data about the device's temporary user as soon as the
 * screen is created. Both buttons show the progress HUD, start the next activity in a cleared task
 * and finish this one, and onDestroy then dismisses the HUD. The presenter can redirect to the
 * no-internet or warning screen, and each of those paths also finishes this activity. Choosing
 * onboarding saves a flag in the shared preferences that MapActivity reads on later launches.
 */
package des.brain.ga.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;

import des.brain.ga.R;
import des.brain.ga.model.onboarding.TmpUser;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.onboarding.OnboardingActivityUPD;
import des.brain.ga.ui.fragments.onboarding.presentors.OnboardingPresentor;
import des.brain.ga.ui.fragments.onboarding.presentors.OnboardingView;
import des.brain.ga.utils.Utils;

public class ChooseLoginOrOnboarding extends AppCompatActivity implements OnboardingView{

    OnboardingPresentor onboardingPresentor;

    private SharedPreferences prefs = null;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_login_or_onboarding);
        ButterKnife.bind(this);

        // This is the same preferences file MapActivity reads, so flags written here steer its
        // routing.
        prefs = getSharedPreferences("des.brain.ga", MODE_PRIVATE);

        onboardingPresentor = new OnboardingPresentor(this, this);
        // The request starts before hud is assigned below, so a showLoading call that reaches this
        // activity before that line finds hud null and is skipped.
        onboardingPresentor.getDataByTmpUser(Utils.getUUIDdevice(this));

        hud = Utils.getKProgressHUD(this);
    }

    @OnClick(R.id.login)
    public void goToLogin(){

        showLoading();

        Intent mainAct = new Intent(ChooseLoginOrOnboarding.this, MainActivity.class);
        mainAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mainAct.putExtra("isGoToLogin", true);
        startActivity(mainAct);
        finish();
    }

    @OnClick(R.id.onboarding)
    public void goToOnboarding(){

        showLoading();

        boolean onboardingMode = true;

        // With this flag true, MapActivity sends later launches straight to OnboardingActivityUPD,
        // unless a pending password creation or skipOnboarding comes first in its checks.
        prefs.edit().putBoolean("onboardingMode", onboardingMode).apply();

        Intent onb = new Intent(this, OnboardingActivityUPD.class);
        onb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(onb);
        finish();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void setDataByTmpUser(TmpUser user) {

    }

    @Override
    public void setNoInternetFragment() {
        Intent inet = new Intent(this, NoInternetActivity.class);
        inet.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(inet);
        finish();
    }

    @Override
    public void setWarningFragment() {
        Intent warn = new Intent(this, WarningActivity.class);
        warn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(warn);
        finish();
    }

    @Override
    public void showLoading() {
        try {
            if (hud != null && !hud.isShowing()) {
                hud.show();
            }
        }catch (Exception e){}
    }

    @Override
    public void hideLoading() {
        try {
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        }catch (Exception e){}
    }
}
