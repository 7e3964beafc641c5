/*
 * Robolectric tests that follow the app from launch routing through the chooser, guest account
 * creation, the onboarding pages, queueing of the first free video and claiming the guest account,
 * checking both the app's stored state and the server's answers. Routing flags live in the
 * SharedPreferences file "des.brain.ga" (onboardingMode, skipOnboarding), while Hawk holds
 * language, role, ids, user_class and countOfsendVideo and Realm holds the upload Queue.
 * onboarding enters the flow from the chooser, walk taps ids and waits for each next page, and
 * pickVideo answers the video picker with a small file. Checks on state set by a request are
 * wrapped in await, since the app updates it after the tap returns.
 */
package des.brain.ga.onboarding;

import static des.brain.ga.StandIn.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import des.brain.ga.AppTest;
import des.brain.ga.R;
import des.brain.ga.StandIn;
import des.brain.ga.api.ApiService;
import des.brain.ga.db.model.Queue;
import des.brain.ga.db.model.UploadVideo;
import des.brain.ga.model.login.User;
import des.brain.ga.model.single_video.CreateComment;
import des.brain.ga.ui.activities.ChooseLoginOrOnboarding;
import des.brain.ga.ui.activities.NoInternetActivity;
import des.brain.ga.ui.activities.WarningActivity;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.onboarding.OnboardingActivityUPD;
import des.brain.ga.ui.activities.player_create_psw.CreatePasswordActivity;
import des.brain.ga.ui.activities.splash.SplashActivity;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.ui.fragments.NoInternetFragment;
import des.brain.ga.ui.fragments.login.LoginFragment;
import des.brain.ga.ui.fragments.onboarding.*;
import des.brain.ga.ui.fragments.video_item.VideoSingleFragmentUPD;
import des.brain.ga.utils.HawkUtils;
import io.realm.Realm;

public class OnboardingTest extends AppTest {
    /**
     * The app's own preferences file; tests write the routing flags straight into it to force a
     * launcher path.
     */
    SharedPreferences prefs;

