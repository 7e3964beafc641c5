/*
 * Stores a token string and a boolean flag as a Realm object. Realm needs the public no-argument
 * constructor, which leaves the token null and the flag false.
 */
package des.brain.ga.model.realm_storage;

import io.realm.RealmObject;

public class CreatePasswordStorage extends RealmObject {

    public String token;
    public boolean isCreatePasswordScreen;

    public CreatePasswordStorage() {
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCreatePasswordScreen() {
        return isCreatePasswordScreen;
    }

    public void setCreatePasswordScreen(boolean createPasswordScreen) {
        isCreatePasswordScreen = createPasswordScreen;
    }
}
