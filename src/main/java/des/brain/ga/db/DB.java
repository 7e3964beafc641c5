/*
 * Wraps a Realm instance to store an upload queue, one cached people list and one saved credit
 * card. Each write runs in an asynchronous transaction and reports its outcome through
 * OperationCallback. The people list and the card are replaced rather than merged: the first
 * stored record is deleted, then new managed objects are built by copying fields from the object
 * passed in. addVideoToQueue builds an UploadVideo and appends it to the Queue from getCurrentQue,
 * which creates that Queue when none exists. Reads query the held Realm and return null when
 * nothing usable is stored.
 */
package des.brain.ga.db;

import des.brain.ga.db.model.Queue;
import des.brain.ga.db.model.UploadVideo;
import des.brain.ga.model.payment.CreditCard;
import des.brain.ga.model.payment.Sources;
import des.brain.ga.model.video.DataObj;
import des.brain.ga.model.video.PeopleResponse;
import des.brain.ga.model.video.Profile;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Arrays;
import java.util.List;

public class DB {
    /**
     * Used for synchronous reads and to start async transactions; inside each transaction lambda
     * the parameter named realm is a background instance that shadows this field.
     */
    private Realm realm;

    public DB() {

        // Opens the default configuration, so Realm.init must already have run.
        realm = Realm.getDefaultInstance();

    }

    public DB(Realm realm) {
        this.realm = realm;


    }

    /**
     * The new video starts as not uploaded, not created and not payed. A null path list or people
     * array throws inside the transaction, and its message reaches callback.onError.
     */
    public void addVideoToQueue(String uuid, List<String> pathToVideoFile, String[] peoplesId, String comment,
                                boolean isTeacher, String titile, final int isFreeVideo,
                                String intent_id,
                                OperationCallback callback) {


        realm.executeTransactionAsync(realm -> {

            // A UUID that is already queued is not added again: nothing is written, and the empty
            // transaction commits.
            UploadVideo isContain = realm.where(UploadVideo.class).equalTo("UUID", uuid).findFirst();
            if (isContain != null) {
                return;
            } else {
                final UploadVideo video = realm.createObject(UploadVideo.class);
                video.setUUID(uuid);
                RealmList<String> paths = new RealmList<>();
                paths.addAll(pathToVideoFile);
                video.setPathToVideoFile(paths);
                video.setComment(comment);
                video.setUploadVideo(false);
                video.setCreatedItemVideo(false);
                video.setTeacher(isTeacher);
                video.setPayed(false);
                video.setIsFreeVideo(isFreeVideo);
                video.getPeoplesId().addAll(Arrays.asList(peoplesId));

                video.setIntent_id(intent_id);

                // Passing the transaction's Realm means a newly created Queue and the video commit
                // together in one write.
                Queue currentQueue = getCurrentQue(realm);
                currentQueue.getUploadVideos().add(video);
            }

        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Keeps a single PeopleResponse. When nothing is stored, findFirst returns null and the
     * NullPointerException is swallowed, so the first save still works.
     */
    public void updateListPeople(PeopleResponse peopleResponse, OperationCallback operationCallback) {
        realm.executeTransactionAsync(realm -> {
            try {
                realm.where(PeopleResponse.class)
                        .findFirst()
                        .deleteFromRealm();
            } catch (Exception e) {
            }
            PeopleResponse peopleResponse1 = realm.createObject(PeopleResponse.class);
            peopleResponse1.setStatus(peopleResponse.getStatus());
            // Only id, name, type and the profile's surname are copied; a DataObj without a
            // profile throws and fails the whole transaction.
            for (DataObj dataObj : peopleResponse.getData()) {
                DataObj dataObj1 = realm.createObject(DataObj.class);
                dataObj1.setId(dataObj.getId());
                dataObj1.setName(dataObj.getName());
                dataObj1.setType(dataObj.getType());
                Profile profile = realm.createObject(Profile.class);
                profile.setSurname(dataObj.getProfile().getSurname());
                dataObj1.setProfile(profile);
                peopleResponse1.getData().add(dataObj1);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                operationCallback.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                operationCallback.onError(error.getMessage());
            }
        });
    }

    /**
     * Same replace-one-record pattern as updateListPeople; only brand, last four digits, id and
     * statement descriptor of each source are kept.
     */
    public void updateCreditCard(CreditCard creditCard, OperationCallback operationCallback) {
        realm.executeTransactionAsync(realm -> {
            try {
                realm.where(CreditCard.class)
                        .findFirst()
                        .deleteFromRealm();
            } catch (Exception e) {
            }
            CreditCard creditCard1 = realm.createObject(CreditCard.class);
            for (Sources sources : creditCard.getSources()) {
                Sources sources1 = realm.createObject(Sources.class);
                sources1.setCard_brand(sources.getCard_brand());
                sources1.setCard_last4(sources.getCard_last4());
                sources1.setId(sources.getId());
                sources1.setStatement_descriptor(sources.getStatement_descriptor());
                creditCard1.getSources().add(sources1);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                operationCallback.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                operationCallback.onError(error.getMessage());
            }
        });
    }

    /**
     * No stored card (the null from findFirst throws and is caught) and a card with zero sources
     * both yield null, so callers only get a card that has at least one source.
     */
    public CreditCard getCreditCard() {
        try {
            CreditCard creditCard = realm.where(CreditCard.class).findFirst();
            if (creditCard.getSources().size() > 0) {
                return creditCard;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Returns null when no list has been saved; the result is a managed object tied to this
     * instance's thread.
     */
    public PeopleResponse getListPeople() {
        try {
            return realm.where(PeopleResponse.class).findFirst();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the first Queue or creates one. createObject needs an open write transaction, so
     * calling this outside one throws when no Queue exists yet.
     */
    public Queue getCurrentQue(Realm realm) {


        Queue queue = null;
        try {
            queue = realm.where(Queue.class)
                    .findFirst();
        } catch (Exception e) {

        }
        if (queue == null) {
            return realm.createObject(Queue.class);
        } else {
            return queue;
        }
    }

    public interface onDeleteCallback {

        void isDeleted();
    }

    /**
     * onError receives the Throwable's message, which can be null.
     */
    public interface OperationCallback {

        void onSuccess();

        void onError(String msg);

    }


}
