package des.brain.ga;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import des.brain.ga.api.ApiService;
import des.brain.ga.api.base.ApiFactory;
import des.brain.ga.model.login.Login;
import des.brain.ga.model.login.LoginResponse;
import des.brain.ga.model.register.RegRequest;
import des.brain.ga.model.video.Original;
import des.brain.ga.model.video.RequestDataPlayer;
import des.brain.ga.utils.Utils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Calls the tests make on the backend stand-in themselves, beside the app: through its ApiService or plain HTTP. */
public final class StandIn {
    public static final String COACH = "coach@coachapp.example", COACH_PW = "coach-pass-103";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private StandIn() {
    }

    public static ApiService api() {
        return ApiFactory.getApiService();
    }

    public static LoginResponse authorize(String email, String pw) {
        return api().authorization(new Login(email, pw, "UTC", null)).toBlocking().first();
    }

    /** The Authorization header of a session for this account. */
    public static String bearer(String email, String pw) {
        return "Bearer " + authorize(email, pw).getAuth_token();
    }

    /** E-mail of the account a token (without "Bearer ") opens a session for on the stand-in, or null when refused. */
    public static String who(String token) {
        try {
            return api().whoIm("Bearer " + token).toBlocking().first().getData().getEmail();
        } catch (Exception e) {
            return null;
        }
    }

    public static void register(String name, String surname, String email, String pw) {
        api().registration(new RegRequest(name, surname, "player", email, pw, pw)).toBlocking().first();
    }

    /** An e-mail no account of the stand-in has yet. */
    public static String newEmail() {
        return "p" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
    }

    /** Registers a new player; returns its e-mail. */
    public static String newPlayer(String name, String surname, String pw) {
        String email = newEmail();
        register(name, surname, email, pw);
        return email;
    }

    public static Original upload(String auth, String name, String mime, byte[] data) {
        RequestBody body = RequestBody.create(MediaType.parse(mime), data);
        return api().uploadVideo(auth, MultipartBody.Part.createFormData("file", name, body)).toBlocking().first().getOriginal();
    }

    /** The holder of auth sends trainer 103 a video, with the free credit (1) or unpaid (0). */
    public static void sendToCoach(String auth, String comment, int free) {
        Original f = upload(auth, "swing.mp4", "video/mp4", new byte[]{0, 0, 0, 24});
        api().createVideoItemPlayer(auth, new RequestDataPlayer("103", comment, f.getName(), f.getFull_name(),
                f.getName_without_storage(), "video/mp4", "local", f.getFile_id(), free)).toBlocking().first();
    }

    /** A JSON call to the stand-in's api/path, the body made of key, value pairs; auth may be null. */
    public static JsonObject http(String method, String path, String auth, Object... kv) {
        JsonObject b = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) b.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        Request.Builder r = new Request.Builder().url(Utils.MAIN_URL + "/api/" + path)
                .method(method, method.equals("GET") ? null : RequestBody.create(MediaType.parse("application/json"), b.toString()));
        if (auth != null) r.header("Authorization", auth);
        try (Response res = HTTP.newCall(r.build()).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
