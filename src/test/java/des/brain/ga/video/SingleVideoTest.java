/*
 * Drives the detail screen of one sent video. Row 0 is the header with the player's comment and
 * the front and side buttons, and the last row is the footer with the comment box and upload
 * controls. Comments sit between them, so the footer is row 1 until a comment exists. Tests sign
 * in as the player, or as the coach through coachOpens, act on these rows, and check both the
 * screen and what the backend holds through video() and comments(). Attachments come from a picker
 * caught by pick(), which receives a cache file through receiveResult; big() makes files large
 * enough that an upload is still running at the next step.
 */
package des.brain.ga.video;

import static des.brain.ga.StandIn.COACH;
import static des.brain.ga.StandIn.COACH_PW;
import static des.brain.ga.StandIn.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import des.brain.ga.R;
import des.brain.ga.ui.activities.image_viewer.ImageViewer;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.ui.fragments.WarningFragment;
import des.brain.ga.ui.fragments.video_item.VideoSingleFragmentUPD;
import des.brain.ga.utils.Utils;

/** J36-J40, J61: a video's feedback thread. */
public class SingleVideoTest extends VideoTest {
    /**
     * Base64 flag 0 is the default decoder. The bytes serve as an image attachment, and the viewer
     * test expects a bitmap one pixel wide.
     */
    static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    @Test
    public void playerOpensVideoFromList() throws Exception {
        Sent s = sendVideo();
        MainActivity m = signIn(s.email, PW);
        open(m, s.id);
        View head = row(view(m, R.id.commentRV), 0);
        assertEquals("Sam", text(head, R.id.txtHeaderLeft));
        assertEquals("Alex Martin", text(head, R.id.txtHeaderRight));
        assertEquals("My swing", text(head, R.id.commentItem));
        // The date must read like "(HH:MM, rest)": two digits, a colon, two digits, a comma and
        // any text, all inside parentheses.
        assertTrue(text(head, R.id.txtDate).matches("\\(\\d\\d:\\d\\d, .+\\)"));
        // sendVideo also uploads a side file, so the side button is shown.
        assertTrue(head.findViewById(R.id.sideVideo).isShown());
    }

    @Test
    public void trainerPlaysFrontAndSideAndMarksViewed() throws Exception {
        Sent s = sendVideo();
        JsonObject v = video(s.token, s.id);
        MainActivity m = signIn(COACH, COACH_PW);
        open(m, s.id);
        View head = row(view(m, R.id.commentRV), 0);
        head.findViewById(R.id.fontVideo).performClick();
        Intent i = started(PlayerActivity.class);
        // The player intent carries the server path as videoUrl and the video's id.
        assertEquals(v.get("path").getAsString(), i.getStringExtra("videoUrl"));
        assertEquals(s.id, i.getStringExtra("item_video_detail_id"));
        // When the coach opens the front video, it is marked viewed. viewed() tests only whether
        // the key is present, because the backend leaves it out while null.
        assertTrue(await(() -> viewed(video(s.token, s.id))));
        head.findViewById(R.id.sideVideo).performClick();
        // The side button passes path2 instead of path.
        assertEquals(v.get("path2").getAsString(), started(PlayerActivity.class).getStringExtra("videoUrl"));
    }

