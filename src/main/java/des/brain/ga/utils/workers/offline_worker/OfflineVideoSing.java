/*
 * Defines a Realm-persisted record for one offline video, holding string fields for its source,
 * file name, identifiers, two name-and-image pairs and the local path. OfflineWorker.addVideo
 * creates these inside a transaction and fills only videoFileName and videoPath, leaving the other
 * fields null.
 */
package des.brain.ga.utils.workers.offline_worker;

import io.realm.RealmObject;

/**
 * Extending RealmObject makes Realm store every field, and queries refer to fields by name as
 * strings, so renaming a field breaks queries such as equalTo("videoFileName", ...).
 */
public class OfflineVideoSing extends RealmObject {
    String url;
    /**
     * OfflineWorker uses this as the lookup key, so at most one record exists per file name.
     */
    String videoFileName;
    String uuid;
    String recName;
    String recImg;
    String senName;
    String senImg;
    /**
     * Written only when the record is first created; adding the same file name again keeps the old
     * path.
     */
    String videoPath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecImg() {
        return recImg;
    }

    public void setRecImg(String recImg) {
        this.recImg = recImg;
    }

    public String getSenName() {
        return senName;
    }

    public void setSenName(String senName) {
        this.senName = senName;
    }

    public String getSenImg() {
        return senImg;
    }

    public void setSenImg(String senImg) {
        this.senImg = senImg;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
