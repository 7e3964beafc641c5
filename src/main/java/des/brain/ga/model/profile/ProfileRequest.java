/*
 * Profile update body built through setters; fields never set stay null and Gson's default
 * settings leave them out of the JSON, so only the set fields are sent.
 */
package des.brain.ga.model.profile;

public class ProfileRequest {
    String name;
    String surname;
    String email;
    String classOfUser;

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setClassOfUser(String classOfUser) {
        this.classOfUser = classOfUser;
    }
}
