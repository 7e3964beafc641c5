/*
 * Realm-persisted pair of an id string and raw JSON text.
 */
package des.brain.ga.db.model.sing_video;

import io.realm.RealmObject;

public class SingVidRespDB extends RealmObject {
    public SingVidRespDB() {
    }
    /**
     * These fields are package-private, so code in other packages goes through the accessors;
     * setId takes a parameter named videoId.
     */
    String id;
    String json;


    public String getId() {
        return id;
    }

    public void setId(String videoId) {
        this.id = videoId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }


}
