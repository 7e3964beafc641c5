package des.brain.ga.auth;

import static des.brain.ga.StandIn.newEmail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import backend.Backend;
import des.brain.ga.AppTest;
import des.brain.ga.StandIn;

/** Helpers of the auth jobs' tests: a new account's e-mail, the stand-in's accounts, toasts, dialogs and links. */
abstract class AuthBase extends AppTest {
    final String email = newEmail();

    void register(String mail, String pw) {
        StandIn.register("Ann", "Lee", mail, pw);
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

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void confirm() {
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** Opens a link as a browser would: ACTION_VIEW, to the activity the manifest takes it with. */
    <T extends Activity> T open(String link) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo r = app.getPackageManager().resolveActivity(i, 0);
        i.setClassName(r.activityInfo.packageName, r.activityInfo.name);
        return start(i);
    }
}
