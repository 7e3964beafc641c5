/*
 * Reads and writes a screen flag and a token in the default Realm: reads return the first stored
 * row, and updates change that row in place or create it first.
 */
package des.brain.ga.providers;

import des.brain.ga.model.realm_storage.CreatePasswordStorage;

import io.realm.Realm;

/**
 * Keeps the pending create-password screen state in Realm, as one CreatePasswordStorage row.
 */
public class RealmStorage {

    /**
     * Taken when the object is built, so Realm.init must already have run, and the object must be
     * used on the thread that built it, since Realm instances are confined to their opening
     * thread.
     */
    private Realm realm = Realm.getDefaultInstance();

    /**
     * Null until the first update.
     */
    public CreatePasswordStorage getCreatePasswordStorage() {
        return realm.where(CreatePasswordStorage.class).findFirst();
    }

    public void updateCreatePasswordStorage(boolean isCreatePasswordScreen, String token) {
        // executeTransaction runs the block synchronously and commits it, or cancels it on an
        // exception; the lambda's realm parameter shadows the field.
        realm.executeTransaction(realm -> {
            // Looking up inside the transaction keeps a single row: a second update reuses it
            // instead of adding another.
            CreatePasswordStorage storage = realm.where(CreatePasswordStorage.class).findFirst();
            if (storage == null) {
                storage = realm.createObject(CreatePasswordStorage.class);
            }
            storage.setCreatePasswordScreen(isCreatePasswordScreen);
            storage.setToken(token);
        });
    }
}
