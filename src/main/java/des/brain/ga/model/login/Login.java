/*
 * Login request body; Gson's default settings leave null strings such as an absent guest_id out of
 * the JSON.
 */
package des.brain.ga.model.login;

public class Login {
    String email;
    String password;
    String timezone;
    String guest_id;
    boolean checked_terms;

    /**
     * Leaves checked_terms false, and because it is a primitive it is still sent as false rather
     * than omitted.
     */
    public Login(String email, String password, String timezone, String guest_id) {
        this.email = email;
        this.password = password;
        this.timezone = timezone;
        this.guest_id = guest_id;
    }

    public Login(String email, String password, String timezone, String guest_id, boolean checked_terms) {
        this(email, password, timezone, guest_id);
        this.checked_terms = checked_terms;
    }
}
