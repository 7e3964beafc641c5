/*
 * Holds one public string, ok, which can be read directly or through its accessors.
 */
package des.brain.ga.model;

public class EventUploadService {

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String ok;

}
