/*
 * Exercises the player's home and archive video lists end to end. Each test first calls newPlayer,
 * which sets the coach, email, player and playerId fields that every other helper reads. The coach
 * then sends videos through the API, and the test signs in through the app's screens. It then
 * compares the RecyclerView under R.id.home_list with the server's own lists, which ids fetches.
 * The user's actions go through the row icons and their AlertDialog (archiveRow), the drawer menu
 * (drawer) and the search field (search).
 */
package des.brain.ga.videolist;

import static des.brain.ga.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import des.brain.ga.AppTest;
import des.brain.ga.R;
import des.brain.ga.StandIn;
import des.brain.ga.db.SingVideoDBWorker;
import des.brain.ga.model.list_video.DataVideoList;
import des.brain.ga.model.login.LoginResponse;
import des.brain.ga.model.video.Original;
import des.brain.ga.model.video.RequestDataTeacher;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.ui.fragments.video_list.VideoListAdapter;
import des.brain.ga.utils.HawkUtils;

/** J29-J34: the home and archive video lists, search, archive/unarchive, the bundled intro row. */
public class VideoListTest extends AppTest {
    /**
     * player holds a full Authorization value, "Bearer " plus the login token; playerId is the
     * numeric id that coachSends addresses videos to.
     */
    String coach, email, player;
    int playerId;

    /** A new player on the stand-in, to whom the coach sends videos with these comments (newest first in the list). */
    void newPlayer(String... fromCoach) {
        coach = bearer(COACH, COACH_PW);
        email = StandIn.newPlayer("Pat", "Lee", "player-pass");
        LoginResponse l = authorize(email, "player-pass");
        player = "Bearer " + l.getAuth_token();
        playerId = l.getUser().getId();
        coachSends(fromCoach);
    }

    void coachSends(String... comments) {
        for (String c : comments) {
            // Each comment gets its own upload, and the new video points at that upload's names
            // and file id. The player is passed as a one-element id array, so each call sends to
            // this player alone.
            Original f = upload(coach, "swing.mp4", "video/mp4", new byte[]{0, 0, 0, 24});
            api().createVideoItemTeacher(coach, new RequestDataTeacher(new String[]{String.valueOf(playerId)}, c, f.getName(),
                    f.getFull_name(), f.getName_without_storage(), "video/mp4", "local", f.getFile_id())).toBlocking().first();
        }
    }

    /** Ids of the stand-in's list (or archive) for the player, newest first (two pages). */
    List<String> ids(boolean archive) {
        // Reads pages 1 and 2 only, so any entries beyond the second page are left out.
        List<String> ids = new ArrayList<>();
        for (int p = 1; p <= 2; p++)
            for (DataVideoList v : (archive ? api().getArchiveList(player, p) : api().getVideoList(player, p)).toBlocking().first().getData())
                ids.add(v.getId());
        return ids;
    }

    /** From the start: the chooser, its login, the login form, then the home list. */
    MainActivity signIn() {
        MainActivity m = signIn(email, "player-pass");
        // Waits until the list view exists and holds at least one row, so callers can read it
        // straight away.
        assertTrue(await(() -> m.findViewById(R.id.home_list) != null && count(m) > 0));
        return m;
    }

    RecyclerView list(Activity a) {
        return view(a, R.id.home_list);
    }

