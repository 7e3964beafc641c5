/*
 * Stores and reads OfflineVideoSing records through Realm. addVideo writes a record in a
 * background transaction only when none matches the file name, and getOfflineVideos queries all
 * stored records on the thread that built the worker.
 */
package des.brain.ga.utils.workers.offline_worker;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

public class OfflineWorker {
    private Realm realm;
    String TAG = "OfflineWorker";

    public OfflineWorker(){
        // A Realm instance is tied to the thread that opens it, so this worker must be created and
        // used on one thread.
        realm = Realm.getDefaultInstance();
    }

    public void addVideo(String filename,String path){
        // The write runs on a background thread and receives its own Realm as the parameter,
        // shadowing the field, so it returns before the record is saved.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only one record per video file name
                OfflineVideoSing offlineVideo = realm.where(OfflineVideoSing.class)
                        .equalTo("videoFileName",filename)
                        .findFirst();

                // An existing record is left unchanged, even if the path differs.
                if(offlineVideo == null) {
                    offlineVideo = realm.createObject(OfflineVideoSing.class);
                    offlineVideo.setVideoFileName(filename);
                    offlineVideo.setVideoPath(path);
                }
                Log.e(TAG,String.valueOf((realm.where(OfflineVideoSing.class).findAll().size())));
            }
        });
    }

    public RealmResults<OfflineVideoSing> getOfflineVideos(){
         // Returns null instead of empty results when no records exist, so callers must check for
         // null.
         if(realm.where(OfflineVideoSing.class).findAll().size() > 0){
             return realm.where(OfflineVideoSing.class).findAll();
         }else {
             return null;
         }
    }
}
