/*
 * Password-change reply holding the updated user, a token and a message, each null when the body
 * lacks it.
 */
package des.brain.ga.model.change_psw;

public class ChangePswResponse {
    User user;
    String token;
    String message;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }

    public static class User extends des.brain.ga.model.login.User {
    }
}
