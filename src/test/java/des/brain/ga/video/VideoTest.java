package des.brain.ga.video;

import static des.brain.ga.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import des.brain.ga.AppTest;
import des.brain.ga.R;
import des.brain.ga.model.login.LoginResponse;
import des.brain.ga.db.model.sing_video.VideoDB;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.splash.SplashActivity;
import des.brain.ga.ui.fragments.video_item.VideoSingleFragmentUPD;

/** Helpers of the video jobs' tests: data made through the backend stand-in's API, the app driven through its screens. */
abstract class VideoTest extends AppTest {
    static final String PW = "secret-77";
    static final byte[] FRONT = "front swing".getBytes(), SIDE = "side swing".getBytes();

    /** A new player's video sent to trainer 103; token is the player's Authorization header. */
    static class Sent {
        String email, token, id;
        int user;
    }

    static Sent sendVideo() {
        Sent s = new Sent();
        s.email = newPlayer("Sam", "Lee", PW);
        LoginResponse login = authorize(s.email, PW);
        s.token = "Bearer " + login.getAuth_token();
        s.user = login.getUser().getId();
        http("POST", "videos", s.token, "teacher", "103", "comment", "My swing", "free_video", 1,
                "file_full_name", upload(s.token, "front.mp4", "video/mp4", FRONT).getFull_name(),
                "file_full_name2", upload(s.token, "side.mp4", "video/mp4", SIDE).getFull_name());
        s.id = http("GET", "videos", s.token).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        return s;
    }

    /** The video as the stand-in holds it, seen by the token's user. */
    static JsonObject video(String token, String id) {
        return http("GET", "videos/" + id, token).getAsJsonObject("data");
    }

    /** The stand-in leaves "viewed" out while it is null. */
    static boolean viewed(JsonElement e) {
        return e.getAsJsonObject().has("viewed");
    }

    static JsonArray comments(String token, String id) {
        return video(token, id).getAsJsonArray("comments");
    }

    /** The trainer comments on the video with an attached file. */
    static void trainerComment(String id, String text, String name, String mime, byte[] data) {
        String t = bearer(COACH, COACH_PW);
        http("POST", "comments", t, "video_id", id, "comment", text, "file_full_name", upload(t, name, mime, data).getFull_name());
    }

    /** View-session reports the stand-in holds for a user. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> sessions(int user) {
        try {
            Field f = Backend.class.getDeclaredField("sessions");
            f.setAccessible(true);
            List<JsonObject> out = new ArrayList<>();
            synchronized (Backend.class) {
                for (JsonObject j : ((Map<String, JsonObject>) f.get(null)).values())
                    if (j.get("user").getAsInt() == user) out.add(j);
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void duration(String uri, int ms) {
        ShadowMediaMetadataRetriever.addMetadata(uri, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
    }

    /** The coach, who may read the media store, signs in and opens the sent video. */
    MainActivity coachOpens(Sent s) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity m = signIn(COACH, COACH_PW);
        open(m, s.id);
        return m;
    }

    /** Taps the newest video of the home list and waits for its detail. */
    VideoSingleFragmentUPD open(MainActivity m, String id) {
        row(view(m, R.id.home_list), 1).findViewById(R.id.parentVideoItem).performClick();
        return detail(m, id);
    }

    VideoSingleFragmentUPD detail(MainActivity m, String id) {
        await(() -> shown(m) instanceof VideoSingleFragmentUPD);
        VideoSingleFragmentUPD f = (VideoSingleFragmentUPD) shown(m);
        assertEquals(id, f.getIdItem());
        if (!await(() -> text(row(view(m, R.id.commentRV), 0), R.id.txtHeaderRight).length() > 0))
            throw new AssertionError("detail not shown");
        return f;
    }

    /** The player signs in, opens the video and downloads its front file for offline viewing. */
    MainActivity download(Sent s) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity m = signIn(s.email, PW);
        open(m, s.id);
        row(view(m, R.id.commentRV), 0).findViewById(R.id.btnDownloadFontVideo).performClick();
        if (!await(() -> stored(VideoDB.class).size() == 1)) throw new AssertionError("not downloaded");
        return m;
    }

    /** Reopens the app with no connection; returns the main screen. */
    MainActivity relaunchOffline() {
        online(false);
        assertTrue(launchRouted() instanceof SplashActivity);
        return nextMain();
    }

    /** Presses the player's play control. */
    static void play(Activity a) {
        ((ViewGroup) a.findViewById(R.id.exo_prev).getParent()).getChildAt(1).performClick();
    }
}
