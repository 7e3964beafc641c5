package des.brain.ga.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import backend.Backend;
import des.brain.ga.AppTest;
import des.brain.ga.R;
import des.brain.ga.api.ApiService;
import des.brain.ga.api.base.ApiFactory;
import des.brain.ga.model.login.Login;
import des.brain.ga.model.register.RegRequest;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;
import io.realm.Realm;
import io.realm.RealmObject;

/** Helpers of the auth jobs' tests: a new device, the stand-in's API, the login screen reached from the start. */
abstract class AuthBase extends AppTest {
    final String email = "u" + System.nanoTime() + "@mail.example";

    /** Android installs the manifest's providers at start (Picasso's among them); Robolectric leaves it to the test. */
    @Before
    public void installProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "des.brain.ga.com.squareup.picasso");
    }

    @Before
    public void newDevice() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev" + System.nanoTime());
    }

    ApiService api() {
        return ApiFactory.getApiService();
    }

    void register(String mail, String pw) {
        api().registration(new RegRequest("Ann", "Lee", "player", mail, pw)).toBlocking().first();
    }

    String apiLogin(String mail, String pw) {
        return api().authorization(new Login(mail, pw, "UTC", null)).toBlocking().first().getAuth_token();
    }

    /** E-mail of the account a token opens a session for on the stand-in, or null when refused. */
    String who(String token) {
        try {
            return api().whoIm("Bearer " + token).toBlocking().first().getData().getEmail();
        } catch (Exception e) {
            return null;
        }
    }

    String token() {
        return HawkUtils.get_string_hawk("access_token");
    }

    /** A field of the stand-in's account for an e-mail. */
    Object account(String mail, String field) {
        try {
            Method by = Backend.class.getDeclaredMethod("byEmail", String.class);
            by.setAccessible(true);
            Object u = by.invoke(null, mail);
            Field f = u.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(u);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    boolean stored(Class<? extends RealmObject> c) {
        try (Realm r = Realm.getDefaultInstance()) {
            return r.where(c).findFirst() != null;
        }
    }

    /**
     * Starts the launcher and the screen it routes to. MapActivity recreated for its locale inside onCreate
     * (Robolectric recreates at once) routes once more per instance: those repeats are dropped.
     */
    <T extends Activity> T launchRouted() {
        launch();
        T a = next();
        Intent dup;
        while ((dup = shadowOf(app).peekNextStartedActivity()) != null && dup.getComponent().equals(a.getComponentName()))
            shadowOf(app).getNextStartedActivity();
        return a;
    }

    /** Launcher, chooser (once its guest session is stored), "login": the login screen. */
    MainActivity loginScreen() {
        Activity chooser = launchRouted();
        String guest = Utils.getUUIDdevice(app) + "@gmail.com";
        await(() -> guest.equals(who(token())));
        click(chooser, R.id.login);
        return next();
    }

    MainActivity login(String mail, String pw) {
        MainActivity m = loginScreen();
        type(m, R.id.email_address, mail);
        type(m, R.id.password, pw);
        click(m, R.id.signIn);
        return next();
    }

    void type(Activity a, int id, String text) {
        this.<EditText>view(a, id).setText(text);
    }

    void click(Activity a, int id) {
        view(a, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    String dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Menu menu(Activity a) {
        return this.<NavigationView>view(a, R.id.nav_view).getMenu();
    }

    /** Opens a link as a browser would: ACTION_VIEW, to the activity the manifest takes it with. */
    <T extends Activity> T open(String link) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo r = app.getPackageManager().resolveActivity(i, 0);
        i.setClassName(r.activityInfo.packageName, r.activityInfo.name);
        return start(i);
    }
}
