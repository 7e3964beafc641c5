/*
 * Robolectric tests that drive MainActivity through its drawer, back handling, language switch,
 * terms-of-use panel and update dialog, checking action-bar titles, the fragment on screen and
 * view visibility. The private helpers build on AppTest: main, toLogin and signIn reach a starting
 * state, and pick opens the drawer, fires a menu item and waits for the drawer to close and the
 * requested fragment to show. The one piece of shared state is the Remote Config test value under
 * VERSION, which noConsoleValue clears after every test.
 */
package des.brain.ga.main;

import static des.brain.ga.StandIn.COACH;
import static des.brain.ga.StandIn.COACH_PW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;
import des.brain.ga.AppTest;
import des.brain.ga.R;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.TermOfUse;
import des.brain.ga.ui.fragments.cards_fragments.credit_card_list.CreditCardsFragment;
import des.brain.ga.ui.fragments.login.LoginFragment;
import des.brain.ga.ui.fragments.offline_video_list.OfflineFragment;
import des.brain.ga.ui.fragments.profile.user_porfile.ProfileFragment;
import des.brain.ga.ui.fragments.transaction_list.TransactionsFragment;
import des.brain.ga.ui.fragments.video_list.VideoListFragment;
import des.brain.ga.ui.upload_video.UploadVideoFragment;

/** Main screen: drawer (J23, J28), language (J24, J25), terms of use (J26), update prompt (J27), header. */
public class MainScreenTest extends AppTest {
    /**
     * Remote Config key for the current app version; the update tests set it with setTestValue
     * before the screen starts.
     */
    static final String VERSION = "android_current_version";

    @After
    public void noConsoleValue() {
        // Clearing it after each test keeps a value set for the update prompt from reaching the
        // next test, where a stray dialog would break getLatestAlertDialog checks.
        FirebaseRemoteConfig.setTestValue(VERSION, null);
    }

    /** Starts the MainActivity the app started; the live instance is mc.get() (it is recreated when the language changes). */
    private MainActivity main() {
        MainActivity m = nextMain();
        settle(300);
        return m;
    }

    /** Start → chooser (guest account made) → "Log in". */
    private MainActivity toLogin() {
        MainActivity m = loginScreen();
        settle(300);
        return m;
    }

    /**
     * Shortcut for tests that begin on the signed-in home screen: reach the login screen, then log
     * in as COACH.
     */
    private MainActivity signIn() {
        return signIn(toLogin());
    }

    /** Logs in as the seed trainer on the login screen: the new home screen. */
    private MainActivity signIn(MainActivity m) {
        MainActivity home = signIn(m, COACH, COACH_PW);
        settle(300);
        // The login result is not on screen when signIn returns, so await polls until the home
        // video list is shown before any test uses it.
        assertTrue(await(() -> shown(home) instanceof VideoListFragment));
        return home;
    }

    /** Whether the drawer is open, drawing a frame first (the host's part: frames move the drawer). */
    private boolean drawerOpen(MainActivity m) {
        DrawerLayout d = view(m, R.id.drawer_layout);
        // await calls this on every poll, so each check also advances the drawer's slide one
        // frame.
        d.computeScroll();
        return d.isDrawerOpen(GravityCompat.START);
    }

    /** Opens the drawer, taps an item, waits for the drawer to close and the screen to show. */
    private <F extends Fragment> F pick(MainActivity m, int item, Class<F> screen) {
        view(m, R.id.menu_btn).performClick();
        // The item is fired only after the drawer reports open, so the close that follows belongs
        // to the item tap and not to an unfinished opening.
        assertTrue(await(() -> drawerOpen(m)));
        menu(m).performIdentifierAction(item, 0);
        // Both conditions are required: a fragment check alone could pass while the drawer is
        // still sliding shut over it.
        assertTrue(await(() -> !drawerOpen(m) && screen.isInstance(shown(m))));
        return screen.cast(shown(m));
    }

    /** The next ACTION_VIEW the app handed to Android. */
    private Intent viewed() {
        // A one-element array lets the lambda store the intent it polled; each poll consumes one
        // started activity, so any non-VIEW starts queued before it are skipped and lost.
        Intent[] i = new Intent[1];
        assertTrue(await(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(i[0].getAction())));
        return i[0];
    }

