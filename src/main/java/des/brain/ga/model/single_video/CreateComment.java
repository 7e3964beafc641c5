/*
 * Request body for a comment on a video: video id, comment text and the full name of an attached
 * file.
 */
package des.brain.ga.model.single_video;

public class CreateComment {
    String video_id;
    String comment;
    String file_full_name;

    public CreateComment(String video_id, String comment, String file_full_name) {
        this.video_id = video_id;
        this.comment = comment;
        this.file_full_name = file_full_name;
    }
}
