/*
 * Tests the invite flow. A seeded trainer account creates a player through the API. The invite
 * link is read back from the backend's last mail to that address and opened as a browser would
 * open it. The first test saves a valid password and checks the session, role, home screen and the
 * cleared create-password flag. The second checks that a short password is refused and leaves the
 * invite pending.
 */
package des.brain.ga.auth;

import static des.brain.ga.StandIn.*;
import static org.junit.Assert.*;

import org.junit.Test;

import backend.Backend;
import des.brain.ga.R;
import des.brain.ga.model.create_us_prof.request.CreateUserDataReq;
import des.brain.ga.providers.RealmStorage;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.player_create_psw.CreatePasswordActivity;
import des.brain.ga.ui.fragments.video_list.VideoListFragment;
import des.brain.ga.utils.HawkUtils;

/** J20 an invited player creates a password. */
public class InviteTest extends AuthBase {

    /** The seed trainer creates the player's account; the stand-in mails the link. */
    String invite() {
        // Only a trainer's session may create a player, so the seeded coach account signs in
        // first.
        String coach = bearer(COACH, COACH_PW);
        api().createNewUserByTetcher(coach, new CreateUserDataReq("Paul", "Roy", email, null, null, null, null)).toBlocking().first();
        return Backend.lastMail(email);
    }

    @Test
    public void invitedPlayerSetsPasswordAfterRestartAndLandsLoggedIn() {
        open(invite());
        // The activity that the link opened is not kept; the test relaunches the app and expects
        // the routing to bring back the password screen on its own.
        CreatePasswordActivity c = launchRouted();
        type(c, R.id.proPass, "player-pass-1");
        click(c, R.id.savePlayer);
        MainActivity home = next();
        assertEquals(c.getString(R.string.bodyUpdProf), toast());
        assertEquals(email, who(token()));
        assertEquals("player", HawkUtils.get_string_hawk("role"));
        assertTrue(await(() -> shown(home) instanceof VideoListFragment));
        assertFalse(new RealmStorage().getCreatePasswordStorage().isCreatePasswordScreen());
    }

    @Test
    public void shortPasswordShowsItsMessage() {
        CreatePasswordActivity c = open(invite());
        type(c, R.id.proPass, "short");
        click(c, R.id.savePlayer);
        assertEquals(c.getString(R.string.regPassSmall), dialog());
        // The pending mark must still be 1, because a refused password must not complete the
        // invite.
        assertEquals(1, (int) account(email, "invite_pending"));
    }
}