    private CharSequence title(MainActivity m) {
        // Titles are compared with localized strings: "Accueil" for French, "Home" for English.
        return m.getSupportActionBar().getTitle();
    }

    @Test
    public void signedInDrawerOpensEachScreenAndBackReturns() {
        MainActivity m = signIn();
        assertEquals("Accueil", title(m));
        ImageView photo = view(m, R.id.profile); // the default image, or the stored photo once Picasso has it
        assertTrue(await(() -> photo.getBackground() != null || photo.getDrawable() != null));
        // The search panel shows on the video lists and is hidden on the profile screen, as the
        // checks below show.
        assertEquals(View.VISIBLE, view(m, R.id.panelSearch).getVisibility());
        pick(m, R.id.upload_video, UploadVideoFragment.class);
        pick(m, R.id.nav_credit, CreditCardsFragment.class);
        pick(m, R.id.nav_payments, TransactionsFragment.class);
        // The archive item reuses VideoListFragment, so isArchiveList is what tells it apart from
        // home.
        assertTrue(pick(m, R.id.nav_arhive, VideoListFragment.class).isArchiveList());
        pick(m, R.id.nav_profile, ProfileFragment.class);
        assertEquals(View.GONE, view(m, R.id.panelSearch).getVisibility());
        // Back returns to the screen before the profile, the archive list, not to home, so the
        // back stack follows the order of picks.
        m.onBackPressed();
        assertTrue(await(() -> shown(m) instanceof VideoListFragment && ((VideoListFragment) shown(m)).isArchiveList()));
        assertFalse(pick(m, R.id.nav_home, VideoListFragment.class).isArchiveList());
        assertEquals(View.VISIBLE, view(m, R.id.panelSearch).getVisibility());
    }

