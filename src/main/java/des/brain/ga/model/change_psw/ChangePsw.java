/*
 * Request body for setting a new password with a token; Gson writes each field under its declared
 * name, so password_confirmation keeps its snake_case key.
 */
package des.brain.ga.model.change_psw;

public class ChangePsw {
    String token;
    String email;
    String password;
    String password_confirmation;

    public ChangePsw(String token, String email, String password, String password_confirmation) {
        this.token = token;
        this.email = email;
        this.password = password;
        this.password_confirmation = password_confirmation;
    }
}
