package des.brain.ga.model.video;

import io.realm.RealmObject;

/**
 * status: "success"
 * data: [
 * */
//    {
//        "id": "5f889ded25556",
//            "name": "Coach1",
//            "profile": {
//        "home_address": null,
//                "gender": null,
//                "post_code": null,
//                "phone_number": null,
//                "position_in_club": null,
//                "player_id": null,
//                "company_id": null,
//                "approved": null,
//                "about": "About coach1",
//                "surname": "<surname>"
//    },
//        "type": "coach"
//    }



public class DataObj extends RealmObject implements Comparable<DataObj> {

    /**
     * compareTo lowercases name on both sides. A null name on either object throws
     * NullPointerException, so every name must be set before sorting.
     */
    public String id, name, type;
    /**
     * Profile keeps only surname, so the other profile keys in the sample are not stored.
     */
    public Profile profile;

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Leaves profile null.
     */
    public DataObj(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * Realm needs this public empty constructor.
     */
    public DataObj() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }





    //comparator

    @Override
    public int compareTo(DataObj other) {
        // case-insensitive comparison of names
        return this.name.toLowerCase()
                .compareTo(other.name.toLowerCase());
    }

}
