/*
 * Tests registration through the UI. regScreen opens the form from login and types the name,
 * surname and the test's new e-mail, leaving the passwords to each test. The tests cover a
 * successful registration that returns to login, the local password checks and the backend's
 * refusal of a used e-mail. A last test holds the backend so it first times out, then answers
 * after the screen is destroyed.
 */
package des.brain.ga.auth;

import static des.brain.ga.StandIn.authorize;
import static org.junit.Assert.*;

import android.widget.EditText;

import org.junit.Test;

import backend.Backend;
import des.brain.ga.R;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.login.LoginFragment;
import des.brain.ga.ui.fragments.registration.RegFragment;

/** J17 registration. */
public class RegisterTest extends AuthBase {

    MainActivity regScreen() {
        MainActivity m = loginScreen();
        click(m, R.id.singUp);
        assertTrue(await(() -> shown(m) instanceof RegFragment));
        type(m, R.id.profName, "Ann");
        type(m, R.id.profSurname, "Lee");
        type(m, R.id.profEmail, email);
        return m;
    }

    @Test
    public void registersAndReturnsToLogin() {
        MainActivity m = regScreen();
        type(m, R.id.proPass, "secret-123");
        type(m, R.id.profConfPass, "secret-123");
        click(m, R.id.registration);
        assertTrue(await(() -> m.getString(R.string.successRegister).equals(dialog())));
        confirm();
        assertTrue(await(() -> shown(m) instanceof LoginFragment));
        // Getting a token from the backend shows the account exists with the typed password.
        assertNotNull(authorize(email, "secret-123").getAuth_token());
    }

    @Test
    public void passwordRulesAndUsedEmailShowTheirMessages() {
        // The e-mail is taken beforehand through the API, so the last attempt can only fail on it.
        register(email, "other-pass-1");
        MainActivity m = regScreen();
        // Only the password is typed, with no confirmation; the length check must come before the
        // match check.
        type(m, R.id.proPass, "short");
        click(m, R.id.registration);
        assertEquals(m.getString(R.string.regPassSmall), dialog());
        type(m, R.id.proPass, "secret-123");
        type(m, R.id.profConfPass, "secret-124");
        click(m, R.id.registration);
        assertEquals(m.getString(R.string.regEqualsPsw), dialog());
        type(m, R.id.profConfPass, "secret-123");
        click(m, R.id.registration);
        assertTrue(await(() -> m.getString(R.string.regEmailAlready).equals(dialog())));
        assertTrue(shown(m) instanceof RegFragment);
    }

    /** The stand-in answers nothing while the test holds it. */
    @Test
    public void timeoutAndLeavingWhileRegistering() {
        MainActivity m = regScreen();
        type(m, R.id.proPass, "secret-123");
        type(m, R.id.profConfPass, "secret-123");
        synchronized (Backend.class) {
            click(m, R.id.registration);
            assertTrue(await(() -> m.getString(R.string.somethingWrong).equals(dialog())));
        }
        // The timeout must not be shown as an error on the e-mail field.
        assertNull(this.<EditText>view(m, R.id.profEmail).getError());

        // the user leaves while the request is pending; its answer must not reach the gone screen
        Throwable[] crash = {null};
        // Exceptions on this thread, such as one from a late answer touching destroyed views, are
        // caught here so the test can assert that none occurred.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            synchronized (Backend.class) {
                click(m, R.id.registration);
                // The activity is torn down while the lock still holds back the answer, so the
                // answer can only arrive after the screen is gone.
                mc.pause().stop().destroy();
            }
            // Leaving the synchronized block lets the pending answer through; the wait gives it
            // time to be delivered.
            settle(1000);
        } finally {
            // The handler is reset even when a step throws, so it does not carry over into other
            // tests.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
    }
}
