/*
 * Realm-persisted record of a video's url, path and name, each stored as a plain string.
 */
package des.brain.ga.db.model.sing_video;

import io.realm.RealmObject;

public class VideoDB extends RealmObject {
    public VideoDB() {
    }

    /**
     * These fields are package-private, so other packages reach them only through the getters and
     * setters; each starts null.
     */
    String url;
    String path;
    String name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
