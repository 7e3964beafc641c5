/*
 * Covers refusals and error branches around the video detail, offline copies, the player and the
 * image viewer. An empty comment is not sent, and an attachment over 250 MB is refused with
 * videoErrorMb. A missing connection shows NoInternetFragment, both when a video is opened through
 * the launcher's video_id extra and when a download starts. A side video that was never downloaded
 * shows videoNotDownloaded offline, and an undecodable image shows a fallback drawable. Each test
 * checks the screen and, where data could change, what was stored.
 */
package des.brain.ga.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import des.brain.ga.R;
import des.brain.ga.db.model.sing_video.SingVidRespDB;
import des.brain.ga.ui.activities.image_viewer.ImageViewer;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.ui.fragments.NoInternetFragment;

/** Rules and error branches of the single-video, offline, player and image-viewer jobs. */
public class VideoRulesTest extends VideoTest {

    @Test
    public void emptyCommentIsNotSent() {
        Sent s = sendVideo();
        MainActivity m = signIn(s.email, PW);
        open(m, s.id);
        // The send button is pressed with an empty box; the settle gives any request time to reach
        // the backend before zero comments is asserted.
        row(view(m, R.id.commentRV), 1).findViewById(R.id.sendComment).performClick();
        settle(500);
        assertEquals(0, comments(s.token, s.id).size());
    }

    @Test
    public void attachmentOver250MbIsRefused() throws Exception {
        Sent s = sendVideo();
        MainActivity m = coachOpens(s);
        View foot = row(view(m, R.id.commentRV), 1);
        foot.findViewById(R.id.uploadFile).performClick();
        File f = new File(app.getCacheDir(), "huge.mp4");
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // setLength sizes the file to 251 × 1024 × 1024 = 263,192,576 bytes without writing
            // data, one MB over the 250 MB the test name gives.
            r.setLength(251L * 1024 * 1024);
        }
        // peek waits without consuming the picker intent, and the next line takes it.
        await(() -> shadowOf(m).peekNextStartedActivityForResult() != null);
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertTrue(await(() -> shows(m, m.getString(R.string.videoErrorMb))));
        // The progress panel never appears, because the file is refused before any upload starts.
        assertFalse(foot.findViewById(R.id.progressPanel).isShown());
        // The 251 MB file is removed so it does not stay in the cache.
        f.delete();
    }

    @Test
    public void videoWithoutConnectionOrCopyShowsNoInternet() {
        Sent s = sendVideo();
        signIn(s.email, PW);
        online(false);
        // The app is entered through the launcher with the video's id while offline, and no saved
        // copy of that video exists.
        start(launcher().putExtra("video_id", s.id));
        MainActivity m = next(MainActivity.class);
        assertTrue(await(() -> shown(m) instanceof NoInternetFragment));
    }

    @Test
    public void downloadWithoutConnectionShowsNoInternet() {
        Sent s = sendVideo();
        // The permission is granted up front, so the click reaches the download rather than a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity m = signIn(s.email, PW);
        open(m, s.id);
        online(false);
        row(view(m, R.id.commentRV), 0).findViewById(R.id.btnDownloadFontVideo).performClick();
        assertTrue(await(() -> shown(m) instanceof NoInternetFragment));
        // No SingVidRespDB row is written when the download cannot start.
        assertTrue(stored(SingVidRespDB.class).isEmpty());
    }

    @Test
    public void videoNotDownloadedIsNotPlayedOffline() {
        Sent s = sendVideo();
        download(s);
        MainActivity m = relaunchOffline();
        row(view(m, R.id.offlineRV), 0).findViewById(R.id.parentVideoItem).performClick();
        detail(m, s.id);
        // download() saved only the front file, so the side button in the offline detail has no
        // local copy to play.
        row(view(m, R.id.commentRV), 0).findViewById(R.id.sideVideo).performClick();
        PlayerActivity p = start(started(PlayerActivity.class));
        assertTrue(shows(p, p.getString(R.string.videoNotDownloaded)));
    }

    @Test
    public void brokenImageShowsErrorImage() {
        // With invalid data disallowed, Robolectric's bitmap decoding fails on bytes that are not
        // an image, so the viewer takes its error path.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Sent s = sendVideo();
        trainerComment(s.id, "Look", "broken.png", "image/png", "not an image".getBytes());
        MainActivity m = signIn(s.email, PW);
        open(m, s.id);
        RecyclerView rv = view(m, R.id.commentRV);
        row(rv, 1).findViewById(R.id.imgComment).performClick();
        ImageViewer iv = start(started(ImageViewer.class));
        ImageView img = view(iv, R.id.imageView);
        assertTrue(await(() -> img.getVisibility() == View.VISIBLE));
        // getCreatedFromResId tells which resource the displayed drawable came from.
        assertEquals(R.drawable.image_not_aviable, shadowOf(img.getDrawable()).getCreatedFromResId());
        start(new Intent(app, ImageViewer.class)); // no address: nothing loads and no spinner stays
        // The latest dialog must not be left showing after the empty intent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
