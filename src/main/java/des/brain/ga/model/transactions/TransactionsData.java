/*
 * Holds one transaction record whose fields match the keys of the sample in the class comment.
 * These are an id, a sender and a recipient as UserInf objects, a video id, two int values (amount
 * and paid), created_at held as a TransactionsCreatedAt object, and an int commented value. Every
 * field is package-private, starts null or 0, and has one getter and one setter. No constructor is
 * declared.
 */
package des.brain.ga.model.transactions;

import des.brain.ga.model.list_video.UserInf;

public class TransactionsData {
    //    {
//        "id": "72df3440-b04f-4bf1-952d-7c7ff77821e4",
//            "from": {
//        "id": "5eb65a4c-f630-4a6c-ad8a-6900146bbac3",
//                "type": "player",
//                "name": "PlayerFromName",
//                "email": "<email>"
//    },
//        "to": {
//        "id": "f35185bd-fe40-4b3b-8d3b-c09a35792205",
//                "type": "player",
//                "name": "PlayerToName",
//                "email": "<email>"
//    },
//        "video": "5fcfb5384dac3a3d869cd263",
//            "amount": 1000,
//            "paid": 2000,
//            "created_at": "12/06/2021",
//            "commented": 1
    String id;
    /**
     * from and to share the UserInf type, so sender and recipient carry the same set of user
     * fields; either stays null if not set.
     */
    UserInf from;
    UserInf to;
    String video;
    /**
     * amount and paid are separate ints; nothing here relates one to the other or checks one
     * against the other.
     */
    int amount;
    int paid;
    TransactionsCreatedAt created_at;
    int commented;

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserInf getFrom() {
        return from;
    }

    public void setFrom(UserInf from) {
        this.from = from;
    }

    public UserInf getTo() {
        return to;
    }

    public void setTo(UserInf to) {
        this.to = to;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public TransactionsCreatedAt getCreated_at() {
        return created_at;
    }

    public void setCreated_at(TransactionsCreatedAt created_at) {
        this.created_at = created_at;
    }
}
