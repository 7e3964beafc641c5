/*
 * Hosts the app's main screen, a drawer-driven container in which the video list, upload, card,
 * payment, profile, login and other screens replace one another, with a search bar, a collapsing
 * header and first-run panels. onCreate judges authentication from the stored access token, builds
 * the drawer and the reusable screen instances, then picks the first screen from intent extras.
 * Later navigation goes through screen setters that adjust search and header and funnel into
 * set_current_fragment, which records currentFragmentTag; onActivityResult, onRecreate and
 * setLastFragment all read that shared tag. A 30-second timer, connectivity callbacks and onResume
 * start or stop the background upload service when the local upload queue holds videos, while
 * EventBus progress events drive the upload panel. Logout wipes local storage and restarts the
 * screen.
 */
package des.brain.ga.ui.activities.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.login.LoginManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.db.DB;
import des.brain.ga.model.EventProgress;
import des.brain.ga.model.EventUploadService;
import des.brain.ga.model.firebase.TokenReq;
import des.brain.ga.services.UploadVideoService;
import des.brain.ga.ui.activities.MapActivity;
import des.brain.ga.ui.activities.reset_psw.ResetPsw1stFragment;
import des.brain.ga.ui.fragments.InDeveloping;
import des.brain.ga.ui.fragments.NoInternetFragment;
import des.brain.ga.ui.fragments.TermOfUse;
import des.brain.ga.ui.fragments.WarningFragment;
import des.brain.ga.ui.fragments.cards_fragments.credit_card_add.AddCCFragment;
import des.brain.ga.ui.fragments.cards_fragments.credit_card_list.CreditCardsFragment;
import des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_add.AddCCForPayFragment;
import des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_list.ChooseCCForPayFragment;
import des.brain.ga.ui.fragments.login.LoginFragment;
import des.brain.ga.ui.fragments.offline_video_list.OfflineFragment;
import des.brain.ga.ui.fragments.profile.create_player_acc.CreatePlAccFragment;
import des.brain.ga.ui.fragments.profile.def_mess.DeffMessageFragment;
import des.brain.ga.ui.fragments.profile.user_porfile.ProfileFragment;
import des.brain.ga.ui.fragments.registration.RegFragment;
import des.brain.ga.ui.fragments.transaction_list.TransactionsFragment;
import des.brain.ga.ui.fragments.video_item.VideoSingleFragmentUPD;
import des.brain.ga.ui.fragments.video_list.VideoListFragment;
import des.brain.ga.ui.upload_video.UploadVideoFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.CustomLocalizationActivity;
import des.brain.ga.utils.CustomLocalizationActivityDelegate;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.custom_view.PopUp;
import des.brain.ga.utils.firebase.TokenHelper;

import io.realm.Realm;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MainView so MainPresenter can call back into it, and acts as drawer, connectivity and
 * app-bar offset listener. The connectivity listener is added in onCreate and removed in
 * onDestroy, while the offset listener is added in onResume and removed in onStop.
 */
