/*
 * Tests the two ways a session ends. A drawer logout is checked on the device (token, Hawk flag,
 * stored receivers, guest menu, offline home) and on the server, where the old token must stop
 * resolving to an account. The helper ends a session through the API behind the app's back and
 * relaunches the app, optionally as a new device, so the next start meets a 401. The two tests
 * then compare where a known device and an unknown device land.
 */
package des.brain.ga.auth;

import static des.brain.ga.StandIn.api;
import static des.brain.ga.StandIn.who;
import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;

import des.brain.ga.R;
import des.brain.ga.model.video.PeopleResponse;
import des.brain.ga.ui.activities.MapActivity;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.offline_video_list.OfflineFragment;
import des.brain.ga.utils.HawkUtils;

/** J21 log out from the drawer, J22 a session the server rejects (401). */
public class LogoutTest extends AuthBase {

    @Test
    public void logsOutFromTheDrawer() {
        register(email, "secret-123");
        MainActivity home = signIn(email, "secret-123");
        String session = token();
        // Waiting for the stored receivers first makes sure the login's follow-up calls have
        // finished, so the later emptiness check shows that the logout cleared them.
        assertTrue(await(() -> !stored(PeopleResponse.class).isEmpty()));
        click(home, R.id.menu_btn);
        menu(home).performIdentifierAction(R.id.nav_exit, 0);
        confirm();
        MainActivity guest = next();
        assertNull(token());
        assertFalse(HawkUtils.get_bool_hawk("user_is_authorize"));
        assertTrue(stored(PeopleResponse.class).isEmpty());
        assertNotNull(menu(guest).findItem(R.id.nav_login));
        assertTrue(await(() -> shown(guest) instanceof OfflineFragment));
        // The old token is polled until who returns null, which happens when the backend no longer
        // opens a session for it.
        assertTrue(await(() -> who(session) == null));
    }

    /** The session ends on the server; the next start of the app meets a 401. */
    Activity restartWithRejectedSession(boolean unknownDevice) {
        register(email, "secret-123");
        signIn(email, "secret-123");
        api().logOut("Bearer " + token()).toBlocking().first();
        if (unknownDevice) newDevice();
        // After the relaunch, two activities start in turn; the test takes the second one as the
        // screen where the 401 handling lands.
        launchRouted();
        next();
        return next();
    }

    @Test
    public void rejectedSessionOfKnownDeviceGoesToLogin() {
        Activity a = restartWithRejectedSession(false);
        assertTrue(a instanceof MainActivity);
        assertNull(token());
        assertNotNull(menu(a).findItem(R.id.nav_login));
    }

    @Test
    public void rejectedSessionOfUnknownDeviceGoesToOnboarding() {
        Activity a = restartWithRejectedSession(true);
        assertTrue(a instanceof MapActivity);
        assertNull(token());
        // A default of true makes this check fail when the key is absent, so the flag must
        // actually be stored as false.
        assertFalse(a.getSharedPreferences("des.brain.ga", 0).getBoolean("skipOnboarding", true));
    }
}
