package des.brain.ga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.Backend;
import des.brain.ga.ui.activities.ChooseLoginOrOnboarding;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.login.LoginFragment;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;
import io.realm.Realm;
import io.realm.RealmObject;

/** Base of the jobs' tests: the backend stand-in runs, the app is driven as the host would drive it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    /** This test's device id (ANDROID_ID): each test is a new device. */
    protected String dev;
    /** The last MainActivity nextMain() started; get() is the live instance (it is recreated on a language change). */
    protected ActivityController<MainActivity> mc;
    private NetworkInfo net;

    @Before
    public void startBackend() throws Exception {
        Backend.start("stubs/backend/seed.json");
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the host creates the manifest's providers
        newDevice();
    }

    /** Runs what the test left queued (ButterKnife re-enables clicks through a posted message). */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void newDevice() {
        dev = "dev" + UUID.randomUUID().toString().substring(0, 8);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, dev);
    }

    /** Lets the main looper and background work run until cond holds (20 s at most); returns cond. */
    protected boolean await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets work settle for a while with no condition. */
    protected void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Starts the activity an intent names, as the host does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent that starts the manifest's launcher activity. */
    protected Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the manifest's launcher activity. */
    protected Activity launch() {
        return start(launcher());
    }

    /** Waits for the next activity the app starts; returns its intent. */
    protected Intent started() {
        Intent[] i = new Intent[1];
        if (!await(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null)) throw new AssertionError("no activity started");
        return i[0];
    }

    /** Waits for the next activity the app starts and starts it. */
    protected <T extends Activity> T next() {
        return start(started());
    }

    /** Waits for the next activity of class c the app starts (others skipped); returns its intent. */
    protected Intent started(Class<?> c) {
        Intent[] i = new Intent[1];
        if (!await(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null && i[0].getComponent().getClassName().equals(c.getName())))
            throw new AssertionError(c.getSimpleName() + " not started");
        return i[0];
    }

    protected <T extends Activity> T next(Class<T> c) {
        return start(started(c));
    }

    /**
     * Starts a launch intent; returns the intent of the screen the launcher routes to. MapActivity recreated for its locale
     * inside onCreate (Robolectric recreates at once; Android skips it) routes once more per instance: those repeats are dropped.
     */
    protected Intent route(Intent launch) {
        start(launch);
        Intent i = started();
        Intent dup;
        while ((dup = shadowOf(app).peekNextStartedActivity()) != null && dup.getComponent().equals(i.getComponent()))
            shadowOf(app).getNextStartedActivity();
        return i;
    }

    /** Starts the launcher and the screen it routes to. */
    protected <T extends Activity> T launchRouted() {
        return start(route(launcher()));
    }

    /** Starts the next activity the app starts, which must be MainActivity; mc holds it. */
    protected MainActivity nextMain() {
        Intent i = started();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        mc = Robolectric.buildActivity(MainActivity.class, i).setup();
        return mc.get();
    }

    /** The chooser a first start opens, once the device's guest session is stored. */
    protected Activity chooser() {
        Activity c = launchRouted();
        assertTrue(c instanceof ChooseLoginOrOnboarding);
        String guest = Utils.getUUIDdevice(app) + "@gmail.com";
        assertTrue(await(() -> guest.equals(StandIn.who(token()))));
        return c;
    }

    /** From the start: the chooser, its "login", the login screen. */
    protected MainActivity loginScreen() {
        click(chooser(), R.id.login);
        return nextMain();
    }

    /** Signs in on the login screen; returns the main screen the app then starts. */
    protected MainActivity signIn(MainActivity login, String email, String pw) {
        assertTrue(await(() -> shown(login) instanceof LoginFragment));
        type(login, R.id.email_address, email);
        type(login, R.id.password, pw);
        click(login, R.id.signIn);
        return nextMain();
    }

    /** Signs in from the start through the chooser and the login screen. */
    protected MainActivity signIn(String email, String pw) {
        return signIn(loginScreen(), email, pw);
    }

    /** The stored session token (without "Bearer "). */
    protected static String token() {
        return HawkUtils.get_string_hawk("access_token");
    }

    /** The objects of a class in the app's Realm. */
    protected static <E extends RealmObject> List<E> stored(Class<E> c) {
        try (Realm r = Realm.getDefaultInstance()) {
            return new ArrayList<>(r.where(c).findAll());
        }
    }

    /** Takes the device off the network, or back on. */
    protected void online(boolean on) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        if (net == null) net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(on ? net : null);
    }

    /** The visible fragment of an activity, or null. */
    protected Fragment shown(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f.isVisible()) return f;
        return null;
    }

    protected <V extends View> V view(Activity a, int id) {
        V v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        return v;
    }

    /** The drawer's menu. */
    protected Menu menu(Activity a) {
        return this.<NavigationView>view(a, R.id.nav_view).getMenu();
    }

    /** Taps a view; ButterKnife takes the next tap only once the main looper has run. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity a, int id) {
        click(view(a, id));
    }

    protected void type(Activity a, int id, String text) {
        this.<EditText>view(a, id).setText(text);
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    protected String text(Activity a, int id) {
        return text(view(a, id));
    }

    /** The scrolled-to row at a position of a list. */
    protected View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        RecyclerView.ViewHolder[] h = {null};
        if (!await(() -> (h[0] = rv.findViewHolderForAdapterPosition(pos)) != null)) throw new AssertionError("no row " + pos);
        return h[0].itemView;
    }

    /** Whether a shown TextView under v (with that id, or any for NO_ID) shows s. */
    protected static boolean shows(View v, int id, String s) {
        if (v instanceof TextView && (id == View.NO_ID || v.getId() == id) && v.isShown() && s.equals(text(v))) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), id, s)) return true;
        return false;
    }

    protected static boolean shows(View v, String s) {
        return shows(v, View.NO_ID, s);
    }

    /** Whether the screen shows this text (Snackbars included). */
    protected static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    /** The message of the latest dialog, or null. */
    protected static String dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** Presses a button of the latest dialog. */
    protected static void press(int button) {
        press(ShadowAlertDialog.getLatestAlertDialog(), button);
    }

    protected static void press(AlertDialog d, int button) {
        click(d.getButton(button));
    }
}
