// Stand-in for the app's REST backend and upload servers (ApiService, UploadVideoService, UploadFilesProcessing, ResetPswPresenter hosts): HTTPS, state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    static final int PAGE = 10;
    static final Gson G = new Gson();
    static final SecureRandom RND = new SecureRandom();
    /** Mails the server "sent": {to, link}. Tests read the reset and invite links here. */
    public static final List<String[]> MAIL = new ArrayList<>();
    static HttpsServer server;
    static int seq;
    static final Map<Integer, U> users = new LinkedHashMap<>();
    static final Map<String, Integer> tokens = new HashMap<>(), devices = new HashMap<>();
    static final Map<String, String> resets = new HashMap<>();
    static final Map<Integer, V> videos = new LinkedHashMap<>();
    static final Map<Integer, C> comments = new LinkedHashMap<>();
    static final Map<Integer, T> txs = new LinkedHashMap<>();
    static final Map<String, F> files = new HashMap<>();
    static final Map<String, I> intents = new HashMap<>();
    static final Map<String, JsonObject> sessions = new HashMap<>();
    static final List<Card> cards = new ArrayList<>();

    static class U {
        int id, free_video, invite_pending, trainer;
        Integer price;
        String name, email, password, photo, role, language, timezone, free_video_expires_at, defaultCard;
        boolean checked_terms, registered_after_sending_free_videos;
        JsonObject profile;
        Map<String, JsonArray> questions;
        Set<String> fcm = new HashSet<>();
        D def;
    }
    static class D { int id; String name, fr, path, name_in_path, thumbnail; }
    static class V { int id, sender, receiver; Integer tx; String name, created_at, viewed; List<F> files; Set<Integer> archived = new HashSet<>(); }
    static class C { int id, video, author; String comment, created_at, viewed; F file; }
    static class T { int id, from, to, video, amount, paid; String created_at; }
    static class F { String id, name, full, mime, url; byte[] data; }
    static class I { String id, secret, pm; int user; Integer used; }
    static class Card { String id, brand, last4; int user; }
    static class Err extends RuntimeException {
        final int code; final JsonObject body;
        Err(int code, Object... kv) { super(null, null, false, false); this.code = code; body = o(kv); }
    }
    static class Req {
        String method, path, host, lang, auth, ctype; Map<String, String> q = new HashMap<>(); byte[] raw; JsonObject b;
    }

    /** Starts the server on 443 once per JVM; seedFile (JSON {"users":[...]}) may be null. */
    public static synchronized void start(String seedFile) throws Exception {
        if (server != null) return;
        if (seedFile != null) seed(seedFile);
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend.p12"))) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX");
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            return; // already serving in this JVM (another class loader)
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", Backend::exchange);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : null);
    }

    public static synchronized String lastMail(String to) {
        for (int i = MAIL.size() - 1; i >= 0; i--) if (MAIL.get(i)[0].equalsIgnoreCase(to)) return MAIL.get(i)[1];
        return null;
    }

    static void seed(String file) throws Exception {
        try (FileReader r = new FileReader(file)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("users")) {
                U u = G.fromJson(e, U.class);
                if (u.profile == null) u.profile = new JsonObject();
                seq = Math.max(seq, Math.max(u.id, u.profile.has("id") ? u.profile.get("id").getAsInt() : 0));
                users.put(u.id, u);
            }
        }
        for (U u : users.values()) if (!u.profile.has("id")) u.profile.addProperty("id", ++seq);
    }

    static void exchange(HttpExchange ex) {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("/+$", "");
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.lang = ex.getRequestHeaders().getFirst("Accept-Language");
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            r.ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                String[] p = kv.split("=", 2);
                r.q.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
            }
            r.raw = ex.getRequestBody().readAllBytes();
            Object res;
            synchronized (Backend.class) {
                if (r.path.startsWith("/storage/")) {
                    F f = files.get(r.path.split("/")[2]);
                    if (f == null || !r.method.equals("GET")) throw new Err(404, "message", "Not found");
                    type = f.mime;
                    res = f.data;
                } else {
                    if (r.ctype.startsWith("application/json") && r.raw.length > 0)
                        r.b = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (r.b == null) r.b = new JsonObject();
                    res = route(r);
                }
            }
            out = res instanceof byte[] ? (byte[]) res : G.toJson(res).getBytes(StandardCharsets.UTF_8);
        } catch (Err e) {
            code = e.code;
            out = G.toJson(e.body).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            out = G.toJson(o("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        try (OutputStream os = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            os.write(out);
        } catch (Exception ignored) {
        }
    }

    static Object route(Req r) throws Exception {
        String k = r.method + " " + r.path;
        Matcher m;
        switch (k) {
            case "POST /api/login": return login(r);
            case "POST /api/social-login": throw new Err(401, "status", "fail", "message", "Unknown " + str(r, "provider") + " token");
            case "POST /api/register": return register(r);
            case "GET /api/get-guest-data": return guestData(r);
            case "POST /api/clear-guest-status": return clearGuest(r);
            case "GET /api/who-am-i": return o("data", profile(auth(r), r.lang));
            case "POST /api/logout": return logout(r);
            case "POST /api/users/change-password": return changePass(r);
            case "POST /api/reset-password": return resetRequest(r);
            case "POST /api/password/reset": return reset(r);
            case "POST /api/users": return createPlayer(r);
            case "GET /api/users/default": return o("data", defJson(auth(r).def));
            case "POST /api/users/default/change-text": return defText(r);
            case "POST /api/users/default/change-video": return defVideo(r);
            case "POST /api/users/change-photo": { U u = auth(r); u.photo = file(r, "file_full_name").url; return ok(); }
            case "POST /api/firebase/create-token": auth(r).fcm.add(need(r, "token")); return ok();
            case "POST /api/upload": return upload(r);
            case "GET /api/videos": return page(mine(auth(r), false, r.q.get("s")), r, Backend::item);
            case "GET /api/videos/archive": return page(mine(auth(r), true, null), r, Backend::item);
            case "POST /api/videos": return createVideo(r);
            case "GET /api/videos/receivers": return receivers(auth(r));
            case "POST /api/videos/view-session-data": return viewSession(r);
            case "POST /api/comments": return comment(r);
            case "GET /api/transactions": { U u = auth(r); return page(txs.values().stream().filter(t -> t.from == u.id || t.to == u.id)
                    .sorted((a, b) -> b.id - a.id).collect(Collectors.toList()), r, Backend::txJson); }
            case "GET /api/transactions/info": return txInfo(auth(r));
            case "POST /api/transactions/define-intent": return defineIntent(r);
            case "POST /api/transactions/complete-payment": return completePayment(r);
            case "GET /api/credit-cards/v2": return cardsV2(auth(r));
            case "GET /api/credit-cards": return cardsV1(auth(r));
            case "POST /api/credit-cards/v2/change-default": { U u = auth(r); u.defaultCard = card(u, need(r, "payment_method_id")).id; return ok(); }
        }
        if ((m = match(k, "GET /set-language/(.+)")) != null) { auth(r).language = dec(m.group(1)); return new JsonObject(); }
        if ((m = match(k, "GET /api/profiles/(\\d+)")) != null) { auth(r); return o("data", profile(byProfile(m.group(1)), r.lang)); }
        if ((m = match(k, "PUT /api/profiles/put/(\\d+)")) != null) return updateProfile(r, m.group(1));
        if ((m = match(k, "GET /api/videos/(\\d+)")) != null) return o("status", "success", "data", single(auth(r), video(r, m.group(1))));
        if ((m = match(k, "GET /api/videos/view/(\\d+)")) != null) {
            U u = auth(r); V v = video(r, m.group(1));
            if (v.receiver == u.id && v.viewed == null) v.viewed = now();
            return ok();
        }
        if ((m = match(k, "GET /api/videos/to-(archive|list)/(\\d+)")) != null) {
            U u = auth(r); V v = video(r, m.group(2));
            if (m.group(1).equals("archive")) v.archived.add(u.id); else v.archived.remove(u.id);
            return ok();
        }
        if ((m = match(k, "GET /api/comments/view/(\\d+)")) != null) {
            U u = auth(r); C c = comments.get(Integer.parseInt(m.group(1)));
            if (c == null || !party(u, videos.get(c.video))) throw notFound();
            if (c.author != u.id && c.viewed == null) c.viewed = now();
            return ok();
        }
        if ((m = match(k, "POST /api/transactions/(\\d+)/make")) != null) {
            tx(auth(r), m.group(1));
            return o("status", "fail", "message", "Payment not confirmed by the card processor");
        }
        if ((m = match(k, "PUT /api/credit-cards/put/(\\d+)")) != null) return putCard(r, m.group(1));
        if ((m = match(k, "DELETE /api/credit-cards(/v2)?/delete/(.+)")) != null) {
            U u = auth(r); Card c = card(u, dec(m.group(2)));
            cards.remove(c);
            if (c.id.equals(u.defaultCard)) u.defaultCard = null;
            return ok();
        }
        if ((m = match(k, "POST /api/credit-cards/change-default/(.+)")) != null) { U u = auth(r); u.defaultCard = card(u, dec(m.group(1))).id; return ok(); }
        throw notFound();
    }

    // ---- accounts
    static Object login(Req r) {
        U u = byEmail(str(r, "email"));
        if (u == null) return o("status", "fail", "error", "unknown_email", "message", "No account with this e-mail", "email_exists", false);
        if (u.invite_pending == 1) return o("status", "fail", "error", "invite_pending", "message", "The invitation is not accepted yet", "email_exists", true, "invite_pending", 1);
        if (u.password == null || !u.password.equals(str(r, "password"))) throw new Err(401, "status", "fail", "error", "invalid_credentials", "message", "Wrong e-mail or password", "email_exists", true);
        u.timezone = str(r, "timezone");
        u.checked_terms |= r.b.has("checked_terms") && r.b.get("checked_terms").getAsBoolean();
        if (str(r, "guest_id") != null) devices.put(str(r, "guest_id"), u.id);
        String t = token(u);
        return o("auth_token", t, "access_token", t, "email_exists", true, "user", user(u));
    }

    static Object register(Req r) {
        String pw = str(r, "password"), type = str(r, "type");
        JsonObject errs = accountErrors(r);
        if (pw == null || pw.length() < 6) errs.add("password", arr("The password must be at least 6 characters."));
        else if (r.b.has("password_confirmation") && !pw.equals(str(r, "password_confirmation"))) errs.add("password", arr("The password confirmation does not match."));
        if (!"player".equals(type) && !"trainer".equals(type)) errs.add("type", arr("The selected type is invalid."));
        if (errs.size() > 0) throw new Err(422, "status", "fail", "errors", errs);
        newUser(str(r, "name"), str(r, "surname"), str(r, "email"), type).password = pw;
        return ok();
    }

    static JsonObject accountErrors(Req r) {
        JsonObject errs = new JsonObject();
        String email = str(r, "email");
        if (!validEmail(email)) errs.add("email", arr("The email must be a valid email address."));
        else if (byEmail(email) != null) errs.add("email", arr("The email has already been taken."));
        if (str(r, "name") == null || str(r, "name").isEmpty()) errs.add("name", arr("The name field is required."));
        return errs;
    }

    static U newUser(String name, String surname, String email, String role) {
        U u = new U();
        u.id = ++seq;
        u.name = name;
        u.email = email;
        u.role = role;
        u.free_video = 1;
        u.profile = o("id", ++seq, "surname", surname);
        users.put(u.id, u);
        return u;
    }

    static Object guestData(Req r) {
        String gid = r.q.get("guest_id");
        if (gid == null || gid.isEmpty()) throw new Err(422, "status", "fail", "message", "The guest id field is required.");
        Integer id = devices.get(gid);
        U u = id == null ? null : users.get(id);
        JsonObject d = new JsonObject();
        if (u != null) {
            d.add("user", user(u));
            d.addProperty("registered_after_sending_free_videos", u.registered_after_sending_free_videos);
            d.addProperty("sent_videos_count", videos.values().stream().filter(v -> v.sender == u.id).count());
            d.addProperty("response_videos_count", videos.values().stream().filter(v -> v.receiver == u.id).count());
            List<C> responses = comments.values().stream().filter(c -> c.author != u.id && videos.get(c.video).sender == u.id).collect(Collectors.toList());
            d.addProperty("latest_response_video_element_id", responses.stream().max(Comparator.comparingInt(c -> c.id)).map(c -> c.video).orElse(0));
            d.addProperty("response_comments_count", responses.size());
        }
        return o("status", "success", "data", d);
    }

    /** Turns the device's guest account (e-mail "<device id>@gmail.com", as the app registers it) into a real one, or joins it to an existing account. */
    static Object clearGuest(Req r) {
        String gid = str(r, "guest_id"), email = str(r, "email"), pw = str(r, "password");
        if (!validEmail(email)) throw new Err(422, "data", o("email", arr("The email must be a valid email address.")));
        if (pw == null || pw.length() < 6) throw new Err(422, "data", o("password", arr("The password must be at least 6 characters.")));
        if (!pw.equals(str(r, "password_confirmation"))) throw new Err(422, "data", o("password", arr("The password confirmation does not match.")));
        Integer gi = gid == null ? null : devices.get(gid);
        U g = gi == null ? null : users.get(gi);
        if (g == null || !g.email.equals(gid + "@gmail.com")) throw notFound();
        boolean sent = videos.values().stream().anyMatch(v -> v.sender == g.id);
        U e = byEmail(email);
        if (e == null) {
            g.email = email;
            g.password = pw;
            g.name = str(r, "name");
            g.profile.addProperty("surname", str(r, "surname"));
            g.registered_after_sending_free_videos = sent;
            return o("email_exists", false);
        }
        if (!pw.equals(e.password)) throw new Err(422, "data", o("email", arr("Email already registred")));
        for (V v : videos.values()) { if (v.sender == g.id) v.sender = e.id; if (v.receiver == g.id) v.receiver = e.id; }
        for (C c : comments.values()) if (c.author == g.id) c.author = e.id;
        for (T t : txs.values()) { if (t.from == g.id) t.from = e.id; if (t.to == g.id) t.to = e.id; }
        tokens.values().removeIf(id -> id == g.id);
        devices.put(gid, e.id);
        users.remove(g.id);
        e.registered_after_sending_free_videos |= sent;
        return o("email_exists", true);
    }

    static Object logout(Req r) {
        auth(r);
        tokens.remove(r.auth.substring(7));
        return ok();
    }

    static Object changePass(Req r) {
        U u = auth(r);
        String pw = str(r, "password");
        if (pw == null || pw.length() < 6) throw new Err(422, "status", "fail", "message", "The password must be at least 6 characters.");
        u.password = pw;
        u.invite_pending = 0;
        if (str(r, "guest_id") != null) devices.put(str(r, "guest_id"), u.id);
        return ok();
    }

    static Object resetRequest(Req r) {
        U u = byEmail(str(r, "email"));
        if (u == null) throw new Err(422, "status", "fail", "message", "We can't find a user with that e-mail address.");
        String t = hex(20);
        resets.put(t, u.email);
        MAIL.add(new String[]{u.email, "https://api.app.example/api/password/reset/" + t + "/" + u.email.replace("@", "%40")});
        return ok();
    }

    static Object reset(Req r) {
        String t = str(r, "token"), email = str(r, "email"), pw = str(r, "password");
        U u = byEmail(email);
        if (t == null || u == null || !u.email.equals(resets.get(t))) throw new Err(422, "status", "fail", "message", "This password reset token is invalid.");
        if (pw == null || pw.length() < 6 || !pw.equals(str(r, "password_confirmation"))) throw new Err(422, "status", "fail", "message", "The password is too short or does not match its confirmation.");
        resets.remove(t);
        u.password = pw;
        u.invite_pending = 0;
        return o("user", user(u), "token", token(u), "message", "Your password has been reset!");
    }

    static Object createPlayer(Req r) {
        U tr = auth(r);
        if (!"trainer".equals(tr.role)) throw new Err(403, "message", "Only trainers create player accounts");
        String email = str(r, "email");
        JsonObject errs = accountErrors(r);
        if (errs.size() > 0) throw new Err(422, "message", "The given data was invalid.", "errors", errs);
        U p = newUser(str(r, "name"), str(r, "surname"), email, "player");
        p.invite_pending = 1;
        p.trainer = tr.id;
        String inv = token(p);
        MAIL.add(new String[]{email, "https://api.coachapp.example/player/create-password/" + inv});
        F f = findFile(str(r, "video"));
        if (f != null) addVideo(tr, p, str(r, "comment"), Collections.singletonList(f));
        return ok();
    }

    static JsonObject updateProfile(Req r, String pid) {
        U u = auth(r), p = byProfile(pid);
        if (u != p) throw new Err(403, "status", "fail", "message", "Not your profile");
        String email = str(r, "email");
        if (email != null && !email.equalsIgnoreCase(u.email)) {
            if (!validEmail(email) || byEmail(email) != null) throw new Err(422, "status", "fail", "message", "The email is invalid or already taken.");
            u.email = email;
        }
        if (str(r, "name") != null) u.name = str(r, "name");
        for (String f : new String[]{"surname", "classOfUser"}) if (str(r, f) != null) u.profile.addProperty(f, str(r, f));
        return ok();
    }

    // ---- default message, uploads
    static Object defText(Req r) {
        U u = auth(r);
        D d = def(u, str(r, "id"));
        d.name = str(r, "english_comment");
        d.fr = str(r, "french_comment");
        return ok();
    }

    static Object defVideo(Req r) {
        U u = auth(r);
        F f = file(r, "file_full_name");
        D d = def(u, str(r, "id"));
        d.path = f.url;
        d.name_in_path = f.name;
        d.thumbnail = thumb(f);
        return ok();
    }

    static D def(U u, String id) {
        if (u.def == null) { u.def = new D(); u.def.id = ++seq; }
        if (id != null && !id.equals(String.valueOf(u.def.id))) throw notFound();
        return u.def;
    }

    static JsonObject defJson(D d) {
        if (d == null) return null;
        JsonArray tr = new JsonArray();
        if (d.fr != null) tr.add(o("lang", "fr", "name", d.fr));
        return o("id", d.id, "name", d.name, "path", d.path, "thumbnail", d.thumbnail, "name_in_path", d.name_in_path, "video_translates", tr);
    }

    static Object upload(Req r) {
        auth(r);
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.ctype);
        if (!bm.find()) throw new Err(422, "message", "multipart/form-data expected");
        byte[] sep = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = find(r.raw, sep, 0); at >= 0; ) {
            int head = at + sep.length + 2, body = find(r.raw, "\r\n\r\n".getBytes(), head), next = find(r.raw, sep, head);
            if (body < 0 || next < 0) break;
            String h = new String(r.raw, head, body - head, StandardCharsets.UTF_8);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(h), ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(h);
            if (fn.find()) {
                F f = new F();
                f.id = hex(8);
                f.name = fn.group(1);
                f.mime = ct.find() ? ct.group(1) : "application/octet-stream";
                f.data = Arrays.copyOfRange(r.raw, body + 4, next - 2);
                f.full = "uploads/" + f.id + "/" + f.name;
                f.url = "https://" + r.host + "/storage/" + f.id + "/" + URLEncoder.encode(f.name, StandardCharsets.UTF_8).replace("+", "%20");
                files.put(f.id, f);
                return o("original", o("path", f.url, "name", f.name, "full_name", f.full, "name_without_storage", f.full,
                        "size", f.data.length, "mime_type", f.mime, "disk", "local", "file_id", f.id));
            }
            at = next;
        }
        throw new Err(422, "message", "No file in the request");
    }

    static F findFile(String key) {
        if (key == null) return null;
        for (F f : files.values()) if (key.equals(f.full) || key.equals(f.url)) return f;
        return null;
    }

    static F file(Req r, String field) {
        F f = findFile(str(r, field));
        if (f == null) throw new Err(422, "status", "fail", "message", "Unknown file " + str(r, field));
        return f;
    }

    static String thumb(F f) {
        return f.mime.startsWith("image") ? f.url : null;
    }

    static JsonObject fileJson(F f) {
        return o("type", f.mime.startsWith("image") ? "image" : "video", "src", f.url, "thumbnail", thumb(f), "status_id", 1);
    }

    // ---- videos, comments
    static Object createVideo(Req r) {
        U u = auth(r);
        List<F> fs = new ArrayList<>();
        for (String key : new String[]{"file_full_name", "file_full_name2"}) if (str(r, key) != null) fs.add(file(r, key));
        if (fs.isEmpty()) throw new Err(422, "status", "fail", "message", "The file field is required.");
        if (r.b.has("players")) {
            if (!"trainer".equals(u.role)) throw new Err(403, "message", "Only trainers send to players");
            List<U> to = new ArrayList<>();
            for (JsonElement e : r.b.getAsJsonArray("players")) to.add(receiver(e.getAsString(), "player"));
            for (U p : to) addVideo(u, p, str(r, "comment"), fs);
            return o("data", new JsonObject());
        }
        U tr = receiver(str(r, "teacher"), "trainer");
        boolean free = r.b.has("free_video") && r.b.get("free_video").getAsInt() == 1;
        if (free && u.free_video != 1) throw new Err(422, "status", "fail", "message", "No free video left");
        V v = addVideo(u, tr, str(r, "comment"), fs);
        if (free) u.free_video = 0;
        T t = new T(); // a free video is a paid transaction of 0 (the list reads every sent video's transaction)
        t.id = ++seq;
        t.from = u.id;
        t.to = tr.id;
        t.video = v.id;
        t.amount = free || tr.price == null ? 0 : tr.price;
        t.paid = free ? 1 : 0;
        t.created_at = now();
        txs.put(t.id, t);
        v.tx = t.id;
        return o("data", free ? new JsonObject() : o("transaction_id", String.valueOf(t.id)));
    }

    static U receiver(String id, String role) {
        U u = id == null || !id.matches("\\d+") ? null : users.get(Integer.parseInt(id));
        if (u == null || !role.equals(u.role)) throw new Err(422, "status", "fail", "message", "Unknown " + role + " " + id);
        return u;
    }

    static V addVideo(U from, U to, String name, List<F> fs) {
        V v = new V();
        v.id = ++seq;
        v.sender = from.id;
        v.receiver = to.id;
        v.name = name;
        v.files = fs;
        v.created_at = now();
        videos.put(v.id, v);
        return v;
    }

    static List<V> mine(U u, boolean archived, String s) {
        String q = s == null ? "" : s.toLowerCase();
        return videos.values().stream().filter(v -> party(u, v) && v.archived.contains(u.id) == archived)
                .filter(v -> q.isEmpty() || (Objects.toString(v.name, "") + " " + names(users.get(v.sender)) + " " + names(users.get(v.receiver))).toLowerCase().contains(q))
                .sorted((a, b) -> b.id - a.id).collect(Collectors.toList());
    }

    static String names(U u) {
        return u.name + " " + (u.profile.has("surname") && !u.profile.get("surname").isJsonNull() ? u.profile.get("surname").getAsString() : "");
    }

    static <X> JsonObject page(List<X> all, Req r, java.util.function.Function<X, JsonObject> f) {
        int p = Math.max(1, Integer.parseInt(r.q.getOrDefault("page", "1")));
        JsonArray data = new JsonArray();
        all.stream().skip((long) (p - 1) * PAGE).limit(PAGE).forEach(x -> data.add(f.apply(x)));
        return o("data", data, "meta", o("last_page", Math.max(1, (all.size() + PAGE - 1) / PAGE), "total", all.size()));
    }

    static JsonObject item(V v) {
        JsonArray fs = new JsonArray();
        v.files.forEach(f -> fs.add(fileJson(f)));
        return o("id", String.valueOf(v.id), "sender_id", v.sender, "sender", user(users.get(v.sender)), "receiver", user(users.get(v.receiver)),
                "viewed", v.viewed, "created_at", v.created_at, "thumbnail", thumb(v.files.get(0)), "files", fs,
                "transaction", v.tx == null ? null : txJson(txs.get(v.tx)));
    }

    static JsonObject single(U u, V v) {
        JsonObject j = item(v);
        F f1 = v.files.get(0), f2 = v.files.size() > 1 ? v.files.get(1) : null;
        JsonArray cs = new JsonArray();
        comments.values().stream().filter(c -> c.video == v.id).forEach(c -> cs.add(o("id", c.id, "comment", c.comment,
                "author", user(users.get(c.author)), "created_at", o("date", c.created_at, "timezone_type", 3, "timezone", "UTC"),
                "viewed", c.viewed, "attaches", c.file == null ? new JsonArray() : arr(fileJson(c.file)))));
        for (Object[] kv : new Object[][]{{"name", v.name}, {"path", f1.url}, {"name_in_path", f1.name}, {"thumbnail2", f2 == null ? null : thumb(f2)},
                {"path2", f2 == null ? null : f2.url}, {"name_in_path2", f2 == null ? null : f2.name}, {"able_to_comment", party(u, v)}, {"comments", cs}})
            j.add((String) kv[0], G.toJsonTree(kv[1]));
        return j;
    }

    static Object comment(Req r) {
        U u = auth(r);
        V v = video(r, str(r, "video_id"));
        C c = new C();
        c.file = str(r, "file_full_name") == null ? null : file(r, "file_full_name");
        c.comment = str(r, "comment");
        if (c.file == null && (c.comment == null || c.comment.isEmpty())) throw new Err(422, "status", "fail", "message", "The comment field is required.");
        c.id = ++seq;
        c.video = v.id;
        c.author = u.id;
        c.created_at = now();
        comments.put(c.id, c);
        return ok();
    }

    static Object viewSession(Req r) {
        U u = auth(r);
        if (str(r, "video_id") != null) video(r, str(r, "video_id"));
        String id = need(r, "video_view_session_id");
        JsonObject old = sessions.get(id);
        if (old == null || old.get("percent").getAsInt() <= r.b.get("percent").getAsInt()) {
            r.b.addProperty("user", u.id);
            sessions.put(id, r.b);
        }
        return new JsonObject();
    }

    static Object receivers(U u) {
        JsonArray a = new JsonArray();
        for (U p : users.values()) {
            boolean linked = "trainer".equals(u.role) ? "player".equals(p.role) && (p.trainer == u.id || videos.values().stream().anyMatch(v -> party(u, v) && party(p, v)))
                    : "trainer".equals(p.role);
            if (linked) a.add(o("id", String.valueOf(p.id), "name", p.name, "type", p.role, "profile", o("surname", p.profile.get("surname"))));
        }
        return o("status", "success", "data", a);
    }

    // ---- payments
    static JsonObject txJson(T t) {
        boolean commented = comments.values().stream().anyMatch(c -> c.video == t.video && c.author == t.to);
        return o("id", String.valueOf(t.id), "from", user(users.get(t.from)), "to", user(users.get(t.to)), "video", t.video, "amount", t.amount,
                "paid", t.paid, "created_at", o("date", t.created_at, "timezone_type", 3, "timezone", "UTC"), "commented", commented ? 1 : 0);
    }

    static T tx(U u, String id) {
        T t = id == null || !id.matches("\\d+") ? null : txs.get(Integer.parseInt(id));
        if (t == null || (t.from != u.id && t.to != u.id)) throw notFound();
        return t;
    }

    static Object txInfo(U u) {
        int revenue = txs.values().stream().filter(t -> t.to == u.id && t.paid == 1).mapToInt(t -> t.amount).sum();
        Set<Integer> clients = new HashSet<>();
        videos.values().stream().filter(v -> party(u, v)).forEach(v -> clients.add(v.sender == u.id ? v.receiver : v.sender));
        return o("status", "success", "data", o("revenue", revenue, "videos_received", videos.values().stream().filter(v -> v.receiver == u.id).count(),
                "videos_sent", videos.values().stream().filter(v -> v.sender == u.id).count(), "clients", clients.size()));
    }

    static Object defineIntent(Req r) {
        I i = new I();
        i.user = auth(r).id;
        i.pm = need(r, "payment_method_id");
        i.id = "pi_" + hex(12);
        i.secret = i.id + "_secret_" + hex(12);
        intents.put(i.id, i);
        return o("intent_id", i.id, "payment_client_secret", i.secret);
    }

    /** The app sends an intent here only after Stripe answered it "succeeded"; only then is the transaction paid. */
    static Object completePayment(Req r) {
        U u = auth(r);
        T t = tx(u, str(r, "transaction_id"));
        I i = intents.get(String.valueOf(str(r, "intent_id")));
        if (i == null || i.user != u.id || t.from != u.id) throw notFound();
        if (i.used != null && i.used != t.id) throw new Err(422, "status", "fail", "message", "This payment intent was used for another transaction");
        i.used = t.id;
        t.paid = 1;
        return ok();
    }

    static Object putCard(Req r, String uid) {
        U u = auth(r);
        if (!uid.equals(String.valueOf(u.id))) throw new Err(403, "message", "Not your account");
        Card c = new Card();
        c.id = need(r, "stripe_token_id");
        String[] p = c.id.split("_"); // the Stripe stand-in's token names the card: tok_<brand>_<last4>_<n>
        if (p.length == 4) { c.brand = p[1]; c.last4 = p[2]; }
        c.user = u.id;
        cards.add(c);
        if (u.defaultCard == null) u.defaultCard = c.id;
        return ok();
    }

    static Card card(U u, String id) {
        for (Card c : cards) if (c.user == u.id && c.id.equals(id)) return c;
        throw notFound();
    }

    static Object cardsV2(U u) {
        JsonArray a = new JsonArray();
        cards.stream().filter(c -> c.user == u.id).forEach(c -> a.add(o("id", c.id, "card", o("brand", c.brand, "last4", c.last4))));
        return o("cards", o("data", a), "default_payment_method", u.defaultCard == null ? null : o("id", u.defaultCard));
    }

    static Object cardsV1(U u) {
        JsonArray a = new JsonArray();
        cards.stream().filter(c -> c.user == u.id).forEach(c -> a.add(o("id", c.id)));
        return o("default_source", u.defaultCard, "sources", a);
    }

    // ---- helpers
    static U auth(Req r) {
        Integer id = r.auth != null && r.auth.startsWith("Bearer ") ? tokens.get(r.auth.substring(7)) : null;
        U u = id == null ? null : users.get(id);
        if (u == null) throw new Err(401, "message", "Unauthenticated.");
        return u;
    }

    static String token(U u) {
        String t = hex(32);
        tokens.put(t, u.id);
        return t;
    }

    static U byEmail(String email) {
        for (U u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    static U byProfile(String pid) {
        for (U u : users.values()) if (u.profile.get("id").getAsString().equals(pid)) return u;
        throw notFound();
    }

    static V video(Req r, String id) {
        V v = id == null || !id.matches("\\d+") ? null : videos.get(Integer.parseInt(id));
        if (v == null || !party(auth(r), v)) throw notFound();
        return v;
    }

    static boolean party(U u, V v) {
        return v != null && (v.sender == u.id || v.receiver == u.id);
    }

    static JsonObject user(U u) {
        return u == null ? null : o("id", u.id, "name", u.name, "email", u.email, "photo", u.photo, "free_video", u.free_video,
                "free_video_expires_at", u.free_video_expires_at, "role", o("name", u.role), "profile", u.profile);
    }

    /** The user with the profile questions in the best language Accept-Language names (q-values honoured). */
    static JsonObject profile(U u, String acceptLanguage) {
        JsonObject j = user(u);
        JsonArray q = new JsonArray();
        if (u.questions != null && !u.questions.isEmpty()) {
            List<String[]> langs = new ArrayList<>();
            for (String part : String.valueOf(acceptLanguage).split(",")) {
                String[] p = part.trim().split(";q=");
                langs.add(new String[]{p[0].trim().toLowerCase(), p.length > 1 ? p[1] : "1"});
            }
            langs.sort((a, b) -> Double.compare(Double.parseDouble(b[1]), Double.parseDouble(a[1])));
            q = null;
            for (String[] l : langs) {
                if (q == null) q = u.questions.get(l[0]);
                if (q == null) q = u.questions.get(l[0].split("-")[0]);
            }
            if (q == null) q = u.questions.values().iterator().next();
        }
        j.add("questions", q);
        return j;
    }

    static String str(Req r, String k) {
        JsonElement e = r.b.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String need(Req r, String k) {
        String v = str(r, k);
        if (v == null || v.isEmpty()) throw new Err(422, "status", "fail", "message", "The " + k + " field is required.");
        return v;
    }

    static boolean validEmail(String e) {
        return e != null && e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static Matcher match(String s, String re) {
        Matcher m = Pattern.compile(re).matcher(s);
        return m.matches() ? m : null;
    }

    static int find(byte[] a, byte[] n, int from) {
        outer:
        for (int i = from; i <= a.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String now() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static Err notFound() {
        return new Err(404, "status", "fail", "message", "Not found");
    }

    static JsonObject ok() {
        return o("status", "success");
    }

    static JsonArray arr(Object... xs) {
        JsonArray a = new JsonArray();
        for (Object x : xs) a.add(G.toJsonTree(x));
        return a;
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return j;
    }
}