public class MainActivity extends CustomLocalizationActivity implements NavigationView.OnNavigationItemSelectedListener,
        InternetConnectivityListener,
        AppBarLayout.OnOffsetChangedListener,
        MainView {
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Private preferences used here only for the firstrun flag; it is assigned in onCreate, so
     * onResume and the language handlers rely on onCreate having run first.
     */
    private SharedPreferences prefs = null;

    /**
     * Views bound by ButterKnife in onCreate; they are null until ButterKnife.bind runs, so
     * nothing may touch them before setContentView and bind.
     */
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.panelUpload)
    RelativeLayout panelUploadLL;
    @BindView(R.id.Bar1)
    ProgressBar progressBar;
    @BindView(R.id.parentHeader)
    RelativeLayout parentHeader;
    @BindView(R.id.searchET)
    EditText searchET;
    @BindView(R.id.panelSearch)
    RelativeLayout panelSearch;
    @BindView(R.id.profile)
    ImageView profileImg;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.chooseLanguagePanel)
    RelativeLayout chooseLanguagePanelRL;
    @BindView(R.id.termOfUsePanel)
    RelativeLayout termOfUsePanelRL;
    @BindView(R.id.termOfUseTxt)
    TextView termOfUseTxtTV;

    /**
     * Tag of the screen most recently passed to set_current_fragment. It starts as the video list
     * tag, is written into the intent on recreation, and decides which fragments receive
     * onActivityResult.
     */
    String currentFragmentTag = "video_list_fragment";
    Fragment currentFragment;

    /**
     * Screen instances created once in initFragments and reused on each visit, so state set on
     * them, such as a transaction id, carries over between visits. Upload, archive, card add,
     * create profile and default message screens instead get a fresh instance each time, and login
     * replaces this field on every call.
     */
    VideoListFragment videoListFragment;
    ChooseCCForPayFragment paymentFragmentCCList;
    AddCCForPayFragment addCCForPayFragment;

    VideoSingleFragmentUPD videoSingleFragment;
    InDeveloping inDeveloping;
    NoInternetFragment noInternetFragment;
    CreditCardsFragment creditCardsFragment;
    TransactionsFragment transactionsFragment;
    UploadVideoFragment uploadVideoFragment;
    ProfileFragment profileFragment;
    WarningFragment warningFragment;
    OfflineFragment offlineFragment;
    LoginFragment loginFragment;
    RegFragment regFragment;
    TermOfUse termOfUse;
    ResetPsw1stFragment resetPsw1stFragment;


    Stripe stripe;


    /**
     * True while the header profile image is shown, so onOffsetChanged only acts when the offset
     * crosses between 0 and a negative value instead of on every scrolled pixel.
     */
    boolean isShowProfImg = true;
    boolean isBlurHeader = false;
    /**
     * When true, back presses work without connectivity. The login and offline screens set it,
     * most online-only screens clear it, and some setters such as upload, warning and single video
     * leave it unchanged.
     */
    boolean isOfflineMode = false;
    /**
     * Stays true until the debounced search field first holds non-whitespace text; while true,
     * text changes are ignored and clearSearch does not reset the list.
     */
    boolean isFirstSearch = true;
    /**
     * Set once in onCreate; it selects the drawer menu, the title, which branch handles drawer
     * taps and whether the home screen may load the online list.
     */
    boolean isAuth = false;

    /**
     * Launch extras read in onCreate; they decide the first screen and whether a single video is
     * opened on top of it.
     */
    boolean isGoToUploadVideo = false;
    boolean isGoToLogin = false;
    String latest_response_video_element_id = null;

    private InternetAvailabilityChecker mInternetAvailabilityChecker;
    /**
     * Created in onCreate with this activity as both context and MainView; used here for the
     * update check and for logout.
     */
    private MainPresenter homePresenter;
    /**
     * Periodic upload-service check started by uploadServiceChecker and cancelled in onDestroy.
     */
    private Timer timer;

    /**
     * The order of steps matters: initNavigation reads isAuth for the title and menu, so isAuth is
     * set first, and initFragments runs before any screen setter because the setters use the
     * instances it creates.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        prefs = getSharedPreferences("des.brain.ga", MODE_PRIVATE);

        // Authentication is judged only by whether an access token is stored, not by its validity;
        // removing that key on logout is what makes the restarted screen a guest screen.
        isAuth = HawkUtils.get_string_hawk("access_token") != null;

        initNavigation();
        homePresenter = new MainPresenter(this, this);
        homePresenter.isNeedUpdate();

        initFragments();

        Intent intent = getIntent();
        if (intent != null) {
            isGoToUploadVideo = intent.getBooleanExtra("isGoToUploadVideo", false);
            isGoToLogin = intent.getBooleanExtra("isGoToLogin", false);
            latest_response_video_element_id = intent.getStringExtra("latest_response_video_element_id");
        }

        stripe = new Stripe(MainActivity.this,
                PaymentConfiguration.getInstance(MainActivity.this).getPublishableKey());

        setHeaderProfImg();

        // Chooses the first screen. The login flag wins over the upload flag, so with both extras
        // true the login screen opens with drawer item 3 selected; with neither, the screen saved
        // by onRecreate or the home screen is restored.
        if (isGoToLogin) {
            setLoginFragment(3);
        } else if (!isGoToUploadVideo) {
            setLastFragment();
        } else {
            setUploadVideo();
        }

        // After registration, onInternetConnectivityChanged starts or stops the upload service as
        // connectivity changes.
        mInternetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        mInternetAvailabilityChecker.addInternetConnectivityListener(this);

        listenerSearchField();

        // Starts the 30-second timer that keeps retrying the upload service start for as long as
        // this activity exists.
        uploadServiceChecker();

        // Opens the single-video screen on top of the screen just chosen, so back returns to it;
        // guests never reach it even when the extra is present.
        if (latest_response_video_element_id != null && isAuth) {
            setVideoSingleFragment(latest_response_video_element_id);
        }
    }

    /**
     * Restores the screen recorded by onRecreate. Only the profile tag is restored as such; any
     * other tag, for example credit_cards, falls back to setHomeFragment, which in turn picks the
     * online list or the offline screen.
     */
    public void setLastFragment() {
        Intent intent = getIntent();
        String tag = intent.getStringExtra("currentFragmentTag");
        if (tag != null && !tag.isEmpty()) {
            currentFragmentTag = tag;
        }
        if (currentFragmentTag.equals("profile_fragment")) {
            hideSearch();
            setProfileFragment();
        } else {
            setHomeFragment();
        }
    }

    /**
     * Guests get the alternative drawer menu in place of the default one, which changes both the
     * item positions used by setNavigationViewSelected and the item ids handled in
     * onNavigationItemSelected.
     */
    public void initNavigation() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(isAuth
                ? getResources().getString(R.string.menu_home)
                : getResources().getString(R.string.menu_my_videos)
        );
        navigationView.setNavigationItemSelectedListener(this);
        if (!isAuth) {
            Menu menu = navigationView.getMenu();
            menu.clear();
            navigationView.inflateMenu(R.menu.activity_home_drawer_alternative);
        }

    }

    /**
     * Returned to the localization delegate; when it runs it writes currentFragmentTag into the
     * activity's intent so setLastFragment can read it back after recreation.
     */
    @Override
    public CustomLocalizationActivityDelegate.Recreate onRecreate() {
        return (activity) -> {
            activity.getIntent().putExtra("currentFragmentTag", currentFragmentTag);
        };
    }

    /**
     * Must run before any screen setter. Calling it again would replace every reusable instance,
     * losing state set on the earlier ones.
     */
    public void initFragments() {
        videoListFragment = new VideoListFragment();
        paymentFragmentCCList = new ChooseCCForPayFragment();
        addCCForPayFragment = new AddCCForPayFragment();
        videoSingleFragment = new VideoSingleFragmentUPD();
        inDeveloping = new InDeveloping();
        noInternetFragment = new NoInternetFragment();
        creditCardsFragment = new CreditCardsFragment();
        transactionsFragment = new TransactionsFragment();
        uploadVideoFragment = new UploadVideoFragment();
        profileFragment = new ProfileFragment();
        warningFragment = new WarningFragment();
        offlineFragment = new OfflineFragment();
        loginFragment = new LoginFragment();
        regFragment = new RegFragment();
        resetPsw1stFragment = new ResetPsw1stFragment();
        termOfUse = new TermOfUse();
    }

    /**
     * Loads the stored photo URL with Picasso into a square of STATIC_BIG_SIZE per side, fitted
     * inside, using the default profile drawable if loading fails; with no stored URL the default
     * is set as the background instead.
     */
    public void setHeaderProfImg() {
        String userPhotoUrl = HawkUtils.get_string_hawk("user_photo");
        Log.e("Tag", "Photo Url: " + userPhotoUrl);
        if (userPhotoUrl != null) {
            Picasso.get().load(userPhotoUrl).error(R.drawable.profile_img).resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE).centerInside().into(profileImg);
        } else {
            profileImg.setBackgroundResource(R.drawable.profile_img);
        }
    }

    /**
     * The list is reset directly only after a real search has happened. Setting empty text also
     * reaches the debounced listener, which then searches for the empty string once isFirstSearch
     * is false.
     */
    @OnClick(R.id.clearSearching)
    public void clearSearch() {
        searchET.setText("");
        if (videoListFragment != null && !isFirstSearch) {
            videoListFragment.resetAll();
        }
    }


    /**
     * Debounces input by one second, so quickly typing four letters yields one search for the
     * final text. Whitespace-only text cannot start searching, but once non-blank text has been
     * seen, every later change, including clearing to empty, is logged as an event and passed to
     * the home list fragment.
     */
    public void listenerSearchField() {
        RxTextView.textChanges(searchET)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribe(textset -> {
                    String searchTxt = textset.toString();
                    if (!searchTxt.replaceAll("\\s", "").isEmpty()) {
                        if (isFirstSearch) {
                            isFirstSearch = false;
                        }
                    }
                    if (!isFirstSearch) {
                        if (videoListFragment != null) {
                            CustomEvents.searchVideo(this, searchTxt);
                            videoListFragment.searchData(searchTxt);
                        }
                    }
                });
    }

    /**
     * Pins the header by clearing its scroll flags, while enableScrolling puts back the value 5;
     * both reassign the layout params so the AppBarLayout applies the change.
     */
    public void disableScrolling() {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) parentHeader.getLayoutParams();
        params.setScrollFlags(0);
        parentHeader.setLayoutParams(params);
    }

    public void enableScrolling() {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) parentHeader.getLayoutParams();
        params.setScrollFlags(5);
        parentHeader.setLayoutParams(params);
    }

    /**
     * Logs the click and opens the drawer only when it is closed, so tapping while it is open
     * sends no extra event.
     */
    @OnClick(R.id.ham)
    public void openMenu() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            CustomEvents.generalEvent(this, "clc_menu");
            drawer.openDrawer(GravityCompat.START);
        }
    }


    /**
     * Back first closes an open drawer. Otherwise, on online-only screens back pops the stack only
     * when the device is online, so without a connection it does nothing there, while login and
     * offline screens allow it at any time.
     */
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (!isOfflineMode) {
                if (Utils.isOnline(this)) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Runs on the main thread while the activity is started. Status -1 shows progress, 0 is
     * handled as success and 1 as failure; any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventProgress event) {
        int progress = (int) event.getProgress();
        int status = (int) event.getStatus();
        if (status == -1) {
            if (panelUploadLL.getVisibility() != View.VISIBLE) {
                panelUploadLL.setVisibility(View.VISIBLE);
            }
            // Progress is capped at 99 so the bar cannot show completion before the success event;
            // a progress of 100 shows as 99.
            progressBar.setProgress(progress < 99 ? progress : 99);
        } else if (status == 0) {
            Log.e(TAG, "Successfully uploaded!");
            try {
                // After two seconds the panel is hidden and the list is refreshed by calling its
                // onResume, only if the fragment tagged video_list_fragment is visible; the
                // archive list shares that tag, so it may be the one refreshed.
                new Handler().postDelayed(() -> {
                    if (panelUploadLL.getVisibility() != View.GONE) {
                        panelUploadLL.setVisibility(View.GONE);
                    }
                    // refresh list
                    VideoListFragment fragment = (VideoListFragment) getSupportFragmentManager().findFragmentByTag("video_list_fragment");
                    if (fragment != null && fragment.isVisible()) {
                        fragment.onResume();
                    }
                }, 2000);
            } catch (final Exception e) {
                Log.e(TAG, "Exception", e);
                if (panelUploadLL.getVisibility() != View.GONE) {
                    panelUploadLL.setVisibility(View.GONE);
                }
                showToast(R.string.error_something);
            }
        } else if (status == 1) {
            Log.e(TAG, "Uploading error!");
            if (panelUploadLL.getVisibility() != View.GONE) {
                panelUploadLL.setVisibility(View.GONE);
            }
            showToast(R.string.error_something);
        }
    }

    /**
     * Runs on every return to the screen. On first run both panels appear, and since the flag is
     * cleared only when a language is chosen, they reappear on each resume until then.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (prefs.getBoolean("firstrun", true)) {
            showChoseLngPanel();
            showTermOfUsePanel();
        }

        Log.e("firebase", String.valueOf(HawkUtils.get_string_hawk("user_token_firebase") != null));

        // Requests a push token only when none is stored; success saves it, failure is only
        // logged, so the next resume tries again.
        if (HawkUtils.get_string_hawk("user_token_firebase") == null) {
            TokenHelper.getToken(new TokenHelper.TokenStatuses() {

                @Override
                public void token(String token) {
                    //save token
                    HawkUtils.save_string_hawk("user_token_firebase", token);
                }

                @Override
                public void onError(String err) {
                    Log.e("saveDataToCache", err);
                }
            });
        }

        // Sends the stored push token to the backend until a call succeeds: the flag becomes true
        // only in the success callback, and errors or thrown exceptions leave it false, so each
        // later resume retries.
        if (!HawkUtils.get_bool_hawk("firebaseTokenCreated")) {
            try {
                new DefaultApi().createToken(
                        Utils.getHeaderToken(),
                        new TokenReq(HawkUtils.get_string_hawk("user_token_firebase"))
                )

                        .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                        .subscribe(response -> {
                                    HawkUtils.save_boolean_hawk("firebaseTokenCreated", true);
                                }
                                , error -> {
                                    HawkUtils.save_boolean_hawk("firebaseTokenCreated", false);
                                });
            } catch (Exception ignored) {
            }
        }

        // Hidden on resume; the next status -1 progress event shows it again.
        if (panelUploadLL.getVisibility() == View.VISIBLE) {
            panelUploadLL.setVisibility(View.GONE);
        }
        // Starts the upload service when it is not running, the device is online and the Realm
        // upload queue holds at least one video, using a foreground start on Android O and later.
        // If it is running while offline it is stopped instead. An exception reading the queue
        // just skips the start.
        if (!Utils.isMyServiceRunning(UploadVideoService.class, this) && Utils.isOnline(this)) {
            Realm realm = Realm.getDefaultInstance();
            DB db = new DB();
            try {
                if (db.getCurrentQue(realm).getUploadVideos().size() > 0) {
                    // START UPLOADING IF HAVE VIDEO IN QUEUE
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent uploadingService = new Intent(this, UploadVideoService.class);
                        ContextCompat.startForegroundService(this, uploadingService);
                    } else {
                        startService(new Intent(this, UploadVideoService.class));
                    }
                }
            } catch (Exception ignored) {
            }
        } else if (Utils.isMyServiceRunning(UploadVideoService.class, this) && !Utils.isOnline(this)) {
            // STOP UPLOADING IF NO INTERNET
            stopService(new Intent(this, UploadVideoService.class));
        }
        // Paired with the removal in onStop, so header image toggling only happens while visible;
        // showHeader then resets the header offset.
        appBar.addOnOffsetChangedListener(this);
        showHeader();
    }


    /**
     * The terms link hides the terms panel and opens the full terms screen on the back stack.
     */
    @OnClick(R.id.termOfUseTxt)
    public void gotToTermOfUseScreen() {
        hideTermOfUsePanel();
        setTermOfUse();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so progress events posted while the activity is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        appBar.removeOnOffsetChangedListener(this);
    }

    /**
     * Cancels the upload timer and removes the connectivity listener; an exception at any point is
     * logged instead of propagating.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            timer.cancel();
            mInternetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }
    }

    /**
     * Handles taps against the menu that initNavigation inflated, so the ids checked depend on
     * isAuth. Each matched item logs an analytics event first. Guest items needing an account open
     * login with an item index: 1 for upload, which sets login's go-to-upload flag, 2 for archive,
     * 3 for login. The drawer is closed and true returned for every tap, matched or not.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        int id = item.getItemId();
        if (isAuth) {
            if (id == R.id.nav_home) {
                CustomEvents.generalEvent(this, "item_menu_home_clc");
                setHomeFragment();
            } else if (id == R.id.upload_video) {
                CustomEvents.generalEvent(this, "item_menu_upload_new_video_clc");
                hideSearch();
                setUploadVideo();
            } else if (id == R.id.nav_credit) {
                CustomEvents.generalEvent(this, "item_menu_credit_cards_clc");
                hideSearch();
                setCreditCards();
            } else if (id == R.id.nav_payments) {
                CustomEvents.generalEvent(this, "item_menu_payments_clc");
                hideSearch();
                setTransactionsFragment();
            } else if (id == R.id.nav_profile) {
                CustomEvents.generalEvent(this, "item_menu_profile_clc");
                hideSearch();
                setProfileFragment();
            } else if (id == R.id.nav_arhive) {
                CustomEvents.generalEvent(this, "item_menu_my_archived_videos_clc");
                hideSearch();
                setArchiveVideoFragment();
            } else if (id == R.id.nav_exit) {
                CustomEvents.generalEvent(this, "item_menu_exit_clc");
                showLogoutPopUp();
            }
        } else {
            if (id == R.id.nav_my_videos) {
                CustomEvents.generalEvent(this, "item_menu_my_videos_clc");
                setHomeFragment();
            } else if (id == R.id.nav_upload_new_video) {
                CustomEvents.generalEvent(this, "item_menu_upload_new_video_clc");
                setLoginFragment(1);
            } else if (id == R.id.nav_my_archived_videos) {
                CustomEvents.generalEvent(this, "item_menu_my_archived_videos_clc");
                setLoginFragment(2);
            } else if (id == R.id.nav_login) {
                CustomEvents.generalEvent(this, "item_menu_login_clc");
                setLoginFragment(3);
            } else if (id == R.id.nav_feedback) {
                CustomEvents.generalEvent(this, "item_menu_feedback_clc");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/ExamplePage"));
                startActivity(intent);
            }
        }

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Replaces the content frame with the fragment under the given tag and adds the transaction to
     * the back stack, so back returns to the previous screen. The commit runs later, but
     * currentFragmentTag changes at once, so code reading the tag right after sees the new screen
     * before it is attached.
     */
    public void set_current_fragment(final Fragment fragment, final String tag) {
        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
        currentFragmentTag = tag;
    }

    /**
     * Writes to the support action bar only when one is set; initNavigation calls it after
     * setSupportActionBar.
     */
    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Forwards results to fragments found by tag. Upload, payment and add-card-for-payment screens
     * receive them only when their tag is current; single video, profile and default message
     * screens receive them whenever present; login receives only request code 129742. One result
     * can therefore reach several fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult");
        // If upload video fragment exists
        Fragment uploadVideoFragment = getSupportFragmentManager().findFragmentByTag("upload_video");
        if (uploadVideoFragment != null) {
            if (currentFragmentTag.equals("upload_video")) {
                uploadVideoFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        // If single video fragment exists
        Fragment videoSingleFragment = getSupportFragmentManager().findFragmentByTag("single_video_fragment");
        if (videoSingleFragment != null) {
            videoSingleFragment.onActivityResult(requestCode, resultCode, data);
        }

        // If profile fragment exists
        Fragment profileFragment = getSupportFragmentManager().findFragmentByTag("profile_fragment");
        if (profileFragment != null) {
            profileFragment.onActivityResult(requestCode, resultCode, data);
        }

        // If def message fragment exists
        Fragment defMessFragment = getSupportFragmentManager().findFragmentByTag("def_messsage_fragment");
        if (defMessFragment != null) {
            defMessFragment.onActivityResult(requestCode, resultCode, data);
        }

        // If login fragment exists
        if (requestCode == 129742) {
            Fragment loginFragment = getSupportFragmentManager().findFragmentByTag("login_fragment");
            if (loginFragment != null) {
                loginFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        // If payment fragment exists
        Fragment paymentFragment = getSupportFragmentManager().findFragmentByTag("payment_fragment");
        if (paymentFragment != null) {
            if (currentFragmentTag.equals("payment_fragment")) {
                paymentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        // If add cred card payment fragment exists
        Fragment addCCForPayFragment = getSupportFragmentManager().findFragmentByTag("add_cred_card_fragment_for_payment");
        if (addCCForPayFragment != null) {
            if (currentFragmentTag.equals("add_cred_card_fragment_for_payment")) {
                addCCForPayFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Rebuilds a fragment's view by detaching and reattaching it in one transaction, without
     * adding a back stack entry.
     */
    public void reloadFragment(Fragment f) {
        getSupportFragmentManager().beginTransaction()
                .detach(f)
                .attach(f)
                .commit();
    }

    /**
     * Sets the app bar behavior's offset back to 0 and sends a one-pixel nested pre-scroll through
     * the root layout; nothing happens while the app bar has no behavior.
     */
    public void showHeader() {
        Log.e(TAG, "showHeader");
        CoordinatorLayout.LayoutParams mAppBarLP = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) mAppBarLP.getBehavior();
        if (behavior != null) {
            behavior.setTopAndBottomOffset(0);
            behavior.onNestedPreScroll(rootLayout, appBar, null, 0, 1, new int[2]);
        }
    }

    /**
     * MainView messages appear as short Snackbars on the root layout; this variant resolves the
     * string resource first.
     */
    @Override
    public void showToast(int idMsg) {
        showToast(getResources().getString(idMsg));
    }

    @Override
    public void showToast(String msg) {
        Snackbar.make(rootLayout, msg, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Posts to the UI thread so callers on any thread may use it, whereas showSearch sets
     * visibility directly and must run on the UI thread.
     */
    public void hideSearch() {
        runOnUiThread(() -> {
            panelSearch.setVisibility(View.GONE);
        });
    }

    public void showSearch() {
        panelSearch.setVisibility(View.VISIBLE);
    }

    public void appBarSetExpanded() {
        appBar.setExpanded(true);
    }

    /**
     * Marks profile as online-only, hides search, resets the header and selects drawer item 4 by
     * position.
     */
    public void setProfileFragment() {
        isOfflineMode = false;
        hideSearch();
        showHeader();
        set_current_fragment(profileFragment, "profile_fragment");
        setNavigationViewSelected(4);
    }

    /**
     * Shows the reused card-choice screen; the transaction id and origin flag are set after the
     * transaction is scheduled and overwrite those from any earlier visit.
     */
    public void setPaymentFragmentCCList(String transactionId, boolean fromVideoList) {
        isOfflineMode = false;
        hideSearch();
        showHeader();
        set_current_fragment(paymentFragmentCCList, "payment_fragment");
        if (paymentFragmentCCList != null) {
            paymentFragmentCCList.setTransactionId(transactionId);
            paymentFragmentCCList.setFromVideoList(fromVideoList);
        }
    }

    /**
     * Clears the reused reset-password screen before showing it under reg1_fragment with drawer
     * item 3 selected.
     */
    public void setResetPsw1stFragment() {
        hideSearch();
        showHeader();
        resetPsw1stFragment.clearView();
        set_current_fragment(resetPsw1stFragment, "reg1_fragment");
        setNavigationViewSelected(3);
    }

    public void setTermOfUse() {
        hideSearch();
        showHeader();
        set_current_fragment(termOfUse, "term_of_use");

    }

    /**
     * Each visit builds a new default-message screen in view mode; its tag is the one
     * onActivityResult looks for.
     */
    public void setDeffMessageFragment() {
        isOfflineMode = false;
        hideSearch();
        showHeader();
        DeffMessageFragment deffMessageFragment = new DeffMessageFragment();
        deffMessageFragment.setIsViewMode(true);
        set_current_fragment(deffMessageFragment, "def_messsage_fragment");
    }

    /**
     * A fresh upload screen each time, so no earlier upload state remains; onActivityResult
     * reaches it through the upload_video tag.
     */
    public void setUploadVideo() {
        hideSearch();
        showHeader();
        setNavigationViewSelected(1);
        set_current_fragment(new UploadVideoFragment(), "upload_video");
    }

    public void setRegFragment() {
        hideSearch();
        showHeader();
        setNavigationViewSelected(3);
        regFragment.clearView();
        set_current_fragment(regFragment, "login_reg_fragment");
    }

    public void setCreditCards() {
        hideSearch();
        showHeader();
        setNavigationViewSelected(2);
        isOfflineMode = false;
        set_current_fragment(creditCardsFragment, "credit_cards");
    }

    /**
     * The index both selects the drawer item and, when 1, sets the new login screen's go-to-upload
     * flag; any other value clears it. isOfflineMode is set so back works without a connection.
     */
    public void setLoginFragment(int naviItem) {
        hideSearch();
        showHeader();
        setNavigationViewSelected(naviItem);
        isOfflineMode = true;
        loginFragment = new LoginFragment();
        if (naviItem == 1) {
            loginFragment.setGoToUploadVideo(true);
        } else {
            loginFragment.setGoToUploadVideo(false);
        }
        set_current_fragment(loginFragment, "login_fragment");
    }

    public void setCreateProfileFragment() {
        hideSearch();
        showHeader();
        isOfflineMode = false;
        set_current_fragment(new CreatePlAccFragment(), "create_proff_fragment");
    }

    /**
     * Like the card-choice setter, but search and header are changed after the transaction is
     * scheduled and the ids are set.
     */
    public void setAddCCForPayFragment(String transactionId, boolean fromVideoList) {
        isOfflineMode = false;
        set_current_fragment(addCCForPayFragment, "add_cred_card_fragment_for_payment");
        if (addCCForPayFragment != null) {
            addCCForPayFragment.setTransactionId(transactionId);
            addCCForPayFragment.setFromVideoList(fromVideoList);
        }
        hideSearch();
        showHeader();
    }

    /**
     * Offline list screen, which allows back presses without connectivity.
     */
    public void setOfflineFragment() {
        isOfflineMode = true;
        set_current_fragment(offlineFragment, "offline_fragment");
        hideSearch();
        showHeader();
    }

    public void setWarningFragment() {
        hideSearch();
        showHeader();
        set_current_fragment(warningFragment, "warning_fragment");
    }

    public void setAddCCFragment() {
        isOfflineMode = false;
        hideSearch();
        showHeader();
        set_current_fragment(new AddCCFragment(), "add_credit_cards");
    }

    /**
     * Only an authenticated, online user gets the video list with search and drawer item 0; a
     * guest or an offline user gets the offline screen. The reused list is switched out of archive
     * mode first.
     */
    public void setHomeFragment() {
        if (isAuth) {
            if (Utils.isOnline(this)) {
                showHeader();
                showSearch();
                videoListFragment.setArchiveList(false);
                set_current_fragment(videoListFragment, "video_list_fragment");
                setNavigationViewSelected(0);
            } else {
                setOfflineFragment();
            }
        } else {
            setOfflineFragment();
        }
    }

    /**
     * Same as setNavigationViewSelected, but an exception is logged with its message instead of
     * being thrown.
     */
    public void setItemInMenu(int index) {
        try {
            setNavigationViewSelected(index);
        } catch (Exception e) {
            Log.e("main", e.getMessage());
        }
    }

    /**
     * Archive uses a new list in archive mode under the same video_list_fragment tag as home, so
     * the upload refresh finds it by that tag, while clearSearch and searches still act on the
     * home instance.
     */
    public void setArchiveVideoFragment() {
        isOfflineMode = false;
        hideSearch();
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArchiveList(true);
        set_current_fragment(fragment, "video_list_fragment");
        setNavigationViewSelected(5);
    }

    public void setTransactionsFragment() {
        isOfflineMode = false;
        hideSearch();
        showHeader();
        set_current_fragment(transactionsFragment, "transactions_fragment");
        setNavigationViewSelected(3);
    }

    public void setNoInternetFragment() {
        Log.e(TAG, "setNoInternetFragment");
        set_current_fragment(noInternetFragment, "no_internet");
        hideSearch();
        showHeader();
    }


    /**
     * Shows the reused single-video screen and sets the item id after scheduling, replacing any
     * earlier id.
     */
    public void setVideoSingleFragment(String id) {
        set_current_fragment(videoSingleFragment, "single_video_fragment");
        if (videoSingleFragment != null) {
            videoSingleFragment.setIdItem(id);
        }
        hideSearch();
        showHeader();
    }

    /**
     * Selects by position, not by id, in whichever menu initNavigation left in place, so the same
     * index can mean different items for guests and signed-in users.
     */
    public void setNavigationViewSelected(int index) {
        navigationView.getMenu().getItem(index).setChecked(true);
    }

    /**
     * Shows the profile image only at offset 0, fully expanded, and hides it once the bar scrolls
     * up, acting on changes only. isBlurHeader uses a wider threshold: at offset -10 the image is
     * hidden but the flag stays false, at -31 it becomes true, and only offset 0 clears it.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0 && !isShowProfImg) {
            profileImg.clearAnimation();
            profileImg.setAlpha(0f);
            profileImg.setVisibility(View.VISIBLE);
            profileImg.setAlpha(1f);
            isShowProfImg = true;
            Log.e("show prof img", "show");
        } else if (offset < 0 && isShowProfImg) {
            profileImg.clearAnimation();
            profileImg.setAlpha(0f);
            isShowProfImg = false;
            Log.e("hide prof img", "hide");
        }

        if (offset == 0 && isBlurHeader) {
            isBlurHeader = false;
        } else if (offset < -30 && !isBlurHeader) {
            isBlurHeader = true;
        }
    }

    /**
     * Every 30,000 ms, starting immediately, checks on the UI thread whether to start the upload
     * service: not running, online and a non-empty queue. Unlike onResume it never stops the
     * service, and an exception is swallowed so later runs continue.
     */
    private void uploadServiceChecker() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    Log.e(TAG, "check service");
                    try {
                        if (!Utils.isMyServiceRunning(UploadVideoService.class, MainActivity.this) && Utils.isOnline(MainActivity.this)) {
                            Realm realm = Realm.getDefaultInstance();
                            DB db = new DB();

                            if (db.getCurrentQue(realm).getUploadVideos().size() > 0) {
                                // START UPLOADING IF HAVE VIDEO IN QUEUE
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    Intent uploadingService = new Intent(MainActivity.this, UploadVideoService.class);
                                    ContextCompat.startForegroundService(MainActivity.this, uploadingService);
                                } else {
                                    startService(new Intent(MainActivity.this, UploadVideoService.class));
                                }
                                Log.e("start service", String.valueOf(Utils.isMyServiceRunning(UploadVideoService.class, MainActivity.this)));
                            }
                        }
                    } catch (Exception ignored) {
                    }
                });
            }
        }, 0, 30_000);
    }

    /**
     * Coming online with the service stopped starts it if the queue holds videos; going offline
     * with it running stops it. The finally block logs the resulting service state either way.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        boolean isServiceRunning = Utils.isMyServiceRunning(UploadVideoService.class, this);
        Log.e("Internet", "Internet connection: " + isConnected);
        Log.e("VideoService", "VideoService.isRunning = " + isServiceRunning);
        try {
            if (isConnected && !isServiceRunning) {
                Realm realm = Realm.getDefaultInstance();
                DB db = new DB();

                try {
                    if (db.getCurrentQue(realm).getUploadVideos().size() > 0) {
                        // START UPLOADING IF HAVE VIDEO IN QUEUE
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            Intent uploadingService = new Intent(this, UploadVideoService.class);
                            ContextCompat.startForegroundService(this, uploadingService);
                        } else {
                            startService(new Intent(this, UploadVideoService.class));
                        }
                    }
                } catch (Exception ignored) {
                }
            } else if (!isConnected && isServiceRunning) {
                // STOP UPLOADING IF NO INTERNET
                stopService(new Intent(this, UploadVideoService.class));
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        } finally {
            Log.e(
                    "VideoService",
                    "After toggle -> VideoService.isRunning = " + Utils.isMyServiceRunning(UploadVideoService.class, this)
            );
        }
    }


    /**
     * Stores the chosen language code and ends the first run through hideChoseLngPanel;
     * selectFrench does the same for French.
     */
    @OnClick(R.id.eng)
    public void selectEnglish() {
        Log.e("set language", "en");
        HawkUtils.save_string_hawk("language", "en");
        hideChoseLngPanel();
    }

    @OnClick(R.id.fr)
    public void selectFrench() {
        Log.e("set language", "fr");
        HawkUtils.save_string_hawk("language", "fr");
        hideChoseLngPanel();
    }

    public void hideChoseLngPanel() {
        chooseLanguagePanelRL.setVisibility(View.GONE);
        // The first main screen is recreated once for the stored language, so the first run ends with the choice made here.
        prefs.edit().putBoolean("firstrun", false).apply();
    }

    public void showChoseLngPanel() {
        chooseLanguagePanelRL.setVisibility(View.VISIBLE);
    }

    public void showTermOfUsePanel() {
        termOfUsePanelRL.setVisibility(View.VISIBLE);
    }

    public void hideTermOfUsePanel() {
        termOfUsePanelRL.setVisibility(View.GONE);
    }

    /**
     * Only hides the panel and stores nothing, so it reappears on later resumes until a language
     * is chosen.
     */
    @OnClick(R.id.termOfUseBtn)
    public void termOfUseBtn() {
        hideTermOfUsePanel();
    }


    /**
     * Confirming opens this package's store listing through the market scheme and falls back to
     * the web store page when no app handles that scheme; confirm and cancel are each logged as
     * events.
     */
    @Override
    public void showUpdateAppPopUp() {
        CustomEvents.generalEvent(this, "pop_update_app_view");
        PopUp.showDialog(this, getResources().getString(R.string.updTitle),
                getResources().getString(R.string.updBody),
                getResources().getString(R.string.update),
                getResources().getString(R.string.cancel),
                new PopUp.DialogListener() {
                    @Override
                    public void onPositive() {
                        CustomEvents.generalEvent(getApplicationContext(), "pop_update_app_update_clc");
                        String appName = getPackageName();
                        try {

                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                        } catch (ActivityNotFoundException anfe) {

                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                        }
                    }

                    @Override
                    public void onNegative() {
                        CustomEvents.generalEvent(getApplicationContext(), "pop_update_app_cancel_clc");
                    }
                });
    }


    /**
     * Confirming runs clearAppLoginScenario; cancelling only hides the dialog.
     */
    public void showLogoutPopUp() {
        CustomEvents.generalEvent(this, "pop_logout_view");
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.logoutmsg))
                .positiveText(getResources().getString(R.string.continueInf))
                .negativeText(getResources().getString(R.string.cancel))
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorAccent)
                .onPositive((MaterialDialog dialog, DialogAction action) -> {
                    CustomEvents.generalEvent(this, "pop_logout_confirm_clc");
                    clearAppLoginScenario();
                })
                .onNegative((MaterialDialog dialog, DialogAction action) -> {
                    CustomEvents.generalEvent(this, "pop_logout_cancel_clc");
                    dialog.hide();
                }).show();
    }

    /**
     * Notifies the presenter, posts EventUploadService, then deletes every Realm object in a
     * background transaction. Only after that, on the UI thread, the session keys are removed, the
     * Facebook login SDK session is ended and MainActivity restarts with NEW_TASK and CLEAR_TOP,
     * so the new instance finds no access token and starts as a guest. The language and
     * firebaseTokenCreated keys are kept.
     */
    public void clearAppLoginScenario() {
        homePresenter.logout();
        EventBus.getDefault().post(new EventUploadService());
        Realm realm = Realm.getDefaultInstance();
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
                Hawk.delete("user_is_authorize");
                Hawk.delete("introduction_video_archived");
                Hawk.delete("tutorial_video_archived");
                Hawk.delete("countOfsendVideo");
                LoginManager.getInstance().logOut();
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            });
        });
        // Closes this thread's Realm instance right after scheduling; the async transaction works
        // on its own background instance.
        realm.close();
    }

    /**
     * Same cleanup and same set of removed keys as clearAppLoginScenario, but it ends on
     * MapActivity instead of a fresh MainActivity.
     */
    public void clearAppOnboardingScenario() {
        homePresenter.logout();
        EventBus.getDefault().post(new EventUploadService());
        Realm realm = Realm.getDefaultInstance();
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
                Hawk.delete("user_is_authorize");
                Hawk.delete("profile_id");
                Hawk.delete("user_photo");
                Hawk.delete("user_token_firebase");
                Hawk.delete("introduction_video_archived");
                Hawk.delete("tutorial_video_archived");
                Hawk.delete("countOfsendVideo");
                LoginManager.getInstance().logOut();
                Intent intent = new Intent(this, MapActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            });
        });
        realm.close();
    }

    @OnClick(R.id.profile)
    public void launchProfile() {

    }
}
