/*
 * Request body with a person's name, surname and email plus thumbnail, video, name_in_path and
 * comment strings, all set once in the constructor; getters exist only for name, surname and
 * email.
 */
package des.brain.ga.model.create_us_prof.request;

public class CreateUserDataReq {
    String name;
    String surname;
    String email;
    String thumbnail;
    String video;
    String name_in_path;
    String comment;

    public CreateUserDataReq(String name, String surname, String email, String thumbnail, String video, String name_in_path, String comment) {
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.thumbnail = thumbnail;
        this.video = video;
        this.name_in_path = name_in_path;
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmail() {
        return email;
    }
}