    int count(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    List<DataVideoList> items(Activity a) {
        // The cast ties these helpers to VideoListAdapter. getHomeItems is the data behind the
        // rows, so while the intro row is shown, item i + 1 is server video i.
        return ((VideoListAdapter) list(a).getAdapter()).getHomeItems();
    }

    /** The row at position i, scrolled into view. */
    View row(Activity a, int i) {
        return row(list(a), i);
    }

    /**
     * Throws a NullPointerException if the row has no view with this id.
     */
    static int vis(View v, int id) {
        return v.findViewById(id).getVisibility();
    }

    /** Taps the row's archive icon and answers the dialog, whose title is returned. */
    String archiveRow(Activity a, int i, boolean yes) {
        row(a, i).findViewById(R.id.archiveVideo).performClick();
        // The title is read from the latest dialog before press answers it, so the caller can tell
        // the archive prompt from the unarchive prompt.
        String title = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
        press(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
        settle(200);
        return title;
    }

    void drawer(Activity a, int item) {
        // Runs the drawer's menu item as if it were tapped, then lets the screen settle.
        menu(a).performIdentifierAction(item, 0);
        settle(200);
    }

    void search(Activity a, String s) {
        ((EditText) view(a, R.id.searchET)).setText(s);
    }

    @Test
    public void homeListShowsRowsPageByPageAsItScrolls() {
        newPlayer();
        // Twelve videos in all, newest first: "My swing" (ids 0), Drill 10 down to Drill 1 (ids 1
        // to 10), then "First swing" (ids 11). The two player uploads differ only in the last
        // argument of sendToCoach.
        sendToCoach(player, "First swing", 1);
        coachSends("Drill 1", "Drill 2", "Drill 3", "Drill 4", "Drill 5", "Drill 6", "Drill 7", "Drill 8", "Drill 9", "Drill 10");
        sendToCoach(player, "My swing", 0);
        List<String> ids = ids(false);
        // ids.get(1) is Drill 10, shown at row 2, so row 2 must show R.id.viewed while row 1 does
        // not.
        api().setViewedVideo(player, ids.get(1)).toBlocking().first();
        // Stores Drill 9 (ids.get(2), row 3) in the local database, which is what row 3's visible
        // offlineStatus is checked against.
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
        // 13 = 1 intro row + 12 videos. A non-null id at index 12 shows that the loading row has
        // been replaced by a real video.
        assertTrue(await(() -> count(a) == 13 && items(a).get(12).getId() != null));
        // Rows 1 to 12 must match the server's order exactly.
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
        // 3 = the intro row + the two sent videos.
        assertEquals(3, count(a));
        assertEquals(View.VISIBLE, view(a, R.id.panelSearch).getVisibility());
        // "Putting drill" was sent first, so in the newest-first list it is at index 1.
        String putting = ids(false).get(1);
        search(a, "putting");
        // The single match sits at index 0, so the intro row is not kept during a search.
        assertTrue(await(() -> count(a) == 1 && putting.equals(items(a).get(0).getId())));
        view(a, R.id.clearSearch).performClick();
        assertEquals("", ((EditText) view(a, R.id.searchET)).getText().toString());
        assertTrue(await(() -> count(a) == 3));
        // After the search is cleared, the intro row is back in front.
        assertTrue(items(a).get(0).isRawVideo());
    }

    @Test
    public void archiveAVideoAndTheIntroRow() {
        newPlayer("Bunker shot");
        String id = ids(false).get(0);
        Activity a = signIn();
        // Row 1 is the only coach video, and the dialog must carry the archive title.
        assertEquals(a.getString(R.string.titleArchive), archiveRow(a, 1, true));
        assertTrue(await(() -> shows(a, a.getString(R.string.successArchive))));
        // Only the intro row remains.
        assertEquals(1, count(a));
        assertTrue(await(() -> ids(true).contains(id)));
        assertTrue(ids(false).isEmpty());
        // Archiving the intro row makes no server call to check. It is recorded in Hawk under
        // "introduction_video_archived" instead.
        archiveRow(a, 0, true);
        assertEquals(0, count(a));
        assertTrue(HawkUtils.get_bool_hawk("introduction_video_archived"));
    }

    @Test
    public void archivedListThenUnarchive() {
        newPlayer("Chip shot", "Long iron");
        // ids.get(1) is "Chip shot", the older video. It is archived through the API before
        // sign-in, so home shows only the intro row and "Long iron".
        String id = ids(false).get(1);
        api().videoToArchive(player, id).toBlocking().first();
        Activity a = signIn();
        assertEquals(2, count(a));
        drawer(a, R.id.nav_arhive);
        // The archive screen holds just that video, with no intro row and no search panel.
        assertTrue(await(() -> count(a) == 1 && id.equals(items(a).get(0).getId())));
        assertEquals(View.GONE, view(a, R.id.panelSearch).getVisibility());
        View row = row(a, 0);
        assertEquals("Alex Martin", text(row, R.id.videoItemName));
        assertEquals(R.drawable.unarchive, shadowOf(((ImageView) row.findViewById(R.id.arhiveIMG)).getDrawable()).getCreatedFromResId());
        // J33: back to the list
        assertEquals(a.getString(R.string.titleUnarchive), archiveRow(a, 0, true));
        assertTrue(await(() -> shows(a, a.getString(R.string.successUnArchive))));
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
        // The intro row starts PlayerActivity with a raw resource instead of a server video id.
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
        // Answers with the negative button, so nothing may change on screen or on the server.
        archiveRow(a, 1, false);
        assertTrue(await(() -> shows(a, a.getString(R.string.cancelArchive))));
        assertEquals(2, count(a));
        assertEquals(List.of(id), ids(false));
    }

    @Test
    public void blankSearchIsIgnoredAndNoMatchShowsTheEmptyText() {
        newPlayer("Putting drill");
        Activity a = signIn();
        search(a, "   ");
        // A fixed wait is used instead of await, because the expected state is that nothing
        // changes.
        settle(1500);
        assertEquals(2, count(a));
        assertEquals(View.GONE, view(a, R.id.emptyList).getVisibility());
        search(a, "no such video");
        assertTrue(await(() -> view(a, R.id.emptyList).getVisibility() == View.VISIBLE));
        // An unmatched search leaves no rows, not even the intro row, and shows R.id.emptyList
        // instead.
        assertEquals(0, count(a));
    }

    @Test
    public void offlineTheListKeepsTheIntroRowWhichCanBeArchived() {
        newPlayer("Driver");
        Activity a = signIn();
        online(false);
        // a video row offline: the list is reloaded with the intro row alone
        row(a, 1).performClick();
        assertTrue(await(() -> count(a) == 1 && items(a).get(0).isRawVideo()));
        archiveRow(a, 0, true);
        // Archiving the intro row works offline, because it is stored locally in Hawk.
        assertTrue(HawkUtils.get_bool_hawk("introduction_video_archived"));
        assertEquals(0, count(a));
        drawer(a, R.id.nav_arhive);
        // Offline, the archive screen shows the archived intro row as its only entry.
        assertTrue(await(() -> count(a) == 1 && items(a).get(0).isRawVideo()));
    }
}
