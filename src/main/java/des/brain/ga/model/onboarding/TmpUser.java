/*
 * Holds a status string and a nested Data object. Data carries a User, the
 * registered_after_sending_free_videos flag, counts of sent videos, response videos and response
 * comments, and a latest response video element id. Nothing is set at construction, so status and
 * data start null. Inside Data, the counts start at 0, the user at null and the flag at false.
 */
package des.brain.ga.model.onboarding;

import des.brain.ga.model.login.User;

public class TmpUser {

    String status;
    Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the field as it stands, which is null if nothing has assigned it, so check it before
     * reading Data's counts.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * An inner, non-static class, so building one directly needs an enclosing instance, as in
     * tmpUser.new Data().
     */
    public class Data{
        User user;
        boolean registered_after_sending_free_videos;
        int sent_videos_count;
        int response_videos_count;
        int latest_response_video_element_id;
        int response_comments_count;

        public int getResponse_comments_count() {
            return response_comments_count;
        }

        public void setResponse_comments_count(int response_comments_count) {
            this.response_comments_count = response_comments_count;
        }

        public int getLatest_response_video_element_id() {
            return latest_response_video_element_id;
        }

        public void setLatest_response_video_element_id(int latest_response_video_element_id) {
            this.latest_response_video_element_id = latest_response_video_element_id;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public int getSent_videos_count() {
            return sent_videos_count;
        }

        public void setSent_videos_count(int sent_videos_count) {
            this.sent_videos_count = sent_videos_count;
        }

        public int getResponse_videos_count() {
            return response_videos_count;
        }

        public void setResponse_videos_count(int response_videos_count) {
            this.response_videos_count = response_videos_count;
        }

        public boolean isRegistered_after_sending_free_videos() {
            return registered_after_sending_free_videos;
        }

        public void setRegistered_after_sending_free_videos(boolean registered_after_sending_free_videos) {
            this.registered_after_sending_free_videos = registered_after_sending_free_videos;
        }
    }
}