    @Before
    public void prefs() {
        // Set before each test so every test reads and writes the same file the app uses.
        prefs = app.getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE);
    }

    /**
     * Reads a string through the app's own Hawk helper, so values are seen as the app stores them.
     */
    static String hawk(String key) {
        return HawkUtils.get_string_hawk(key);
    }

    /**
     * Taps the chooser's onboarding button, takes the activity that tap starts and waits for the
     * first page.
     */
    OnboardingActivityUPD onboarding() {
        click(chooser(), R.id.onboarding);
        OnboardingActivityUPD o = next();
        page(o, Page1Fragment.class);
        return o;
    }

    void page(Activity a, Class<?> c) {
        // The message names the expected and the shown fragment, so a failed wait says where the
        // navigation stopped.
        assertTrue("expected " + c.getSimpleName() + ", shown " + shown(a), await(() -> c.isInstance(shown(a))));
    }

    /** Taps through the pages: each id on the page shown, then the page expected. */
    void walk(Activity a, Object... idThenPage) {
        // Arguments come in pairs: an R.id Integer, then a page Class; walk(o, A, P1, B, P2) taps
        // A, waits for P1, then taps B and waits for P2. An odd count throws on idThenPage[i + 1].
        for (int i = 0; i < idThenPage.length; i += 2) {
            click(a, (Integer) idThenPage[i]);
            page(a, (Class<?>) idThenPage[i + 1]);
        }
    }

    Intent route() {
        return route(launcher());
    }

    /** Drops every activity start still pending. */
    void drain() {
        // Idling first lets posted work run and queue its starts; the loop repeats until a pass
        // finds none, so starts queued during an idle are dropped as well.
        do shadowOf(Looper.getMainLooper()).idle(); while (shadowOf(app).getNextStartedActivity() != null);
    }

    /** Page2's first video: storage permission, the picker's answer with a small file. */
    File pickVideo(OnboardingActivityUPD o) throws Exception {
        // The device id in the name keeps the file apart per device; four bytes are enough for the
        // picker's answer.
        File f = new File(app.getFilesDir(), "swing" + dev + ".mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        // The permission is granted before the tap so the button sends the picker intent rather
        // than a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        view(o, R.id.chose_video1).performClick();
        Intent pick = started();
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // The reply mimics the chooser: RESULT_OK with the file's URI as data.
        shadowOf(o).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return f;
    }

    /** The holder of this token sends coach 103 a free video; returns its id from the sender's list. */
    String sendToCoach(String auth) {
        StandIn.sendToCoach(auth, "My swing", 1);
        // Returns the id at index 0 of page 1 of the sender's video list.
        return api().getVideoList(auth, 1).toBlocking().first().getData().get(0).getId();
    }

    // ---- J1

    @Test
    public void launcherRoutesByStoredState() {
        // With no flags stored the launcher goes to the chooser, and the routing stores "fr" as
        // the default language.
        assertEquals(ChooseLoginOrOnboarding.class.getName(), route().getComponent().getClassName());
        assertEquals("fr", hawk("language"));

        prefs.edit().putBoolean("onboardingMode", true).apply();
        assertEquals(OnboardingActivityUPD.class.getName(), route().getComponent().getClassName());

        // Both flags are now set; skipOnboarding wins, going through SplashActivity to
        // MainActivity.
        prefs.edit().putBoolean("skipOnboarding", true).apply();
        assertTrue(start(route()) instanceof SplashActivity);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        // Pending starts are dropped before and after the create-password deep link, so the last
        // route call sees only the state that link left behind.
        drain();
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.coachapp.example/player/create-password/tok1"))
                .setClass(app, CreatePasswordActivity.class));
        drain();
        assertEquals(CreatePasswordActivity.class.getName(), route().getComponent().getClassName());
    }

    // ---- J2

    @Test
    public void chooserOpensLoginOrOnboarding() {
        page(loginScreen(), LoginFragment.class);

        // The chooser's onboarding button sets onboardingMode, the flag routing reads on later
        // starts.
        click(chooser(), R.id.onboarding);
        assertTrue(prefs.getBoolean("onboardingMode", false));
        page(next(), Page1Fragment.class);
    }

    // ---- J3

    @Test
    public void notificationOpensItsVideo() {
        String email = dev + "@mail.example";
        register("Pat", "Green", email, "secret-1");
        MainActivity m = loginScreen();
        page(m, LoginFragment.class);
        signIn(m, email, "secret-1");
        // The signed-in user sends a video so there is a real id for the notification extra below.
        String id = sendToCoach("Bearer " + token());

        MainActivity v = start(route(launcher().putExtra("video_id", id)));
        page(v, VideoSingleFragmentUPD.class);
        VideoSingleFragmentUPD f = (VideoSingleFragmentUPD) shown(v);
        // The id is set at once but the video's data arrives later, so the test waits for
        // getSingVidResp.
        assertTrue(await(() -> f.getSingVidResp() != null));
        assertEquals(id, f.getIdItem());
    }

    // ---- J4

    @Test
    public void reloadFromNoInternetReturnsToChooser() {
        online(false);
        start(route());
        Activity n = next();
        assertTrue(n instanceof NoInternetActivity);
        // While offline the reload button starts nothing.
        click(n, R.id.reloadBtn);
        assertNull(shadowOf(app).getNextStartedActivity());
        online(true);
        ApiService before = api();
        click(n, R.id.reloadBtn);
        // Back online, reload replaces the ApiService before returning to the chooser, which then
        // gets a token.
        assertNotSame(before, api());
        assertTrue(next() instanceof ChooseLoginOrOnboarding);
        assertTrue(await(() -> token() != null));
    }

    // ---- J5

    @Test
    public void guestAccountIsMadeForTheDevice() {
        chooser();
        assertTrue(await(() -> HawkUtils.get_int_hawk("free_video") != null));
        assertEquals("player", hawk("role"));
        // The guest's email is the device id plus "@gmail.com", and the server's ids are copied
        // into Hawk.
        User u = api().getGuestData(dev).toBlocking().first().getData().getUser();
        assertEquals(dev + "@gmail.com", u.getEmail());
        assertEquals(u.getId(), (int) HawkUtils.get_int_hawk("user_id"));
        assertEquals(u.getProfile().getId(), (int) HawkUtils.get_int_hawk("profile_id"));
        // The guest's password is the device id, and its profile gets the surname "Prénom".
        assertEquals("Prénom", authorize(dev + "@gmail.com", dev).getUser().getProfile().getSurname());

        // the next start logs the same guest in again
        String before = token();
        chooser();
        // Each start fetches a fresh token but keeps the same guest user.
        assertTrue(await(() -> !before.equals(token())));
        assertEquals(u.getId(), (int) HawkUtils.get_int_hawk("user_id"));
    }

    // ---- J6

    @Test
    public void onboardingResumesWhereTheGuestGotTo() {
        onboarding();
        String video = sendToCoach("Bearer " + token());
        // The coach's comment is what makes the resumed onboarding start on Page7 instead of
        // Page1.
        api().createComment(bearer(COACH, COACH_PW), new CreateComment(video, "Keep your head down", null)).toBlocking().first();
        OnboardingActivityUPD o = start(route());
        page(o, Page7Fragment.class);
        type(o, R.id.email_address, dev + "@mail.example");
        type(o, R.id.password, "secret-1");
        click(o, R.id.signIn);
        // Signing in from Page7 moves on to Page5_1, and the next start resumes on Page8.
        page(o, Page5_1Fragment.class);
        OnboardingActivityUPD again = start(route());
        page(again, Page8Fragment.class);
        click(again, R.id.showVideo);
        MainActivity m = nextMain();
        page(m, VideoSingleFragmentUPD.class);
        assertEquals(video, ((VideoSingleFragmentUPD) shown(m)).getIdItem());
        RecyclerView rv = view(m, R.id.commentRV); // header, the coach's comment, footer
        // Three rows are expected: a header, the coach's comment at position 1 and a footer.
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 3 && text(row(rv, 1), R.id.commentItem).equals("Keep your head down")));
    }

    // ---- J7

    @Test
    public void questionnaireStoresTheClass() {
        OnboardingActivityUPD o = onboarding();
        // Before any answer the class is "Non classé".
        assertEquals("Non classé", hawk("user_class"));
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_1_5_1, Page1_5_1Fragment.class,
                R.id.btn35_24, Page1_5_1_1Fragment.class);
        assertEquals("35 - 24", hawk("user_class"));
        // Later questionnaire pages leave the stored class unchanged.
        walk(o, R.id.go_to_page_1_5_8, Page1_5_8Fragment.class, R.id.btnMore100000, Page1_5_8_1Fragment.class,
                R.id.go_to_page_2, Page2Fragment.class);
        assertEquals("35 - 24", hawk("user_class"));
    }

    // ---- J8

    @Test
    public void introVideoAndPollPages() {
        OnboardingActivityUPD o = onboarding();
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_2, Page2Fragment.class,
                R.id.example, Page2_5Fragment.class);
        // The intro video plays in PlayerActivity from a raw resource passed as extras, not from a
        // URL.
        click(o, R.id.video);
        Intent p = started();
        assertEquals(PlayerActivity.class.getName(), p.getComponent().getClassName());
        assertTrue(p.getBooleanExtra("isRawVideo", false));
        assertEquals(R.raw.start_video, p.getIntExtra("videoRaw", 0));
        // From Page2 the skip button goes to Page3, whose example button returns to Page2_5.
        walk(o, R.id.poll, Page2_8Fragment.class, R.id.goToPage2_8_3, Page2_8_3Fragment.class,
                R.id.go_to_page_2, Page2Fragment.class, R.id.skip, Page3Fragment.class,
                R.id.viewExample, Page2_5Fragment.class);
    }

    // ---- J9

    @Test
    public void firstFreeVideoIsQueuedForUpload() throws Exception {
        OnboardingActivityUPD o = onboarding();
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_2, Page2Fragment.class);
        File f = pickVideo(o);
        // After the pick the button's text becomes the file name.
        assertEquals(f.getName(), text(o, R.id.chose_video1));
        type(o, R.id.comment, "Slice");
        walk(o, R.id.upload, Page4Fragment.class);
        assertEquals(1, (int) HawkUtils.get_int_hawk("countOfsendVideo"));
        // The Queue row is written after the tap, so the test waits for it before reading.
        assertTrue(await(() -> Realm.getDefaultInstance().where(Queue.class).findFirst() != null));
        Queue q = Realm.getDefaultInstance().where(Queue.class).findFirst();
        assertEquals(1, q.getUploadVideos().size());
        UploadVideo v = q.getUploadVideos().get(0);
        assertEquals(f.getPath(), v.getPathToVideoFile().get(0));
        // The single entry is addressed to "103" and flagged as free with the value 1.
        assertEquals("103", v.getPeoplesId().get(0));
        assertEquals("Slice", v.getComment());
        assertEquals(1, v.getIsFreeVideo());
    }

    // ---- J10

    @Test
    public void guestClaimsTheAccountWithEmailAndPassword() throws Exception {
        OnboardingActivityUPD o = onboarding();
        // The guest's id is kept to show that claiming keeps the same user.
        int guest = HawkUtils.get_int_hawk("user_id");
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_1_5_1, Page1_5_1Fragment.class,
                R.id.btn11_3, Page1_5_1_1Fragment.class, R.id.go_to_page_2, Page2Fragment.class);
        pickVideo(o);
        walk(o, R.id.upload, Page4Fragment.class, R.id.login, Page5Fragment.class);
        String email = dev + "@mail.example";
        type(o, R.id.email_address, email);
        type(o, R.id.password, "secret-1");
        // A new email and password on Page5 turn the guest into a real account.
        click(o, R.id.signIn);
        page(o, Page5_1Fragment.class);
        assertTrue(HawkUtils.get_bool_hawk("user_is_authorize"));
        User u = authorize(email, "secret-1").getUser();
        // The server reports the guest's id for the new login, so the account was claimed, not
        // created anew.
        assertEquals(guest, u.getId());
        assertEquals(guest, (int) HawkUtils.get_int_hawk("user_id"));
        // The class chosen in the questionnaire reaches the server only later, hence the await.
        assertTrue(await(() -> "11 - 3".equals(authorize(email, "secret-1").getUser().getProfile().getClassOfUser())));
    }

    @Test
    public void wrongPasswordForAnExistingAccountIsRefused() throws Exception {
        OnboardingActivityUPD o = onboarding();
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_2, Page2Fragment.class);
        pickVideo(o);
        // This path reaches the login page through Page6 instead of straight from Page4.
        walk(o, R.id.upload, Page4Fragment.class, R.id.goToPage6, Page6Fragment.class, R.id.login, Page5Fragment.class);
        type(o, R.id.email_address, "coach@coachapp.example");
        type(o, R.id.password, "not-the-password");
        click(o, R.id.signIn);
        assertTrue(await(() -> o.getString(R.string.regEmailAlready).equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal both fields are cleared and the user stays on Page5.
        assertEquals("", text(o, R.id.email_address));
        assertEquals("", text(o, R.id.password));
        assertTrue(shown(o) instanceof Page5Fragment);
    }

    // ---- J11

    @Test
    public void facebookSignInCancelledStaysOnLoginPage() throws Exception {
        OnboardingActivityUPD o = onboarding();
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_2, Page2Fragment.class);
        pickVideo(o);
        walk(o, R.id.upload, Page4Fragment.class, R.id.login, Page5Fragment.class);
        String before = token();
        // No external login finishes under the test, so the page stays with no toast and the token
        // is unchanged.
        click(o, R.id.custom_fb_login);
        settle(300);
        assertTrue(shown(o) instanceof Page5Fragment);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before, token());
    }

    // ---- J12

    @Test
    public void facebookPageLinkIsHandedToAndroid() {
        OnboardingActivityUPD o = onboarding();
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_2, Page2Fragment.class,
                R.id.example, Page2_5Fragment.class, R.id.poll, Page2_8Fragment.class, R.id.goToPage2_8_2, Page2_8_2Fragment.class);
        // The link is handed to Android as ACTION_VIEW with this address.
        click(o, R.id.fb);
        Intent i = started();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.facebook.com/100000000000001", i.getDataString());
    }

    // ---- J13

    @Test
    public void closeEndsOnboardingAndNextStartReturns() {
        OnboardingActivityUPD o = onboarding();
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_1_5_1_1, Page1_5_1_1Fragment.class);
        click(o, R.id.close);
        // Close finishes the activity, yet onboardingMode stays set, so the next start routes back
        // to onboarding at Page1.
        assertTrue(o.isFinishing());
        OnboardingActivityUPD again = start(route());
        page(again, Page1Fragment.class);
        // Back on Page1 finishes the activity.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    // ---- J14

    @Test
    public void eleventhTapRevealsAndCopiesDeviceId() {
        OnboardingActivityUPD o = onboarding();
        // The first ten taps show nothing.
        for (int i = 0; i < 10; i++) click(o, R.id.showDeviceId);
        assertNull(ShadowToast.getTextOfLatestToast());
        click(o, R.id.showDeviceId);
        // The eleventh tap shows the device id as a toast and copies it to the clipboard.
        assertEquals(dev, ShadowToast.getTextOfLatestToast());
        ClipboardManager cb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(dev, cb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- rules and error branches

    @Test
    public void blankVideoIdGoesToSplash() {
        prefs.edit().putBoolean("skipOnboarding", true).apply();
        // A whitespace-only video_id is treated like no extra, so routing takes the skipOnboarding
        // path to Splash.
        assertEquals(SplashActivity.class.getName(), route(launcher().putExtra("video_id", " ")).getComponent().getClassName());
    }

    @Test
    public void refusedGuestLoginShowsWarningUntilReload() {
        // An account is registered in advance under the guest's email with another password, so
        // the guest login fails.
        register("Nom", "Prénom", dev + "@gmail.com", "other-pass");
        start(route());
        Activity w = next();
        assertTrue(w instanceof WarningActivity);
        // The failed login leaves no token and shows WarningActivity; reload goes back to the
        // chooser.
        assertNull(token());
        click(w, R.id.warNreloadBtn);
        assertTrue(next() instanceof ChooseLoginOrOnboarding);
    }

    @Test
    public void offlineOnboardingShowsNoInternetAndReloadRestartsIt() {
        prefs.edit().putBoolean("onboardingMode", true).apply();
        online(false);
        OnboardingActivityUPD o = start(route());
        // With onboardingMode set and no network, the onboarding activity shows NoInternetFragment
        // in place of a page.
        page(o, NoInternetFragment.class);
        click(o, R.id.reloadBtn);
        assertNull(shadowOf(app).getNextStartedActivity());
        online(true);
        click(o, R.id.reloadBtn);
        // Back online, reload starts a new onboarding activity on Page1.
        page(next(), Page1Fragment.class);
    }

    @Test
    public void queuedVideoAloneResumesOnPage9() throws Exception {
        OnboardingActivityUPD o = onboarding();
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_2, Page2Fragment.class);
        pickVideo(o);
        walk(o, R.id.upload, Page4Fragment.class);
        // With a queued video and no further progress, the next start resumes on Page9_1.
        page(start(route()), Page9_1Fragment.class);
    }

    @Test
    public void backFromClassPageResetsIt() {
        OnboardingActivityUPD o = onboarding();
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_1_5_1, Page1_5_1Fragment.class,
                R.id.btnLess2, Page1_5_1_1Fragment.class);
        // "< 2" is the class stored for the btnLess2 answer.
        assertEquals("< 2", hawk("user_class"));
        walk(o, R.id.go_to_page_1_5_8, Page1_5_8Fragment.class, R.id.go_to_page_1_5, Page1_5Fragment.class,
                R.id.go_to_page_1_5_1, Page1_5_1Fragment.class, R.id.go_to_page_1_5, Page1_5Fragment.class);
        // Going back through Page1_5 and Page1_5_1 resets the class to "Non classé".
        assertEquals("Non classé", hawk("user_class"));
    }

    @Test
    public void uploadNeedsTheFirstVideo() {
        OnboardingActivityUPD o = onboarding();
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_2, Page2Fragment.class);
        click(o, R.id.chose_video2);
        // The second slot refuses a pick until the first holds a video, raising a dialog instead
        // of the picker.
        assertEquals(o.getString(R.string.youMustAddFV), dialog());
        click(o, R.id.upload);
        assertEquals(o.getString(R.string.onboarding_2_youForgetToUploadFile), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(o) instanceof Page2Fragment);
        // Upload without a first video shows a toast, stays on Page2 and queues nothing.
        assertNull(Realm.getDefaultInstance().where(Queue.class).findFirst());
    }

    @Test
    public void claimWithoutEmailIsRefusedBeforeAnyRequest() throws Exception {
        OnboardingActivityUPD o = onboarding();
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_2, Page2Fragment.class);
        pickVideo(o);
        walk(o, R.id.upload, Page4Fragment.class, R.id.login, Page5Fragment.class);
        type(o, R.id.password, "secret-1");
        click(o, R.id.signIn);
        // A missing email is refused with a toast; the server still has the guest's email, so no
        // claim was sent.
        assertEquals(o.getString(R.string.regEmail), ShadowToast.getTextOfLatestToast());
        assertEquals(dev + "@gmail.com", api().getGuestData(dev).toBlocking().first().getData().getUser().getEmail());
    }

    @Test
    public void claimWithExistingAccountSkipsOnboarding() throws Exception {
        String email = dev + "@mail.example";
        register("Pat", "Green", email, "secret-1");
        // The existing account's id is taken before onboarding so the final check can tell it from
        // the guest's.
        int owner = authorize(email, "secret-1").getUser().getId();
        OnboardingActivityUPD o = onboarding();
        walk(o, R.id.go_to_page_1_5, Page1_5Fragment.class, R.id.go_to_page_2, Page2Fragment.class);
        pickVideo(o);
        walk(o, R.id.upload, Page4Fragment.class, R.id.login, Page5Fragment.class);
        type(o, R.id.email_address, email);
        type(o, R.id.password, "secret-1");
        click(o, R.id.signIn);
        // Signing in to an existing account leaves onboarding for MainActivity, sets
        // skipOnboarding and stores the owner's id instead of the guest's.
        assertTrue(next() instanceof MainActivity);
        assertTrue(prefs.getBoolean("skipOnboarding", false));
        assertEquals(owner, (int) HawkUtils.get_int_hawk("user_id"));
    }
}
