/*
 * Realm-persisted holder for an ordered list of UploadVideo records.
 */
package des.brain.ga.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Queue extends RealmObject {
    /**
     * A RealmList keeps insertion order, and this field is null until it is set.
     */
    public RealmList<UploadVideo> uploadVideos;

    public RealmList<UploadVideo> getUploadVideos() {
        return uploadVideos;
    }

    public void setUploadVideos(RealmList<UploadVideo> uploadVideos) {
        this.uploadVideos = uploadVideos;
    }
}
