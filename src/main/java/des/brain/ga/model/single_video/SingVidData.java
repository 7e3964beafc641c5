/*
 * Full record of a single video: id, name, paths, name_in_path values and thumbnails in pairs,
 * creation and viewed strings, whether commenting is allowed, sender, receiver, files and
 * comments. Each second value of a pair is a separate field and is null when the body lacks it.
 */
package des.brain.ga.model.single_video;

import des.brain.ga.model.list_video.UserInf;
import des.brain.ga.model.list_video.VideoFiles;

import java.util.List;

public class SingVidData {
    String id;
    String name;
    String path;
    String path2;
    String name_in_path;
    String name_in_path2;
    String thumbnail;
    String thumbnail2;
    /**
     * A plain string here, while each comment's created_at is a Created_at object.
     */
    String created_at;
    String viewed;
    /**
     * False when the key is missing, so such a body reads as not commentable.
     */
    boolean able_to_comment;
    UserInf sender;
    UserInf receiver;
    List<VideoFiles> files;
    /**
     * Null, not empty, when absent.
     */
    List<SingVidComment> comments;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPath2() {
        return path2;
    }

    public String getName_in_path() {
        return name_in_path;
    }

    public String getName_in_path2() {
        return name_in_path2;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnail2() {
        return thumbnail2;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getViewed() {
        return viewed;
    }

    public boolean isAble_to_comment() {
        return able_to_comment;
    }

    public UserInf getSender() {
        return sender;
    }

    public UserInf getReceiver() {
        return receiver;
    }

    public List<VideoFiles> getFiles() {
        return files;
    }

    public List<SingVidComment> getComments() {
        return comments;
    }
}
