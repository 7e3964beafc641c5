package des.brain.ga.model.list_video;

/**
 * There is no constructor, so the strings start null and timezone_type starts at 0.
 */
public class Created_at {
    String date;
    int timezone_type;
    String timezone;

    public String getDate() {
        return date;
    }
}
