package des.brain.ga.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import des.brain.ga.AppTest;
import des.brain.ga.R;
import des.brain.ga.api.ApiService;
import des.brain.ga.api.base.ApiFactory;
import des.brain.ga.db.SingVideoDBWorker;
import des.brain.ga.model.list_video.DataVideoList;
import des.brain.ga.model.login.Login;
import des.brain.ga.model.register.RegRequest;
import des.brain.ga.model.video.Original;
import des.brain.ga.model.video.RequestDataPlayer;
import des.brain.ga.model.video.RequestDataTeacher;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.ui.fragments.video_list.VideoListAdapter;
import des.brain.ga.utils.HawkUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** J29-J34: the home and archive video lists, search, archive/unarchive, the bundled intro row. */
public class VideoListTest extends AppTest {
    ActivityController<MainActivity> mc;
    String coach, email, player;
    int playerId;

    static ApiService api() {
        return ApiFactory.getApiService();
    }

    static String token(String email, String pw) {
        return "Bearer " + api().authorization(new Login(email, pw, "UTC", null)).toBlocking().first().getAuth_token();
    }

    /** A new player on the stand-in, to whom the coach sends videos with these comments (newest first in the list). */
    void newPlayer(String... fromCoach) {
        coach = token("coach@coachapp.example", "coach-pass-103");
        email = "list" + System.nanoTime() + "@mail.example";
        api().registration(new RegRequest("Pat", "Lee", "player", email, "player-pass")).toBlocking().first();
        player = token(email, "player-pass");
        playerId = api().authorization(new Login(email, "player-pass", "UTC", null)).toBlocking().first().getUser().getId();
        coachSends(fromCoach);
    }

    void coachSends(String... comments) {
        for (String c : comments) {
            Original f = upload(coach);
            api().createVideoItemTeacher(coach, new RequestDataTeacher(new String[]{String.valueOf(playerId)}, c, f.getName(),
                    f.getFull_name(), f.getName_without_storage(), "video/mp4", "local", f.getFile_id())).toBlocking().first();
        }
    }

    /** The player sends trainer 103 a video, with the free credit or unpaid. */
    void playerSends(String comment, int free) {
        Original f = upload(player);
        api().createVideoItemPlayer(player, new RequestDataPlayer("103", comment, f.getName(), f.getFull_name(),
                f.getName_without_storage(), "video/mp4", "local", f.getFile_id(), free)).toBlocking().first();
    }

