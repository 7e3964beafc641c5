/*
 * Request body carrying a single email field.
 */
package des.brain.ga.model.change_psw;

public class ResetPsw {
    String email;

    public ResetPsw(String email) {
        this.email = email;
    }
}
