/*
 * Realm-persisted description of one video upload: its UUID, comment, people ids, local file
 * paths, a linked SourceInf, an intent id and several state flags. Every field is public and also
 * has a getter and setter. Boolean accessors drop the field's "is" prefix, e.g. field isPayed is
 * read with isPayed() and written with setPayed(). Queue holds these records in its list.
 */
package des.brain.ga.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class UploadVideo extends RealmObject {
    public UploadVideo() {
    }

    public  String UUID;
    public boolean isTeacher;
    public boolean isUploadVideo;
    public String comment;
    /**
     * A RealmList of strings, null until set, so it can hold any number of ids.
     */
    public RealmList<String> peoplesId;
    /**
     * A link to a separate SourceInf object, null until one is assigned.
     */
    public SourceInf sourceInf;
    public RealmList<String> pathToVideoFile;
    /**
     * This is an int, not a boolean, so it can hold more than two values; it starts at 0.
     */
    public int isFreeVideo;

    public String intent_id;
    public boolean isCreatedItemVideo;
    public boolean isPayed;

    public String getIntent_id() {
        return intent_id;
    }

    public void setIntent_id(String intent_id) {
        this.intent_id = intent_id;
    }

    public int getIsFreeVideo() {
        return isFreeVideo;
    }

    public void setIsFreeVideo(int isFreeVideo) {
        this.isFreeVideo = isFreeVideo;
    }

    public RealmList<String> getPathToVideoFile() {
        return pathToVideoFile;
    }

    public void setPathToVideoFile(RealmList<String> pathToVideoFile) {
        this.pathToVideoFile = pathToVideoFile;
    }

    public boolean isPayed() {
        return isPayed;
    }

    public void setPayed(boolean payed) {
        isPayed = payed;
    }

    public SourceInf getSourceInf() {
        return sourceInf;
    }

    public void setSourceInf(SourceInf sourceInf) {
        this.sourceInf = sourceInf;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public boolean isCreatedItemVideo() {
        return isCreatedItemVideo;
    }

    public void setCreatedItemVideo(boolean createdItemVideo) {
        isCreatedItemVideo = createdItemVideo;
    }

    public boolean isUploadVideo() {
        return isUploadVideo;
    }

    public void setUploadVideo(boolean uploadVideo) {
        isUploadVideo = uploadVideo;
    }

    public RealmList<String> getPeoplesId() {
        return peoplesId;
    }

    public void setPeoplesId(RealmList<String> peoplesId) {
        this.peoplesId = peoplesId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

}
