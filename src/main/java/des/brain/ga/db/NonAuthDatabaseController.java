/*
 * Saves videos recorded without login. addVideo runs one asynchronous transaction that copies the
 * front video, and the side video when a path is given, into a "videos" folder under the app's
 * files directory, then stores a NonAuthVideo record. Because the copies run first in the
 * transaction body, a failed copy means no record is written. The record is built from the
 * caller's original paths, the UUID string and the text fields.
 */
package des.brain.ga.db;

import android.content.Context;

import des.brain.ga.db.model.NonAuthVideo;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class NonAuthDatabaseController {
    public static final String TAG = NonAuthDatabaseController.class.getSimpleName();

    private Context context;
    /**
     * Opened on the thread that constructs the controller, using the default configuration.
     */
    private Realm realm = Realm.getDefaultInstance();

    public NonAuthDatabaseController(Context context){
        this.context = context;
    }

    public void addVideo(String frontVideoPath, String sideVideoPath, String title, String description, String peopleAdress, Realm.Transaction.OnSuccess onSuccessCallback, Realm.Transaction.OnError onErrorCallback){
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    UUID uuid = UUID.randomUUID();
                    // One UUID string names both copies, e.g. "front<uuid>" and "side<uuid>", and
                    // becomes the record's id, linking the files to the row.
                    String uuidString = "" + uuid;

                    copyVideoToInternalStorage(frontVideoPath, "front" + uuidString);

                    if (sideVideoPath != null) {
                        copyVideoToInternalStorage(sideVideoPath, "side" + uuidString);
                    }

                    NonAuthVideo video = new NonAuthVideo(uuidString, frontVideoPath, sideVideoPath, title, description, peopleAdress);
                    realm.copyToRealm(video);

                }catch (Exception e) {
                    // A failed copy is rethrown, so the async transaction is cancelled and reports
                    // once through onErrorCallback on the caller's thread.
                    throw new RuntimeException(e);
                }
            }
        }, onSuccessCallback, onErrorCallback);
    }

    public void getVideos(){
        realm.where(NonAuthVideo.class).findAll();
    }

    public void removeVideo(){

    }

    private void removeUploadedVideo(){

    }

    /**
     * Creates the folder when missing, then streams the file in 1024-byte chunks; a file with the
     * same name is overwritten, and try-with-resources closes both streams even when a read or
     * write fails.
     */
    private void copyVideoToInternalStorage(String videoPath, String videoName) throws Exception {
        File folder = new File(context.getFilesDir(), "videos");
        if (!folder.exists()) {
            folder.mkdir();
        }

        try (InputStream in = new FileInputStream(new File(videoPath));
             OutputStream out = new FileOutputStream(new File(folder, videoName))) {

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    public void uploadNonAuthVideos(){

    }

    public void uploadVideo(){}

}
