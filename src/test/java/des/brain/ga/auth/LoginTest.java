/*
 * Drives the login screen against the test backend and checks what a login leaves behind. The
 * success test registers through the API, signs in through the UI, and reads the session token,
 * Hawk keys and shared preferences. It then waits for the calls that follow a login. The other
 * tests check that a cancelled Facebook login, and each refused or timed-out login, leave the
 * guest token unchanged.
 */
package des.brain.ga.auth;

import static des.brain.ga.StandIn.api;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import java.util.Set;

import backend.Backend;
import des.brain.ga.R;
import des.brain.ga.model.profile.ProfResp;
import des.brain.ga.model.video.PeopleResponse;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.login.LoginFragment;
import des.brain.ga.ui.fragments.video_list.VideoListFragment;
import des.brain.ga.utils.HawkUtils;

/** J15 e-mail/password login, J16 Facebook login. */
public class LoginTest extends AuthBase {

    @Test
    public void logsInWithEmailAndPassword() {
        register(email, "secret-123");
        MainActivity home = signIn(email, "secret-123");
        assertTrue(await(() -> shown(home) instanceof VideoListFragment));
        assertNotNull(menu(home).findItem(R.id.nav_exit));
        // Asking the backend which account owns the token ties the stored id keys to the real
        // account, not to what the UI shows.
        ProfResp.Data me = api().whoIm("Bearer " + token()).toBlocking().first().getData();
        assertEquals(email, me.getEmail());
        assertEquals("player", HawkUtils.get_string_hawk("role"));
        assertEquals(me.getId(), (int) HawkUtils.get_int_hawk("user_id"));
        assertEquals(me.getProfile().getId(), (int) HawkUtils.get_int_hawk("profile_id"));
        assertEquals("fr", HawkUtils.get_string_hawk("language"));
        assertTrue(HawkUtils.get_bool_hawk("user_is_authorize"));
        assertTrue(home.getSharedPreferences("des.brain.ga", 0).getBoolean("skipOnboarding", false));
        // the calls after: Firebase token on the stand-in, receivers in Realm, profile
        assertTrue(await(() -> ((Set<?>) account(email, "fcm")).contains(HawkUtils.get_string_hawk("user_token_firebase"))));
        // Receivers stored in Realm show that the people-list call has run; only their presence is
        // checked, not their count.
        assertTrue(await(() -> !stored(PeopleResponse.class).isEmpty()));
        // A new player is expected to start with one free video credit.
        assertEquals(1, (int) HawkUtils.get_int_hawk("free_video"));
    }

    @Test
    public void facebookCancelKeepsTheLoginScreen() {
        MainActivity m = loginScreen();
        // This is the guest session from before the click; it must survive the cancel unchanged.
        String guest = token();
        click(m, R.id.custom_fb_login);
        // No condition marks the end of the cancelled flow, so a fixed wait is given before
        // checking.
        settle(300);
        assertTrue(shown(m) instanceof LoginFragment);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(toast());
        assertEquals(guest, token());
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirMessages() {
        register(email, "secret-123");
        MainActivity m = loginScreen();
        String guest = token();
        // With both fields empty, the e-mail check comes first, so only its message shows; the
        // password check is reached only after the e-mail is typed.
        click(m, R.id.signIn);
        assertEquals(m.getString(R.string.emailNotValid), toast());
        type(m, R.id.email_address, email);
        click(m, R.id.signIn);
        assertEquals(m.getString(R.string.passwordNoValid), toast());
        type(m, R.id.password, "wrong-pass");
        click(m, R.id.signIn);
        // A wrong password needs a backend answer, so the toast is awaited rather than read at
        // once.
        assertTrue(await(() -> m.getString(R.string.emailOrPasswordNotValid).equals(toast())));
        assertTrue(shown(m) instanceof LoginFragment);
        assertEquals(guest, token());
        type(m, R.id.password, "secret-123");
        synchronized (Backend.class) { // the stand-in answers nothing: the login times out
            click(m, R.id.signIn);
            assertTrue(await(() -> m.getString(R.string.somethingWrong).equals(toast())));
        }
        // Even the correct password leaves the guest token in place when its answer never comes.
        assertEquals(guest, token());
    }
}
