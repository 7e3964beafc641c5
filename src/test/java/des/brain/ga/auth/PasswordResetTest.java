/*
 * Tests the forgotten-password flow. resetScreen reaches the first reset screen from login.
 * resetLink asks the backend through the API to send a reset mail, then opens the mailed link as a
 * browser would, giving the second screen. The tests cover sending the mail through the UI and
 * setting a new password from the link, then logging in with it. They also cover the refusals for
 * a bad e-mail, a short password and mismatched passwords.
 */
package des.brain.ga.auth;

import static des.brain.ga.StandIn.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import backend.Backend;
import des.brain.ga.R;
import des.brain.ga.model.change_psw.ResetPsw;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.reset_psw.ResetPsw1stFragment;
import des.brain.ga.ui.activities.reset_psw.ResetPsw2stActivity;
import des.brain.ga.ui.fragments.login.LoginFragment;
import des.brain.ga.ui.fragments.video_list.VideoListFragment;
import des.brain.ga.utils.HawkUtils;

/** J18 reset e-mail, J19 new password from the reset link. */
public class PasswordResetTest extends AuthBase {

    MainActivity resetScreen() {
        MainActivity m = loginScreen();
        click(m, R.id.btnForgotPsw);
        assertTrue(await(() -> shown(m) instanceof ResetPsw1stFragment));
        return m;
    }

    ResetPsw2stActivity resetLink() {
        // The full reset URL is passed to the call, and the link is then read back from the
        // backend's last mail to this address.
        api().resetPsw("https://api.app.example/api/reset-password", new ResetPsw(email)).toBlocking().first();
        return open(Backend.lastMail(email));
    }

    @Test
    public void asksForResetEmail() {
        register(email, "secret-123");
        MainActivity m = resetScreen();
        type(m, R.id.email_address, email);
        click(m, R.id.resetPsw);
        assertTrue(await(() -> shown(m) instanceof LoginFragment));
        assertEquals(m.getString(R.string.rstpswlink), toast());
        // Only the fixed prefix of the mailed link is checked; the rest is left open.
        assertTrue(Backend.lastMail(email).startsWith("https://api.app.example/api/password/reset/"));
    }

    @Test
    public void setsNewPasswordFromLinkThenLogsInWithIt() {
        register(email, "secret-123");
        ResetPsw2stActivity r = resetLink();
        // The e-mail field is filled from the link, not typed by the test.
        assertEquals(email, this.<EditText>view(r, R.id.email_address).getText().toString());
        type(r, R.id.password, "new-pass-456");
        type(r, R.id.confirmPassword, "new-pass-456");
        click(r, R.id.resetPsw);
        // After saving, the app is expected to move on with a session of this account: who
        // resolves the token to the e-mail, and the stored user id matches the backend's id for
        // it.
        next();
        assertEquals(email, who(token()));
        assertEquals(account(email, "id"), HawkUtils.get_int_hawk("user_id"));
        // Signing in again with the new password shows that the backend accepted the change.
        MainActivity home = signIn(email, "new-pass-456");
        assertTrue(await(() -> shown(home) instanceof VideoListFragment));
        assertEquals(email, who(token()));
    }

    @Test
    public void invalidEmailShortAndMismatchedPasswordsShowTheirMessages() {
        register(email, "secret-123");
        MainActivity m = resetScreen();
        type(m, R.id.email_address, "not-an-email");
        click(m, R.id.resetPsw);
        assertEquals(m.getString(R.string.regEmail), toast());
        // No mail was recorded, so the invalid address never reached the backend.
        assertNull(Backend.lastMail(email));
        ResetPsw2stActivity r = resetLink();
        type(r, R.id.password, "short");
        type(r, R.id.confirmPassword, "short");
        click(r, R.id.resetPsw);
        assertEquals(r.getString(R.string.regPassSmall), toast());
        type(r, R.id.password, "new-pass-456");
        type(r, R.id.confirmPassword, "new-pass-457");
        click(r, R.id.resetPsw);
        assertEquals(r.getString(R.string.pswnotmatch), toast());
        // The old password still opens a session, so neither refused attempt changed it.
        assertNotNull(authorize(email, "secret-123").getAuth_token());
        click(r, R.id.loginScreen); // the cancel is counted apart from the confirms
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("custom_event");
        // Only the latest custom_event entry is read, so it must be the cancel event logged by the
        // click just before.
        assertEquals("reset_psw_upd_data_cancel_clc", events.get(events.size() - 1).msg);
    }
}
