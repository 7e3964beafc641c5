package des.brain.ga.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import des.brain.ga.AppTest;
import des.brain.ga.R;
import des.brain.ga.db.model.sing_video.VideoDB;
import des.brain.ga.ui.activities.ChooseLoginOrOnboarding;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.splash.SplashActivity;
import des.brain.ga.ui.fragments.video_item.VideoSingleFragmentUPD;
import io.realm.Realm;
import io.realm.RealmObject;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the video jobs' tests: data made through the backend stand-in's API, the app driven through its screens. */
abstract class VideoTest extends AppTest {
    static final String PW = "secret-77", COACH = "coach@coachapp.example", COACH_PW = "coach-pass-103";
    static final byte[] FRONT = "front swing".getBytes(), SIDE = "side swing".getBytes();
    static final OkHttpClient HTTP = new OkHttpClient();

    /** A new player's video sent to trainer 103. */
    static class Sent {
        String email, token, id;
        int user;
    }

    static JsonObject api(String method, String path, String token, Object... kv) {
        JsonObject b = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) b.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        Request.Builder r = new Request.Builder().url("https://api.coachapp.example/api/" + path)
                .method(method, method.equals("GET") ? null : RequestBody.create(MediaType.parse("application/json"), b.toString()));
        if (token != null) r.header("Authorization", "Bearer " + token);
        return call(r.build()).getAsJsonObject();
    }

    static JsonElement call(Request r) {
        try (Response res = HTTP.newCall(r).execute()) {
            return JsonParser.parseString(res.body().string());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String upload(String token, String name, String mime, byte[] data) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse(mime), data)).build();
        return call(new Request.Builder().url("https://api.coachapp.example/api/upload").header("Authorization", "Bearer " + token)
                .post(body).build()).getAsJsonObject().getAsJsonObject("original").get("full_name").getAsString();
    }

    static String token(String email, String pw) {
        return api("POST", "login", null, "email", email, "password", pw).get("auth_token").getAsString();
    }

    static Sent sendVideo() {
        Sent s = new Sent();
        s.email = "p" + System.nanoTime() + "@mail.example";
        api("POST", "register", null, "name", "Sam", "surname", "Lee", "email", s.email, "password", PW,
                "password_confirmation", PW, "type", "player");
        JsonObject login = api("POST", "login", null, "email", s.email, "password", PW);
        s.token = login.get("auth_token").getAsString();
        s.user = login.getAsJsonObject("user").get("id").getAsInt();
        api("POST", "videos", s.token, "teacher", "103", "comment", "My swing", "free_video", 1,
                "file_full_name", upload(s.token, "front.mp4", "video/mp4", FRONT),
                "file_full_name2", upload(s.token, "side.mp4", "video/mp4", SIDE));
        s.id = api("GET", "videos", s.token).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        return s;
    }

    /** The video as the stand-in holds it, seen by the token's user. */
    static JsonObject video(String token, String id) {
        return api("GET", "videos/" + id, token).getAsJsonObject("data");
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
        String t = token(COACH, COACH_PW);
        api("POST", "comments", t, "video_id", id, "comment", text, "file_full_name", upload(t, name, mime, data));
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

    /** Signs in through the chooser and the login screen; returns the main screen the app then starts. */
    MainActivity login(String email, String pw) {
        launch();
        view(start(started(ChooseLoginOrOnboarding.class)), R.id.login).performClick();
        MainActivity m = start(started(MainActivity.class));
        await(() -> m.findViewById(R.id.signIn) != null);
        ((EditText) view(m, R.id.email_address)).setText(email);
        ((EditText) view(m, R.id.password)).setText(pw);
        view(m, R.id.signIn).performClick();
        return start(started(MainActivity.class));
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

    /** The list's row at a position, scrolled into view. */
    View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        RecyclerView.ViewHolder[] h = {null};
        if (!await(() -> (h[0] = rv.findViewHolderForAdapterPosition(pos)) != null)) throw new AssertionError("no row " + pos);
        return h[0].itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The next activity the app started of this class (others skipped). */
    Intent started(Class<?> c) {
        Intent[] i = {null};
        if (!await(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null && i[0].getComponent().getClassName().equals(c.getName())))
            throw new AssertionError(c.getSimpleName() + " not started");
        return i[0];
    }

    /** Whether the screen shows this text (Snackbars included). */
    static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    static boolean shows(View v, String s) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(s)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    static <E extends RealmObject> List<E> stored(Class<E> c) {
        Realm r = Realm.getDefaultInstance();
        try {
            return new ArrayList<>(r.where(c).findAll());
        } finally {
            r.close();
        }
    }

    /** The player signs in, opens the video and downloads its front file for offline viewing. */
    MainActivity download(Sent s) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity m = login(s.email, PW);
        open(m, s.id);
        row(view(m, R.id.commentRV), 0).findViewById(R.id.btnDownloadFontVideo).performClick();
        if (!await(() -> stored(VideoDB.class).size() == 1)) throw new AssertionError("not downloaded");
        return m;
    }

    /** Reopens the app with no connection; returns the main screen. */
    MainActivity relaunchOffline() {
        offline();
        launch();
        start(started(SplashActivity.class));
        return start(started(MainActivity.class));
    }

    void offline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Presses the player's play control. */
    static void play(Activity a) {
        ((ViewGroup) a.findViewById(R.id.exo_prev).getParent()).getChildAt(1).performClick();
    }
}
