/*
 * A Realm object holding only a surname, referenced by DataObj.profile; Realm uses the no-argument
 * constructor.
 */
package des.brain.ga.model.video;

import io.realm.RealmObject;

public class Profile extends RealmObject {

    String surname;

    public Profile() {
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
