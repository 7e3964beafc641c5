/*
 * Realm-persisted record of a front and side video pair with a comment and the teacher's id and
 * name. The six-argument constructor fills every field and starts the record unarchived, while the
 * accessors read and write the fields one at a time.
 */
package des.brain.ga.db.model;

import io.realm.RealmObject;

public class NonAuthVideo extends RealmObject {
    /**
     * Realm needs a public no-argument constructor to build objects it reads back; here every
     * string starts null and archived starts false.
     */
    public NonAuthVideo() {
    }
    /**
     * The parameter teacherID is stored in the field teacherId.
     */
    public NonAuthVideo(String UUID, String frontVideo, String sideVideo, String comment, String teacherID, String teacherName) {
        this.UUID=UUID;
        this.frontVideo=frontVideo;
        this.sideVideo=sideVideo;
        this.comment=comment;
        this.teacherId=teacherID;
        this.teacherName=teacherName;
        archived=false;
    }

    public String UUID;

    public String frontVideo;
    public String sideVideo;
    public String comment;
    public String teacherId;
    public String teacherName;
    /**
     * Set to false by the full constructor and has no accessor here, so it is read or changed only
     * through the public field.
     */
    public boolean archived;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getFrontVideo() {
        return frontVideo;
    }

    public void setFrontVideo(String frontVideo) {
        this.frontVideo = frontVideo;
    }

    public String getSideVideo() {
        return sideVideo;
    }

    public void setSideVideo(String sideVideo) {
        this.sideVideo = sideVideo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
