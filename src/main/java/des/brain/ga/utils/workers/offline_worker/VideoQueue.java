/*
 * Realm model holding an ordered RealmList of OfflineVideoSing records, reachable through both the
 * public field and its getter and setter.
 */
package des.brain.ga.utils.workers.offline_worker;

import io.realm.RealmList;
import io.realm.RealmObject;

public class VideoQueue extends RealmObject {

    public RealmList<OfflineVideoSing> getOfflineVideos() {
        return offlineVideos;
    }

    public void setOfflineVideos(RealmList<OfflineVideoSing> offlineVideos) {
        this.offlineVideos = offlineVideos;
    }

    public RealmList<OfflineVideoSing> offlineVideos;

}
