/*
 * Tests that a player's downloaded video is kept for offline use. Each test sends a video with
 * sendVideo and downloads its front file with download. The first test checks the toast and the
 * VideoDB and SingVidRespDB rows that the download writes. The other two relaunch the app without
 * a connection through relaunchOffline and use the offline list to open or delete the saved copy.
 */
package des.brain.ga.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import des.brain.ga.R;
import des.brain.ga.db.model.sing_video.SingVidRespDB;
import des.brain.ga.db.model.sing_video.VideoDB;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.offline_video_list.OfflineFragment;

/** J41-J43 and J36's saved copy: offline copies of a video. */
public class OfflineTest extends VideoTest {

    @Test
    public void downloadSavesFileAndCopy() throws Exception {
        Sent s = sendVideo();
        download(s);
        // The toast text is compared word for word, in French, so any change to that message
        // breaks this assertion.
        assertEquals("le fichier sera téléchargé dans la galerie", ShadowToast.getTextOfLatestToast());
        VideoDB v = stored(VideoDB.class).get(0);
        // getUrl keeps the remote address of the front file, the same "path" that the backend
        // reports for the video.
        assertEquals(video(s.token, s.id).get("path").getAsString(), v.getUrl());
        // getPath holds a URI string; Uri.parse(...).getPath() turns it into a file path, so the
        // saved bytes can be compared with the FRONT bytes that sendVideo uploaded.
        assertArrayEquals(FRONT, Files.readAllBytes(new File(Uri.parse(v.getPath()).getPath()).toPath()));
        assertEquals(s.id, stored(SingVidRespDB.class).get(0).getId());
    }

    @Test
    public void offlineListOpensSavedCopy() {
        Sent s = sendVideo();
        download(s);
        MainActivity m = relaunchOffline();
        // await polls until the condition holds and returns false on timeout, which fails the
        // assertion.
        assertTrue(await(() -> shown(m) instanceof OfflineFragment));
        View item = row(view(m, R.id.offlineRV), 0);
        assertEquals("Alex Martin", text(item, R.id.videoItemName));
        // Clicking the row opens the detail, and detail() checks that it shows this video's id.
        item.findViewById(R.id.parentVideoItem).performClick();
        detail(m, s.id);
        RecyclerView rv = view(m, R.id.commentRV);
        View head = row(rv, 0);
        assertEquals("My swing", text(head, R.id.commentItem));
        // When the saved copy is opened, the header's download button and the footer in row 1 are
        // both hidden.
        assertFalse(head.findViewById(R.id.btnDownloadFontVideo).isShown());
        assertFalse(row(rv, 1).findViewById(R.id.footerPlayer).isShown());
    }

    @Test
    public void deleteRemovesOfflineCopy() {
        Sent s = sendVideo();
        download(s);
        MainActivity m = relaunchOffline();
        await(() -> shown(m) instanceof OfflineFragment);
        RecyclerView rv = view(m, R.id.offlineRV);
        row(rv, 0).findViewById(R.id.archiveVideo).performClick();
        // The negative button cancels, so after settling the SingVidRespDB row must still be
        // there.
        press(AlertDialog.BUTTON_NEGATIVE);
        settle(300);
        assertEquals(1, stored(SingVidRespDB.class).size());
        // The same rv reference is reused, so the later item count is read from the live adapter
        // after the delete.
        row(rv, 0).findViewById(R.id.archiveVideo).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(await(() -> stored(SingVidRespDB.class).isEmpty() && rv.getAdapter().getItemCount() == 0));
        // The offlineFont view becomes visible once the list holds no rows.
        assertTrue(view(m, R.id.offlineFont).isShown());
        assertTrue(await(() -> shows(m, m.getString(R.string.deleteOffline))));
    }
}
