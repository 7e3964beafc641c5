/*
 * One comment on a video: id, text, author, creation time, a viewed string and attached files.
 * Unlike DataVideoList, created_at here is a Created_at object, so the JSON must hold an object
 * under that key.
 */
package des.brain.ga.model.single_video;

import des.brain.ga.model.list_video.Created_at;
import des.brain.ga.model.list_video.UserInf;
import des.brain.ga.model.list_video.VideoFiles;

import java.util.List;

public class SingVidComment {
    int id;
    String comment;
    UserInf author;
    Created_at created_at;
    String viewed;
    List<VideoFiles> attaches;

    public int getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public UserInf getAuthor() {
        return author;
    }

    public Created_at getCreated_at() {
        return created_at;
    }

    public String getViewed() {
        return viewed;
    }

    public List<VideoFiles> getAttaches() {
        return attaches;
    }
}
