/*
 * One item of a video list, filled in one of two ways. Gson sets the server fields (id, sender,
 * receiver, files, transaction and the rest), while the seven-argument constructor sets only the
 * local display fields such as title, preview image and raw video, leaving every server field null
 * or 0.
 */
package des.brain.ga.model.list_video;

import des.brain.ga.model.transactions.TransactionsData;

import java.util.List;

public class DataVideoList {

    /**
     * Public and starts at 0, so a parsed item reads as type 0 unless the body carries a
     * typeOfVideo key.
     */
    public int typeOfVideo = 0;
    boolean isRawVideo;
    String title, description;
    int previewImg, rawVideo;
    boolean isArchived;

    String id;
    /**
     * An int while id is a String; a missing key leaves 0.
     */
    int sender_id;
    UserInf sender;
    UserInf receiver;
    String viewed;
    String created_at;
    String thumbnail;
    List<VideoFiles> files;
    TransactionsData transaction;

    /**
     * Gson calls this no-argument constructor when it exists, so the field initializer for
     * typeOfVideo runs for parsed items too.
     */
    public DataVideoList() {
    }

    /**
     * typeOfVideo is the last argument although it is declared first. Example: new
     * DataVideoList(true, "t", "d", 1, 2, false, 3) gives isRawVideo true and typeOfVideo 3, with
     * id, sender and files still null.
     */
    public DataVideoList(boolean isRawVideo, String title, String description, int previewImg, int rawVideo, boolean isArchived, int typeOfVideo) {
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

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getPreviewImg() {
        return previewImg;
    }

    public int getRawVideo() {
        return rawVideo;
    }

    public String getId() {
        return id;
    }

    public int getSender_id() {
        return sender_id;
    }

    public UserInf getSender() {
        return sender;
    }

    public UserInf getReceiver() {
        return receiver;
    }

    public String getViewed() {
        return viewed;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<VideoFiles> getFiles() {
        return files;
    }

    public TransactionsData getTransaction() {
        return transaction;
    }
}
