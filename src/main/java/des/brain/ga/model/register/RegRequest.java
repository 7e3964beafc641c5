/*
 * Registration body. The five-argument constructor leaves password_confirmation null, which Gson's
 * defaults omit, while the six-argument one delegates and then sets it; for example new
 * RegRequest(n, s, t, e, p, p) sends both password keys.
 */
package des.brain.ga.model.register;

public class RegRequest {
    String name;
    String surname;
    String type;
    String email;
    String password;
    String password_confirmation;

    public RegRequest(String name, String surname, String type, String email, String password) {
        this.name = name;
        this.surname = surname;
        this.type = type;
        this.email = email;
        this.password = password;
    }

    public RegRequest(String name, String surname, String type, String email, String password, String password_confirmation) {
        this(name, surname, type, email, password);
        this.password_confirmation = password_confirmation;
    }
}
