/*
 * Stores a status string and a Realm list of DataObj entries as a Realm object. DataObj compares
 * by lower-cased name, so sorting the list orders entries by name regardless of case.
 */
package des.brain.ga.model.video;

import io.realm.RealmList;
import io.realm.RealmObject;

/*"status" : "success"
"data":[
        {},
        {},
        {}
        */
public class PeopleResponse extends RealmObject {


    public String status;
    public RealmList<DataObj> data;

    public PeopleResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public RealmList<DataObj> getData() {
        return data;
    }

    public void setData(RealmList<DataObj> data) {
        this.data = data;
    }
}
