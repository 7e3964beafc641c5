/*
 * Combines two groups of state in one class. The seven-argument constructor fills the display
 * fields: raw-video flag, title, description, two int values, archived flag and video type. The
 * no-argument constructor leaves a status string and a SingVidData payload to be filled by
 * setters. The two constructors do not overlap, so an instance built one way has the other group
 * at its defaults (null, 0 or false).
 */
package des.brain.ga.model.single_video;

public class SingVidResp {

    /**
     * Starts at 0, so the no-argument constructor also leaves the type at 0.
     */
    public int typeOfVideo = 0;

    public SingVidResp(boolean isRawVideo, String title, String description, int previewImg, int rawVideo, boolean isArchived, int typeOfVideo) {
        this.isRawVideo = isRawVideo;
        this.title = title;
        this.description = description;
        this.previewImg = previewImg;
        this.rawVideo = rawVideo;
        this.isArchived = isArchived;
        this.typeOfVideo = typeOfVideo;
    }

    public boolean isRawVideo() {
        return isRawVideo;
    }

    /**
     * Overloaded with setRawVideo(int) below: a boolean argument sets the isRawVideo flag, while
     * an int sets the rawVideo value.
     */
    public void setRawVideo(boolean rawVideo) {
        isRawVideo = rawVideo;
    }

    boolean isRawVideo;
    public String title, description;
    public int previewImg, rawVideo;
    public boolean isArchived;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPreviewImg() {
        return previewImg;
    }

    public void setPreviewImg(int previewImg) {
        this.previewImg = previewImg;
    }

    public int getRawVideo() {
        return rawVideo;
    }

    public void setRawVideo(int rawVideo) {
        this.rawVideo = rawVideo;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public void setArchived(boolean archived) {
        isArchived = archived;
    }

    public int getTypeOfVideo() {
        return typeOfVideo;
    }

    public void setTypeOfVideo(int typeOfVideo) {
        this.typeOfVideo = typeOfVideo;
    }

    String status;
    SingVidData data;

    public SingVidResp() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SingVidData getData() {
        return data;
    }

    public void setData(SingVidData data) {
        this.data = data;
    }
}