    @Test
    public void playerAddsTextComment() throws Exception {
        Sent s = sendVideo();
        MainActivity m = signIn(s.email, PW);
        open(m, s.id);
        RecyclerView rv = view(m, R.id.commentRV);
        EditText et = row(rv, 1).findViewById(R.id.commentET);
        et.setText("Thanks coach");
        row(rv, 1).findViewById(R.id.sendComment).performClick();
        // After sending there are 3 rows: the header, the new comment at row 1, and the footer.
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 3 && text(row(rv, 1), R.id.commentItem).equals("Thanks coach")));
        assertEquals("Thanks coach", comments(s.token, s.id).get(0).getAsJsonObject().get("comment").getAsString());
        // The comment box is cleared once the comment is sent.
        assertEquals("", et.getText().toString());
    }

    @Test
    public void trainerRepliesWithUploadedVideo() throws Exception {
        Sent s = sendVideo();
        MainActivity m = coachOpens(s);
        RecyclerView rv = view(m, R.id.commentRV);
        View foot = row(rv, 1);
        foot.findViewById(R.id.uploadFile).performClick();
        // pick() waits for the activity started for a result and checks its request code.
        ShadowActivity.IntentForResult pick = pick(m);
        File f = new File(app.getCacheDir(), "drill.mp4");
        Files.write(f.toPath(), "drill video".getBytes());
        // receiveResult hands the file URI back to the activity as if the picker had returned it.
        shadowOf(m).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // successImg becomes visible when the upload ends, and the label shows the file's last
        // path segment.
        assertTrue(await(() -> foot.findViewById(R.id.successImg).getVisibility() == View.VISIBLE));
        assertEquals("drill.mp4", text(foot, R.id.fileNameUpload));
        ((EditText) foot.findViewById(R.id.commentET)).setText("Try this drill");
        foot.findViewById(R.id.sendComment).performClick();
        assertTrue(await(() -> comments(s.token, s.id).size() == 1));
        JsonObject c = comments(s.token, s.id).get(0).getAsJsonObject();
        assertEquals("Try this drill", c.get("comment").getAsString());
        JsonObject file = c.getAsJsonArray("attaches").get(0).getAsJsonObject();
        assertEquals("video", file.get("type").getAsString());
        // The attachment's src on the backend ends with the picked file's name.
        assertTrue(file.get("src").getAsString().endsWith("/drill.mp4"));
        // a second file, cancelled while it uploads, is not attached to the next comment
        foot.findViewById(R.id.uploadFile).performClick();
        // The 1 MB file keeps the upload running, so the cancel click lands mid-upload.
        shadowOf(m).receiveResult(pick(m).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big("other.mp4"))));
        foot.findViewById(R.id.cancelProcessing).performClick();
        // Settling gives the cancelled upload's callbacks time to run out before the next send.
        settle(3000);
        ((EditText) foot.findViewById(R.id.commentET)).setText("Keep going");
        foot.findViewById(R.id.sendComment).performClick();
        assertTrue(await(() -> comments(s.token, s.id).size() == 2));
        // The second comment carries no attachment at all.
        assertEquals(0, comments(s.token, s.id).get(1).getAsJsonObject().getAsJsonArray("attaches").size());
    }

    @Test
    public void uploadEndingAfterTheTrainerLeftIsDropped() throws Exception {
        Sent s = sendVideo();
        MainActivity m = coachOpens(s);
        VideoSingleFragmentUPD f = (VideoSingleFragmentUPD) shown(m);
        row(view(m, R.id.commentRV), 1).findViewById(R.id.uploadFile).performClick();
        // The one-element array lets the lambda record an exception. The default handler is
        // swapped so that a crash on a background thread is caught here, and the finally block
        // restores it for other tests.
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            shadowOf(m).receiveResult(pick(m).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big("drill.mp4"))));
            // The coach leaves the detail while the 1 MB upload is still running.
            m.onBackPressed();
            // The wait lasts until the upload completes and the fragment holds the media file; the
            // settle lets any remaining callbacks run.
            assertTrue(await(() -> f.getCommentMediaFile() != null));
            settle(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(host);
        }
        assertNull(crash[0]);
        // back on the video, that file is not attached to the next comment
        open(m, s.id);
        View foot = row(view(m, R.id.commentRV), 1);
        ((EditText) foot.findViewById(R.id.commentET)).setText("Later");
        foot.findViewById(R.id.sendComment).performClick();
        assertTrue(await(() -> comments(s.token, s.id).size() == 1));
        assertEquals(0, comments(s.token, s.id).get(0).getAsJsonObject().getAsJsonArray("attaches").size());
    }

    /** A 1 MB video file, so its upload is still running when the next step comes. */
    File big(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        // 1 << 20 is 1,048,576 zero bytes.
        Files.write(f.toPath(), new byte[1 << 20]);
        return f;
    }

    @Test
    public void refusedAttachmentUploadIsReported() throws Exception {
        Sent s = sendVideo();
        MainActivity m = coachOpens(s);
        row(view(m, R.id.commentRV), 1).findViewById(R.id.uploadFile).performClick();
        ShadowActivity.IntentForResult pick = pick(m);
        // toBlocking().first() waits for the logout to finish before the file is handed back.
        api().logOut(Utils.getHeaderToken()).toBlocking().first(); // the session ends meanwhile: the upload answers 401
        File f = new File(app.getCacheDir(), "drill.mp4");
        Files.write(f.toPath(), "drill video".getBytes());
        shadowOf(m).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The refused upload leads the app to show WarningFragment.
        assertTrue(await(() -> shown(m) instanceof WarningFragment));
    }

    @Test
    public void playerOpensCommentImageAndVideo() throws Exception {
        Sent s = sendVideo();
        // The image comment is index 0 and the video comment index 1 in the backend's array; on
        // screen they are rows 1 and 2.
        trainerComment(s.id, "Look at your hips", "hips.png", "image/png", PNG);
        trainerComment(s.id, "Try this drill", "drill.mp4", "video/mp4", "drill".getBytes());
        JsonArray cs = comments(s.token, s.id);
        MainActivity m = signIn(s.email, PW);
        open(m, s.id);
        RecyclerView rv = view(m, R.id.commentRV);
        row(rv, 1).findViewById(R.id.imgComment).performClick();
        assertEquals(src(cs, 0), started(ImageViewer.class).getStringExtra("imageUrl"));
        // Opening the image marks only its own comment viewed; the video comment stays unviewed
        // until its player is opened.
        assertTrue(await(() -> viewed(comments(s.token, s.id).get(0))));
        assertFalse(viewed(comments(s.token, s.id).get(1)));
        row(rv, 2).findViewById(R.id.videoComment).performClick();
        assertEquals(src(cs, 1), started(PlayerActivity.class).getStringExtra("videoUrl"));
        assertTrue(await(() -> viewed(comments(s.token, s.id).get(1))));
    }

    @Test
    public void imageViewerShowsCommentImage() throws Exception {
        Sent s = sendVideo();
        trainerComment(s.id, "Look at your hips", "hips.png", "image/png", PNG);
        MainActivity m = signIn(s.email, PW);
        open(m, s.id);
        row(view(m, R.id.commentRV), 1).findViewById(R.id.imgComment).performClick();
        ImageViewer iv = start(started(ImageViewer.class));
        ImageView img = view(iv, R.id.imageView);
        assertTrue(await(() -> img.getVisibility() == View.VISIBLE));
        assertEquals(1, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
    }

    static String src(JsonArray comments, int i) {
        // Returns the src of the first attachment of comment i; a comment without attachments
        // makes get(0) throw.
        return comments.get(i).getAsJsonObject().getAsJsonArray("attaches").get(0).getAsJsonObject().get("src").getAsString();
    }

    ShadowActivity.IntentForResult pick(Activity a) {
        // The one-element array lets the lambda keep the intent. getNextStartedActivityForResult
        // consumes it from the queue, and if none appears before the timeout the method throws.
        ShadowActivity.IntentForResult[] r = {null};
        if (!await(() -> (r[0] = shadowOf(a).getNextStartedActivityForResult()) != null)) throw new AssertionError("no picker");
        // The picker must be started with request code 222, the code the result is delivered
        // under.
        assertEquals(222, r[0].requestCode);
        return r[0];
    }
}
