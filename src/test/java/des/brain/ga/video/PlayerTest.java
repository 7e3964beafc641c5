/*
 * Tests PlayerActivity with three sources: the front file streamed from the backend, the
 * downloaded local copy played offline, and the intro bundled as a raw resource. Each test
 * registers a 3000 ms duration through duration() for the exact URI the player will read. The view
 * session the app then reports should show video_length 3 and percent 100, and watched() looks for
 * that session among those the backend holds for the user.
 */
package des.brain.ga.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;

import org.junit.Test;

import des.brain.ga.R;
import des.brain.ga.db.model.sing_video.VideoDB;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.video_player.PlayerActivity;

/** J44: the player plays a streamed, a downloaded and a bundled video and reports view sessions. */
public class PlayerTest extends VideoTest {

    @Test
    public void streamedVideoReportsViewSession() {
        Sent s = sendVideo();
        // The duration is keyed by URI, so it must equal the server path that the player receives.
        duration(video(s.token, s.id).get("path").getAsString(), 3000);
        MainActivity m = signIn(s.email, PW);
        open(m, s.id);
        row(view(m, R.id.commentRV), 0).findViewById(R.id.fontVideo).performClick();
        // started() returns the intent that the detail launched, and start() runs that activity.
        PlayerActivity p = start(started(PlayerActivity.class));
        play(p);
        assertTrue(await(() -> watched(s.user, s.id)));
        p.onStop(); // leaving and coming back rebuilds the player where it stopped
        p.onStart();
        // After the rebuild the position must be 3000, the end of the registered duration, not 0.
        assertEquals(3000, ((PlayerView) view(p, R.id.video_view)).getPlayer().getCurrentPosition());
    }

    @Test
    public void downloadedVideoPlaysWithoutConnection() {
        Sent s = sendVideo();
        download(s);
        // The offline copy plays from the VideoDB path, so the duration is registered for that
        // local URI rather than for the server path.
        duration(stored(VideoDB.class).get(0).getPath(), 3000);
        MainActivity m = relaunchOffline();
        row(view(m, R.id.offlineRV), 0).findViewById(R.id.parentVideoItem).performClick();
        detail(m, s.id);
        row(view(m, R.id.commentRV), 0).findViewById(R.id.fontVideo).performClick();
        PlayerActivity p = start(started(PlayerActivity.class));
        // When a local file is played, the infPanel view stays hidden.
        assertFalse(view(p, R.id.infPanel).isShown());
        play(p);
        assertTrue(await(() -> watched(s.user, s.id)));
    }

    @Test
    public void bundledIntroPlaysToTheEndAndCloses() {
        Sent s = sendVideo();
        // The bundled video is addressed by an android.resource URI built from the package name
        // and the raw resource id.
        duration("android.resource://" + app.getPackageName() + "/" + R.raw.start_video, 3000);
        MainActivity m = signIn(s.email, PW);
        // Row 0 of the home list is the intro; open() uses row 1 for the newest sent video.
        View intro = row(view(m, R.id.home_list), 0);
        intro.findViewById(R.id.parentVideoItem).performClick();
        PlayerActivity p = start(started(PlayerActivity.class));
        // The player closes by itself when the intro ends. Its session carries no video_id, which
        // watched() matches through a null id.
        assertTrue(await(() -> p.isFinishing() && watched(s.user, null)));
    }

    /** The stand-in holds a session of this user that reached 100 % of the 3 s video. */
    static boolean watched(int user, String id) {
        // video_length is compared in seconds: 3000 ms becomes 3. String.valueOf(null) gives
        // "null", and a session without video_id is also mapped to "null", so watched(user, null)
        // matches only sessions that lack a video id.
        for (JsonObject j : sessions(user))
            if (j.get("percent").getAsInt() == 100 && j.get("video_length").getAsInt() == 3
                    && String.valueOf(id).equals(j.has("video_id") ? j.get("video_id").getAsString() : "null")) return true;
        return false;
    }
}
