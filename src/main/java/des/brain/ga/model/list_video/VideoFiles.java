/*
 * One file of a video: its type, src string, thumbnail and a numeric status_id that reads 0 when
 * absent.
 */
package des.brain.ga.model.list_video;

public class VideoFiles {
    String type;
    String src;
    String thumbnail;
    int status_id;

    public String getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getStatus_id() {
        return status_id;
    }
}
