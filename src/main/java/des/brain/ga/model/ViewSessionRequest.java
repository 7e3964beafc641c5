/*
 * Bundles a video id, a view-session id, a percent and a video length for one viewing, plus a
 * platform string; every field has a getter and a setter.
 */
package des.brain.ga.model;

public class ViewSessionRequest {
    /**
     * Declared as Number, so any boxed numeric type, such as Integer or Long, can be stored here.
     */
    Number video_id;
    String video_view_session_id;
    int percent;
    int video_length;
    String platform;

    public ViewSessionRequest(Number video_id,
                              String video_view_session_id,
                              int percent, int video_length){
        this.video_id = video_id;
        this.video_view_session_id = video_view_session_id;
        this.percent = percent;
        this.video_length = video_length;
        // Platform is not a constructor argument: each new instance starts as "android" until
        // setPlatform replaces it.
        this.platform = "android";
    }

    public Number getVideo_id() {
        return video_id;
    }

    public void setVideo_id(Number video_id) {
        this.video_id = video_id;
    }

    public String getVideo_view_session_id() {
        return video_view_session_id;
    }

    public void setVideo_view_session_id(String video_view_session_id) {
        this.video_view_session_id = video_view_session_id;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getVideo_length() {
        return video_length;
    }

    public void setVideo_length(int video_length) {
        this.video_length = video_length;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
