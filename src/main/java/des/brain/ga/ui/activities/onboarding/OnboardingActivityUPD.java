/*
 * Runs a one-screen onboarding flow that swaps pre-built page fragments into a single frame, based
 * on the history the server holds for this device. onCreate builds every page with init, creates
 * the presenter, then asks it for data keyed by the device UUID. The presenter answers through
 * setDataByTmpUser, and recoveryHistory picks the starting page from that answer. The presenter
 * also uses the other view callbacks to show or hide the progress HUD and the no-internet and
 * warning pages. onResume starts or stops the upload service according to connectivity and the
 * upload queue, and onActivityResult forwards certain results to specific pages.
 */
package des.brain.ga.ui.activities.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import des.brain.ga.R;
import des.brain.ga.db.DB;
import des.brain.ga.model.login.User;
import des.brain.ga.model.onboarding.TmpUser;
import des.brain.ga.services.UploadVideoService;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.NoInternetFragment;
import des.brain.ga.ui.fragments.WarningFragment;
import des.brain.ga.ui.fragments.onboarding.Page1Fragment;
import des.brain.ga.ui.fragments.onboarding.Page1_5Fragment;
import des.brain.ga.ui.fragments.onboarding.Page1_5_1Fragment;
import des.brain.ga.ui.fragments.onboarding.Page1_5_1_1Fragment;
import des.brain.ga.ui.fragments.onboarding.Page1_5_5Fragment;
import des.brain.ga.ui.fragments.onboarding.Page1_5_8Fragment;
import des.brain.ga.ui.fragments.onboarding.Page1_5_8_1Fragment;
import des.brain.ga.ui.fragments.onboarding.Page2Fragment;
import des.brain.ga.ui.fragments.onboarding.Page2_5Fragment;
import des.brain.ga.ui.fragments.onboarding.Page2_8Fragment;
import des.brain.ga.ui.fragments.onboarding.Page2_8_1Fragment;
import des.brain.ga.ui.fragments.onboarding.Page2_8_2Fragment;
import des.brain.ga.ui.fragments.onboarding.Page2_8_3Fragment;
import des.brain.ga.ui.fragments.onboarding.Page2_8_4Fragment;
import des.brain.ga.ui.fragments.onboarding.Page3Fragment;
import des.brain.ga.ui.fragments.onboarding.Page4Fragment;
import des.brain.ga.ui.fragments.onboarding.Page5Fragment;
import des.brain.ga.ui.fragments.onboarding.Page5_1Fragment;
import des.brain.ga.ui.fragments.onboarding.Page6Fragment;
import des.brain.ga.ui.fragments.onboarding.Page7Fragment;
import des.brain.ga.ui.fragments.onboarding.Page8Fragment;
import des.brain.ga.ui.fragments.onboarding.Page9_1Fragment;
import des.brain.ga.ui.fragments.onboarding.Page9_2Fragment;
import des.brain.ga.ui.fragments.onboarding.presentors.OnboardingPresentor;
import des.brain.ga.ui.fragments.onboarding.presentors.OnboardingView;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticNames;
import des.brain.ga.utils.Utils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;

public class OnboardingActivityUPD extends LocalizationActivity implements OnboardingView {

    /**
     * One instance of each page is made in init and reused, so switching back to a page puts the
     * same fragment object into the frame again.
     */
    Page1Fragment page1Fragment;
    Page2Fragment page2Fragment;
    Page2_5Fragment page2_5Fragment;
    Page2_8Fragment page2_8Fragment;
    Page2_8_1Fragment page2_8_1Fragment;
    Page2_8_2Fragment page2_8_2Fragment;
    Page2_8_3Fragment page2_8_3Fragment;
    Page2_8_4Fragment page2_8_4Fragment;
    Page3Fragment page3Fragment;
    Page4Fragment page4Fragment;
    Page5Fragment page5Fragment;
    Page5_1Fragment page5_1Fragment;
    Page6Fragment page6Fragment;
    Page7Fragment page7Fragment;
    Page8Fragment page8Fragment;
    Page9_1Fragment page9_1Fragment;
    Page9_2Fragment page9_2Fragment;
    NoInternetFragment noInternetFragment;
    Page1_5_1_1Fragment page1_5_1_1Fragment;
    Page1_5_1Fragment page1_5_1Fragment;
    Page1_5_5Fragment page1_5_5Fragment;
    Page1_5_8_1Fragment page1_5_8_1Fragment;
    Page1_5_8Fragment page1_5_8Fragment;
    Page1_5Fragment page1_5Fragment;
    WarningFragment warningFragment;

