/*
 * Request body that turns a guest id into a full account with email, password and its
 * confirmation, name and surname, all set at once; null values are left out of the JSON by Gson's
 * defaults.
 */
package des.brain.ga.model.onboarding;

public class ClearGuestStatusReq {
    String guest_id;
    String email;
    String password;
    String password_confirmation;
    String name;
    String surname;

    public ClearGuestStatusReq(String guest_id, String email, String password, String password_confirmation, String name, String surname) {
        this.guest_id = guest_id;
        this.email = email;
        this.password = password;
        this.password_confirmation = password_confirmation;
        this.name = name;
        this.surname = surname;
    }
}
