/*
 * Login reply with a status, optional error and message, an email_exists flag, an invite_pending
 * count, two token strings and the user. Missing booleans and ints read false and 0, so a body
 * without email_exists cannot be told apart from one saying false.
 */
package des.brain.ga.model.login;

public class LoginResponse {
    String status;
    String error;
    String message;
    boolean email_exists;
    int invite_pending;
    String auth_token;
    String access_token;
    User user;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEmail_exists() {
        return email_exists;
    }

    public int getInvite_pending() {
        return invite_pending;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public User getUser() {
        return user;
    }
}