    /**
     * Holds the last history result from the presenter; launchMainActivity checks it to decide
     * whether to pass the latest response id.
     */
    private TmpUser tmpUser;
    OnboardingPresentor onboardingPresentor;
    /**
     * Opened in onCreate and written by recoveryHistory, which sets the skipOnboarding flag.
     */
    private SharedPreferences prefs = null;
    private KProgressHUD hud;

    /**
     * Counts taps on the hidden device-id control; it is reset on every resume and after each
     * reveal.
     */
    private int countShowDeviceId = 0;

    @BindView(R.id.deviceId)
    EditText deviceIdET;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);
        Utils.hideKeyboard(this);
        // init runs before the presenter exists, so every page field is set before any presenter
        // callback can switch to it.
        init();
        onboardingPresentor = new OnboardingPresentor(this, this);
        hud = Utils.getKProgressHUD(this);

        // prefs and hud are both ready before the request below, because answering it can call
        // recoveryHistory, which writes prefs, or showLoading, which uses hud.
        prefs = getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE);
        onboardingPresentor.getDataByTmpUser(Utils.getUUIDdevice(OnboardingActivityUPD.this));
        tmpUser = null;
    }

    /**
     * Creates every page up front; only the no-internet and warning pages get setGuest(true).
     */
    public void init() {
        page1Fragment = new Page1Fragment();
        page2Fragment = new Page2Fragment();
        
        page2_5Fragment = new Page2_5Fragment();
        
        page2_8Fragment = new Page2_8Fragment();
        page2_8_1Fragment = new Page2_8_1Fragment();
        page2_8_2Fragment = new Page2_8_2Fragment();
        page2_8_3Fragment = new Page2_8_3Fragment();
        page2_8_4Fragment = new Page2_8_4Fragment();
        
        page3Fragment = new Page3Fragment();
        page4Fragment = new Page4Fragment();
        
        page5Fragment = new Page5Fragment();
        page5_1Fragment = new Page5_1Fragment();
        
        page6Fragment = new Page6Fragment();
        page7Fragment = new Page7Fragment();
        page8Fragment = new Page8Fragment();
        page9_1Fragment = new Page9_1Fragment();
        page9_2Fragment = new Page9_2Fragment();
        
        noInternetFragment = new NoInternetFragment();
        page1_5_1_1Fragment = new Page1_5_1_1Fragment();
        page1_5_1Fragment = new Page1_5_1Fragment();
        page1_5_5Fragment = new Page1_5_5Fragment();
        page1_5_8_1Fragment = new Page1_5_8_1Fragment();
        page1_5_8Fragment = new Page1_5_8Fragment();
        page1_5Fragment = new Page1_5Fragment();

        noInternetFragment.setGuest(true);
        warningFragment = new WarningFragment();
        warningFragment.setGuest(true);
    }

    /**
     * Each setter swaps its matching pre-built page into the frame under its own tag; they are
     * public so other code holding this activity can move through the flow.
     */
    public void setPage2_5Fragment() { set_current_fragment(page2_5Fragment, "page2_5Fragment"); }
    public void setPage2_8Fragment() { set_current_fragment(page2_8Fragment, "page2_8Fragment"); }
    public void setPage2_8_1Fragment() { set_current_fragment(page2_8_1Fragment, "page2_8_1Fragment"); }
    public void setPage2_8_2Fragment() { set_current_fragment(page2_8_2Fragment, "page2_8_2Fragment"); }
    public void setPage2_8_3Fragment() { set_current_fragment(page2_8_3Fragment, "page2_8_3Fragment"); }
    public void setPage2_8_4Fragment() { set_current_fragment(page2_8_4Fragment, "page2_8_4Fragment"); }

    public void setPage1Fragment() {
        set_current_fragment(page1Fragment, "page1Fragment");
    }
    public void setPage2Fragment() {
        set_current_fragment(page2Fragment, "page2Fragment");
    }
    public void setPage3Fragment() {
        set_current_fragment(page3Fragment, "page3Fragment");
    }
    public void setPage4Fragment() {
        set_current_fragment(page4Fragment, "page4Fragment");
    }
    public void setPage5Fragment() {
        set_current_fragment(page5Fragment, "page5Fragment");
    }
    public void setPage5_1Fragment() {
        set_current_fragment(page5_1Fragment, "page5_1Fragment");
    }
    public void setPage6Fragment() {
        set_current_fragment(page6Fragment, "page6Fragment");
    }
    public void setPage7Fragment() {
        set_current_fragment(page7Fragment, "page7Fragment");
    }
    public void setPage8Fragment() {
        set_current_fragment(page8Fragment, "page8Fragment");
    }
    public void setPage9_1Fragment() {
        set_current_fragment(page9_1Fragment, "page9_1Fragment");
    }
    public void setPage9_2Fragment() {
        set_current_fragment(page9_2Fragment, "page9_2Fragment");
    }
    public void setPage1_5_1_1Fragment() { set_current_fragment(page1_5_1_1Fragment, "page1_5_1_1Fragment"); }
    public void setPage1_5_1Fragment() { set_current_fragment(page1_5_1Fragment, "page1_5_1Fragment"); }
    public void setPage1_5_5Fragment() { set_current_fragment(page1_5_5Fragment, "page1_5_5Fragment"); }
    public void setPage1_5_8_1Fragment() { set_current_fragment(page1_5_8_1Fragment, "page1_5_8_1Fragment"); }
    public void setPage1_5_8Fragment() { set_current_fragment(page1_5_8Fragment, "page1_5_8Fragment"); }
    public void setPage1_5Fragment() { set_current_fragment(page1_5Fragment, "page1_5Fragment"); }

    /**
     * Back finishes the whole onboarding, and since page switches are never added to the back
     * stack, there is no earlier page to return to anyway.
     */
    @Override
    public void onBackPressed() {
        closeOnboarding();
    }

    /**
     * replace removes whatever fragment is in frame_layout, and the transaction is not put on the
     * back stack. If beginning or committing throws (for example, commit after the state is saved
     * raises IllegalStateException), the catch drops the switch and the current page stays.
     */
    public void set_current_fragment(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, fragment, tag);
            fragmentTransaction.commit();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come to the activity and are passed on by request code: 129742 goes to both
        // page5 and page7, the onboarding upload code goes to page2, and any other code reaches
        // only the superclass. The null checks pass once init has run.
        if (requestCode == 129742) {
            if(page5Fragment != null) {
                page5Fragment.onActivityResult(requestCode,resultCode,data);
            }
            if(page7Fragment != null) {
                page7Fragment.onActivityResult(requestCode, resultCode, data);
            }
        }else if (requestCode == StaticNames.REQ_CODE_UPLOAD_VIDEO_ONBOARDING) {
            if(page2Fragment != null) {
                page2Fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Both branches clear the task above MainActivity and finish this activity so onboarding is
     * not left on the stack. The only difference is the extra: it is added only when a history
     * result exists and its comment count is non-zero, and the id is sent as a String.
     */
    public void launchMainActivity() {
        if(tmpUser != null) {
            Intent intent = new Intent(OnboardingActivityUPD.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (tmpUser.getData().getResponse_comments_count() != 0) {
                intent.putExtra("latest_response_video_element_id", String.valueOf(tmpUser.getData().getLatest_response_video_element_id()));
            }
            startActivity(intent);
            finish();
        }
        else {
            Intent intent = new Intent(OnboardingActivityUPD.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Currently the same as launchMainActivity; no video-specific extra is added.
     */
    public void launchMainActivityShowVideo() {
        launchMainActivity();
    }

    public void closeOnboarding() {
        finish();
    }

    /**
     * A hidden reveal: taps 1–10 only raise the counter from 0 to 10, and the 11th tap sees a
     * count of at least 10. That tap shows the UUID in an error-style toast, copies it to the
     * clipboard and resets the counter, so the next reveal again needs 11 taps. A clipboard
     * failure is ignored.
     */
    @OnClick(R.id.showDeviceId)
    public void showDeviceId() {
        if(countShowDeviceId >= 10) {
            String uuid = Utils.getUUIDdevice(this);
            Toasty.error(this, uuid, Toast.LENGTH_LONG, false).show();
            countShowDeviceId = 0;
            try {
                setClipboard(getApplicationContext(), uuid);
            } catch (Exception e) {
            }
        }
        else {
            countShowDeviceId++;
        }
    }

    /**
     * Below Honeycomb it uses the old text ClipboardManager; from Honeycomb on it sets a
     * plain-text ClipData labelled "Copied Text".
     */
    private void setClipboard(Context context, String text) {
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        countShowDeviceId = 0;
        // The upload service is started only when it is not already running, the device is online,
        // and the current Realm queue has at least one upload. On Android O and later it must be
        // started as a foreground service.
        if (!Utils.isMyServiceRunning(UploadVideoService.class,OnboardingActivityUPD.this) && Utils.isOnline(OnboardingActivityUPD.this)) {
            Realm realm = Realm.getDefaultInstance();
            DB db = new DB();
            // Any exception here, including a null queue from getCurrentQue, is swallowed and no
            // service is started. realm.close() is outside the try, so the Realm instance is
            // closed either way.
            try {
                if (db.getCurrentQue(realm).getUploadVideos().size() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(OnboardingActivityUPD.this, new Intent(OnboardingActivityUPD.this, UploadVideoService.class));
                    } else {
                        startService(new Intent(OnboardingActivityUPD.this, UploadVideoService.class));
                    }
                }
            } catch (Exception e) {
            }
            realm.close();
        }else if(Utils.isMyServiceRunning(UploadVideoService.class,OnboardingActivityUPD.this)&&!Utils.isOnline(OnboardingActivityUPD.this)) {
            stopService(new Intent(OnboardingActivityUPD.this, UploadVideoService.class));
        }
    }

    /**
     * Precondition: tmpUser and its data must be non-null, since both are dereferenced. Expert
     * responses are the comment count when positive, otherwise the response-video count; for
     * example, 0 comments and 2 response videos gives 2. A server sent count of 0 falls back to
     * the locally stored countOfsendVideo. Any mix with responses > 0 but sentVideos == 0 matches
     * no branch and leaves the frame unchanged.
     */
    public void recoveryHistory(TmpUser tmpUser) {
        this.tmpUser = tmpUser;
        User user = tmpUser.getData().getUser();
        int commentsFromExperts = tmpUser.getData().getResponse_comments_count();
        int sentVideos = tmpUser.getData().getSent_videos_count();
        int responseVideos = tmpUser.getData().getResponse_videos_count();
        int expertResponses = commentsFromExperts > 0 ? commentsFromExperts : responseVideos;
        if (sentVideos == 0) {
            sentVideos = HawkUtils.get_int_hawk("countOfsendVideo");
        }

        // Nothing on record and no user: the flow starts fresh and skipOnboarding is cleared.
        if (user == null && expertResponses == 0 && sentVideos == 0) {
            prefs.edit().putBoolean("skipOnboarding", false).apply();
            setPage1Fragment();
        } else if (expertResponses > 0 && user == null && sentVideos > 0) {
            setPage7Fragment();
        } else if (expertResponses > 0 && user != null && sentVideos > 0) {
            // With a stored access token the user sees page8 and later launches skip onboarding.
            // Without one, MainActivity is opened with isGoToLogin and this activity finishes.
            if(HawkUtils.get_string_hawk("access_token") != null) {
                setPage8Fragment();
                prefs.edit().putBoolean("skipOnboarding", true).apply();
            }
            else {
                final Intent newIntent = new Intent(this, MainActivity.class);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.putExtra("isGoToLogin", true);
                startActivity(newIntent);
                finish();
            }
        } else if (expertResponses == 0 && user == null && sentVideos > 0) {
            setPage9_1Fragment();
        } else if (expertResponses == 0 && user != null && sentVideos > 0) {
            setPage9_2Fragment();
        } else if (expertResponses == 0 && user != null && sentVideos == 0) {
            setPage9_1Fragment();
        }
    }

    /**
     * Presenter callback for the device history request started in onCreate; all page selection
     * happens in recoveryHistory.
     */
    @Override
    public void setDataByTmpUser(TmpUser tmpUser) {
        recoveryHistory(tmpUser);
    }

    @Override
    public void showLoading() {
        try {
            // Shows the HUD only when it is not already visible, and hideLoading dismisses it only
            // when it is visible. Exceptions from the HUD are ignored in both.
            if (hud != null && !hud.isShowing()) {
                hud.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The no-internet and warning pages use the same frame as the flow pages, with fixed tags, and
     * replace whatever page is current.
     */
    @Override
    public void setNoInternetFragment() {
        set_current_fragment(noInternetFragment, "no_internet");
    }

    @Override
    public void setWarningFragment() {
        set_current_fragment(warningFragment, "warning_fragment");
    }
}