    @Test
    public void guestDrawerLeadsToLoginAndFeedbackGoesToMessenger() {
        MainActivity m = signIn();
        view(m, R.id.menu_btn).performClick();
        // The item is fired right after the menu button without waiting for the drawer;
        // performIdentifierAction acts on the menu itself.
        menu(m).performIdentifierAction(R.id.nav_exit, 0);
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("Voulez-vous vous déconnecter ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Confirming the logout starts a new MainActivity in guest mode, which main() picks up.
        press(AlertDialog.BUTTON_POSITIVE);
        MainActivity g = main();
        assertEquals("Mes vidéos", title(g));
        NavigationView nav = view(g, R.id.nav_view);
        // The guest menu has no profile item; findItem returns null for it.
        assertNull(nav.getMenu().findItem(R.id.nav_profile));
        pick(g, R.id.nav_upload_new_video, LoginFragment.class);
        // Guest-only items lead to the login screen, yet the tapped item stays checked in the
        // drawer.
        assertEquals(R.id.nav_upload_new_video, nav.getCheckedItem().getItemId());
        pick(g, R.id.nav_my_archived_videos, LoginFragment.class);
        assertEquals(R.id.nav_my_archived_videos, nav.getCheckedItem().getItemId());
        pick(g, R.id.nav_my_videos, OfflineFragment.class);
        pick(g, R.id.nav_login, LoginFragment.class);
        assertEquals(View.GONE, view(g, R.id.panelSearch).getVisibility());
        // With the device offline, back from the login screen lands on the offline video list.
        online(false);
        g.onBackPressed();
        assertTrue(await(() -> shown(g) instanceof OfflineFragment));
        online(true);

        view(g, R.id.menu_btn).performClick();
        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        // Feedback is handed to Android as an ACTION_VIEW intent with this address.
        assertEquals("http://m.me/ExamplePage", viewed().getDataString());
    }

    @Test
    public void backClosesTheDrawerFirstAndIsIgnoredOfflineOnOnlineScreens() {
        MainActivity m = toLogin();
        pick(m, R.id.nav_profile, ProfileFragment.class);
        view(m, R.id.menu_btn).performClick();
        assertTrue(await(() -> drawerOpen(m)));
        // Back with the drawer open only closes the drawer; the profile screen stays.
        m.onBackPressed();
        assertTrue(await(() -> !drawerOpen(m)));
        online(false);
        // Offline, back on the profile screen is ignored; settle gives it time to act before the
        // check.
        m.onBackPressed();
        settle(300);
        assertTrue(shown(m) instanceof ProfileFragment);
        online(true);
        // Back online, the same key pops to the login screen.
        m.onBackPressed();
        assertTrue(await(() -> shown(m) instanceof LoginFragment));
    }

    @Test
    public void profileToggleBringsTheScreenBackInTheOtherLanguage() {
        MainActivity m = signIn();
        pick(m, R.id.nav_profile, ProfileFragment.class);
        ((ToggleSwitch) view(m, R.id.switchLanguage)).getChildAt(0).performClick();
        assertEquals("en", Hawk.get("language"));
        assertTrue(await(() -> mc.get() != m && shown(mc.get()) instanceof ProfileFragment));
        MainActivity en = mc.get();
        assertEquals("Home", title(en));
        assertEquals("Profile", menu(en).findItem(R.id.nav_profile).getTitle());
        // The toggle's own labels are now in English too.
        assertEquals("English", ((TextView) ((ToggleSwitch) view(en, R.id.switchLanguage)).getChildAt(0)).getText());

        ((ToggleSwitch) view(en, R.id.switchLanguage)).getChildAt(1).performClick();
        assertEquals("fr", Hawk.get("language"));
        assertTrue(await(() -> mc.get() != en && shown(mc.get()) instanceof ProfileFragment));
        assertEquals("Accueil", title(mc.get()));
    }

    @Test
    public void languagePanelStoresTheChoiceTheNextMainScreenApplies() {
        MainActivity m = toLogin(); // the first main screen on this device
        assertEquals(View.VISIBLE, view(m, R.id.chooseLanguagePanel).getVisibility());
        // The choice is written to Hawk and the panel hides, but the running screen keeps its
        // French title until a new MainActivity starts.
        view(m, R.id.btn_english).performClick();
        assertEquals("en", Hawk.get("language"));
        assertTrue(await(() -> view(m, R.id.chooseLanguagePanel).getVisibility() == View.GONE));
        view(m, R.id.termOfUseBtn).performClick();
        assertTrue(await(() -> view(m, R.id.termOfUsePanel).getVisibility() == View.GONE));
        assertTrue(shown(m) instanceof LoginFragment);
        assertEquals("Accueil", title(m));
        // Signing in starts a new main screen, which applies the stored English; neither panel
        // returns after the first choice.
        MainActivity home = signIn(m);
        assertEquals("Home", title(home));
        assertEquals(View.GONE, view(home, R.id.chooseLanguagePanel).getVisibility());
        assertEquals(View.GONE, view(home, R.id.termOfUsePanel).getVisibility());
    }

    @Test
    public void termsOfUseOpenFromThePanelAndAgreeGoesBack() {
        MainActivity m = toLogin();
        // The terms panel is shown on the first main screen along with the language panel.
        assertEquals(View.VISIBLE, view(m, R.id.termOfUsePanel).getVisibility());
        click(m, R.id.btn_french); // the language panel covers the screen until a choice
        // Tapping the terms text opens the TermOfUse screen and hides the panel.
        view(m, R.id.termOfUseTxt).performClick();
        assertTrue(await(() -> shown(m) instanceof TermOfUse));
        assertEquals(View.GONE, view(m, R.id.termOfUsePanel).getVisibility());
        assertTrue(((TextView) view(m, R.id.termOfUseTxt1)).getText().toString().startsWith("Conditions d'utilisation"));
        // Agreeing pops back to the login screen that was showing before.
        view(m, R.id.btnAgree).performClick();
        assertTrue(await(() -> shown(m) instanceof LoginFragment));
    }

    @Test
    public void updatePromptWhenANewerVersionIsReportedOpensTheStore() {
        FirebaseRemoteConfig.setTestValue(VERSION, "2.1.0"); // a minor bump: fewer digits than 2.0.015
        toLogin();
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mise à jour", shadowOf(d).getTitle());
        // The positive button hands the store address to Android as an ACTION_VIEW intent.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=des.brain.ga", viewed().getDataString());
    }

    @Test
    public void noUpdatePromptForTheSameVersion() {
        FirebaseRemoteConfig.setTestValue(VERSION, "2.0.015");
        toLogin();
        // Waiting until Remote Config returns the value rules out a missing dialog caused by the
        // value not being read yet.
        assertTrue(await(() -> FirebaseRemoteConfig.getInstance().getString(VERSION).equals("2.0.015")));
        // settle leaves time for a dialog to show if the screen meant to raise one.
        settle(300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