    static Original upload(String token) {
        RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 24});
        return api().uploadVideo(token, MultipartBody.Part.createFormData("file", "swing.mp4", body)).toBlocking().first().getOriginal();
    }

    /** Ids of the stand-in's list (or archive) for the player, newest first (two pages). */
    List<String> ids(boolean archive) {
        List<String> ids = new ArrayList<>();
        for (int p = 1; p <= 2; p++)
            for (DataVideoList v : (archive ? api().getArchiveList(player, p) : api().getVideoList(player, p)).toBlocking().first().getData())
                ids.add(v.getId());
        return ids;
    }

    /** Starts the MainActivity the app started; m() is the live instance (recreated on a language change). */
    MainActivity main() {
        Intent[] i = new Intent[1];
        assertTrue(await(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), i[0].getComponent().getClassName());
        mc = Robolectric.buildActivity(MainActivity.class, i[0]).setup();
        return m();
    }

    MainActivity m() {
        return mc.get();
    }

    /** From the launcher: the chooser (once its guest session is stored), its login, the login form, then the home list. */
    MainActivity signIn() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "h13-" + System.nanoTime());
        launch();
        Activity chooser = next();
        while (shadowOf(app).peekNextStartedActivity() != null) shadowOf(app).getNextStartedActivity();
        assertTrue(await(() -> Hawk.get("access_token") != null));
        view(chooser, R.id.login).performClick();
        main();
        ((EditText) view(m(), R.id.email_address)).setText(email);
        ((EditText) view(m(), R.id.password)).setText("player-pass");
        view(m(), R.id.signIn).performClick();
        main();
        assertTrue(await(() -> m().findViewById(R.id.home_list) != null && count(m()) > 0));
        return m();
    }

    RecyclerView list(Activity a) {
        return view(a, R.id.home_list);
    }

    int count(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    List<DataVideoList> items(Activity a) {
        return ((VideoListAdapter) list(a).getAdapter()).getHomeItems();
    }

    /** The row at position i, scrolled into view. */
    View row(Activity a, int i) {
        list(a).scrollToPosition(i);
        RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        assertTrue(await(() -> (h[0] = list(a).findViewHolderForAdapterPosition(i)) != null));
        return h[0].itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int vis(View v, int id) {
        return v.findViewById(id).getVisibility();
    }

    /** Whether a visible text view of the window shows the string (e.g. a snackbar). */
    static boolean shows(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    boolean shows(Activity a, int res) {
        return await(() -> shows(a.getWindow().getDecorView(), a.getString(res)));
    }

    /** Taps the row's archive icon and answers the dialog, whose title is returned. */
    String archiveRow(Activity a, int i, boolean yes) {
        row(a, i).findViewById(R.id.archiveVideo).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String title = shadowOf(d).getTitle().toString();
        d.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(200);
        return title;
    }

    void drawer(Activity a, int item) {
        ((NavigationView) view(a, R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle(200);
    }

    void search(Activity a, String s) {
        ((EditText) view(a, R.id.searchET)).setText(s);
    }

    @Test
    public void homeListShowsRowsPageByPageAsItScrolls() {
        newPlayer();
        playerSends("First swing", 1);
        coachSends("Drill 1", "Drill 2", "Drill 3", "Drill 4", "Drill 5", "Drill 6", "Drill 7", "Drill 8", "Drill 9", "Drill 10");
        playerSends("My swing", 0);
        List<String> ids = ids(false);
        api().setViewedVideo(player, ids.get(1)).toBlocking().first();
        new SingVideoDBWorker().addSingItemToDB(api().getSingleVideo(player, ids.get(2)).toBlocking().first(), new SingVideoDBWorker.SingVideoDBIntf() {
            public void onSuccess() {
            }

            public void onError() {
            }
        });
        Activity a = signIn();
        // page 1: the intro row, 10 videos, the loading row
        assertEquals(12, count(a));
        View intro = row(a, 0);
        assertEquals(a.getString(R.string.introduction_video_title), text(intro, R.id.videoItemName));
        assertEquals(View.GONE, vis(intro, R.id.itemPaid));
        View mine = row(a, 1);
        assertEquals(ids.get(0), items(a).get(1).getId());
        assertEquals("Alex Martin", text(mine, R.id.videoItemName));
        assertTrue(text(mine, R.id.videoDate).matches("\\d\\d/\\d\\d/\\d\\d - \\d\\d:\\d\\d \\S+"));
        assertEquals(a.getString(R.string.payNow), text(mine, R.id.infText));
        assertEquals(View.GONE, vis(mine, R.id.viewed));
        assertEquals(View.VISIBLE, vis(row(a, 2), R.id.viewed));
        assertEquals(View.GONE, vis(row(a, 2), R.id.offlineStatus));
        View fromCoach = row(a, 3);
        assertEquals(View.VISIBLE, vis(fromCoach, R.id.offlineStatus));
        assertEquals(View.GONE, vis(fromCoach, R.id.itemPaid));
        // scrolled to the end: page 2 (a coach video, then the free one) replaces the loading row
        row(a, 11);
        assertTrue(await(() -> count(a) == 13 && items(a).get(12).getId() != null));
        assertEquals(ids, items(a).subList(1, 13).stream().map(DataVideoList::getId).collect(Collectors.toList()));
        View free = row(a, 12);
        assertEquals("Alex Martin", text(free, R.id.videoItemName));
        assertEquals(a.getString(R.string.paid), text(free, R.id.infText));
        assertEquals(View.VISIBLE, vis(free, R.id.imgPaid));
    }

    @Test
    public void searchFromTheMainScreenAndClearIt() {
        newPlayer("Putting drill", "Driver swing");
        Activity a = signIn();
        assertEquals(3, count(a));
        assertEquals(View.VISIBLE, view(a, R.id.panelSearch).getVisibility());
        String putting = ids(false).get(1);
        search(a, "putting");
        assertTrue(await(() -> count(a) == 1 && putting.equals(items(a).get(0).getId())));
        view(a, R.id.clearSearch).performClick();
        assertEquals("", ((EditText) view(a, R.id.searchET)).getText().toString());
        assertTrue(await(() -> count(a) == 3));
        assertTrue(items(a).get(0).isRawVideo());
    }

    @Test
    public void archiveAVideoAndTheIntroRow() {
        newPlayer("Bunker shot");
        String id = ids(false).get(0);
        Activity a = signIn();
        assertEquals(a.getString(R.string.titleArchive), archiveRow(a, 1, true));
        assertTrue(shows(a, R.string.successArchive));
        assertEquals(1, count(a));
        assertTrue(await(() -> ids(true).contains(id)));
        assertTrue(ids(false).isEmpty());
        archiveRow(a, 0, true);
        assertEquals(0, count(a));
        assertTrue(HawkUtils.get_bool_hawk("introduction_video_archived"));
    }

    @Test
    public void archivedListThenUnarchive() {
        newPlayer("Chip shot", "Long iron");
        String id = ids(false).get(1);
        api().videoToArchive(player, id).toBlocking().first();
        Activity a = signIn();
        assertEquals(2, count(a));
        drawer(a, R.id.nav_arhive);
        assertTrue(await(() -> count(a) == 1 && id.equals(items(a).get(0).getId())));
        assertEquals(View.GONE, view(a, R.id.panelSearch).getVisibility());
        View row = row(a, 0);
        assertEquals("Alex Martin", text(row, R.id.videoItemName));
        assertEquals(R.drawable.unarchive, shadowOf(((ImageView) row.findViewById(R.id.arhiveIMG)).getDrawable()).getCreatedFromResId());
        // J33: back to the list
        assertEquals(a.getString(R.string.titleUnarchive), archiveRow(a, 0, true));
        assertTrue(shows(a, R.string.successUnArchive));
        assertEquals(0, count(a));
        assertTrue(await(() -> ids(false).contains(id)));
        assertTrue(ids(true).isEmpty());
    }

    @Test
    public void introRowOpensTheBundledVideo() {
        newPlayer();
        Activity a = signIn();
        row(a, 0).performClick();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("isRawVideo", false));
        assertEquals(R.raw.start_video, i.getIntExtra("videoRaw", 0));
        assertTrue(start(i) instanceof PlayerActivity);
    }

    // ---- rules and error branches

    @Test
    public void cancelledArchiveKeepsTheVideo() {
        newPlayer("Wedge");
        String id = ids(false).get(0);
        Activity a = signIn();
        archiveRow(a, 1, false);
        assertTrue(shows(a, R.string.cancelArchive));
        assertEquals(2, count(a));
        assertEquals(List.of(id), ids(false));
    }

    @Test
    public void blankSearchIsIgnoredAndNoMatchShowsTheEmptyText() {
        newPlayer("Putting drill");
        Activity a = signIn();
        search(a, "   ");
        settle(1500);
        assertEquals(2, count(a));
        assertEquals(View.GONE, view(a, R.id.emptyList).getVisibility());
        search(a, "no such video");
        assertTrue(await(() -> view(a, R.id.emptyList).getVisibility() == View.VISIBLE));
        assertEquals(0, count(a));
    }

    @Test
    public void offlineTheListKeepsTheIntroRowWhichCanBeArchived() {
        newPlayer("Driver");
        Activity a = signIn();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // a video row offline: the list is reloaded with the intro row alone
        row(a, 1).performClick();
        assertTrue(await(() -> count(a) == 1 && items(a).get(0).isRawVideo()));
        archiveRow(a, 0, true);
        assertTrue(HawkUtils.get_bool_hawk("introduction_video_archived"));
        assertEquals(0, count(a));
        drawer(a, R.id.nav_arhive);
        assertTrue(await(() -> count(a) == 1 && items(a).get(0).isRawVideo()));
    }
}
