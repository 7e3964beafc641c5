/*
 * Caches single-video responses in Realm as SingVidRespDB rows that hold the response id and the
 * whole response as Gson JSON, and keeps VideoDB rows mapping a video URL to a local path and
 * name. addSingItemToDB replaces an existing row: it checks for the id synchronously, deletes
 * through removeVideoSingItem, and inserts only in that delete's success callback, so the two
 * async transactions run in order. Outcomes go to SingVideoDBIntf callbacks, and lookups return
 * null on failure. saveImages separately starts Picasso loads of the response's images into
 * ImageWorker targets.
 */
package des.brain.ga.db;

import android.util.Log;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import des.brain.ga.db.model.sing_video.SingVidRespDB;
import des.brain.ga.db.model.sing_video.VideoDB;
import des.brain.ga.model.single_video.SingVidResp;
import des.brain.ga.utils.ImageWorker;

import io.realm.Realm;
import io.realm.RealmResults;

public class SingVideoDBWorker {
    public static final String TAG = "SingVideoDBWorker";
    private Realm realm = Realm.getDefaultInstance();
    /**
     * Serializes the full SingVidResp into the JSON string stored on each row.
     */
    Gson gson = new Gson();

    public SingVideoDBWorker() {
    }

    public void addSingItemToDB(SingVidResp singVidResp, SingVideoDBIntf singVideoDBIntf) {
        if (getItemById(singVidResp.getData().getId()) != null) {
            try {
                removeVideoSingItem(singVidResp.getData().getId(), new SingVideoDBIntf() {
                    @Override
                    public void onSuccess() {
                        // Runs only after the old row's delete has committed, so no two rows share
                        // the id; if the delete fails, onError is reported and nothing is
                        // inserted.
                        realm.executeTransactionAsync(realm -> {
                            SingVidRespDB singVidResp1 = realm.createObject(SingVidRespDB.class);
                            singVidResp1.setId(singVidResp.getData().getId());
                            singVidResp1.setJson(gson.toJson(singVidResp));
                        }, () -> {
                            Log.e(TAG, "success");
                            singVideoDBIntf.onSuccess();
                        }, (Realm.Transaction.OnError) error -> {
                            Log.e(TAG, "onError");
                            singVideoDBIntf.onError();
                        });
                    }

                    @Override
                    public void onError() {
                        Log.e(TAG, "onError");
                        singVideoDBIntf.onError();
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        } else {
            try {
                realm.executeTransactionAsync(realm -> {
                    SingVidRespDB singVidResp1 = realm.createObject(SingVidRespDB.class);
                    singVidResp1.setId(singVidResp.getData().getId());
                    singVidResp1.setJson(gson.toJson(singVidResp));
                }, () -> {
                    Log.e(TAG, "success");
                    singVideoDBIntf.onSuccess();
                }, (Realm.Transaction.OnError) error -> {
                    Log.e(TAG, "onError");
                    singVideoDBIntf.onError();
                });
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Each load has its own try, so a null data, sender or receiver only skips that one image
     * instead of the rest.
     */
    public void saveImages(SingVidResp singVidResp) {
        try {
            Picasso.get().load(singVidResp.getData().getThumbnail()).into(ImageWorker.getTarget(singVidResp.getData().getThumbnail()));
        } catch (Exception e) {
        }
        try {
            Picasso.get().load(singVidResp.getData().getThumbnail2()).into(ImageWorker.getTarget(singVidResp.getData().getThumbnail2()));
        } catch (Exception e) {
        }
        try {
            Picasso.get().load(singVidResp.getData().getSender().getPhoto()).into(ImageWorker.getTarget(singVidResp.getData().getSender().getPhoto()));
        } catch (Exception e) {
        }
        try {
            Picasso.get().load(singVidResp.getData().getReceiver().getPhoto()).into(ImageWorker.getTarget(singVidResp.getData().getReceiver().getPhoto()));
        } catch (Exception e) {
        }
    }

    /**
     * The id column is matched as text, so an int id such as 42 is looked up as "42".
     */
    public SingVidRespDB getItemById(int id) {
        try {
            return realm.where(SingVidRespDB.class).findAll().where().equalTo("id", String.valueOf(id)).findFirst();
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
    }

    public SingVidRespDB getItemById(String id) {
        try {
            return realm.where(SingVidRespDB.class).findAll().where().equalTo("id", id).findFirst();
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * When no row has this id, findFirst returns null, the delete throws inside the transaction,
     * and onError is called.
     */
    public void removeVideoSingItem(String id, SingVideoDBIntf singVideoDBIntf) {
        try {
            realm.executeTransactionAsync(realm ->
                            realm.where(SingVidRespDB.class).findAll().where().equalTo("id", id).findFirst().deleteFromRealm()
                    , () -> {
                        singVideoDBIntf.onSuccess();
                    }, (Realm.Transaction.OnError) error -> {
                        singVideoDBIntf.onError();
                    }
            );
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            singVideoDBIntf.onError();
        }
    }

    /**
     * Returns live results of every cached response, or null only if the query throws.
     */
    public RealmResults<SingVidRespDB> getAllSingItem() {
        try {
            return realm.where(SingVidRespDB.class).findAll();
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * Deduplicates by URL: an existing row makes this report success without writing. A null URL
     * finds nothing, so a row is inserted.
     */
    public void addVideoToDb(String url, String path, String name, SingVideoDBIntf singVideoDBIntf) {
        if (getVideoByUrl(url) == null) {
            realm.executeTransactionAsync(realm -> {
                VideoDB videoDB = realm.createObject(VideoDB.class);
                videoDB.setName(name);
                videoDB.setPath(path);
                videoDB.setUrl(url);
            }, singVideoDBIntf::onSuccess, error -> {
                singVideoDBIntf.onError();
            });
        } else {
            singVideoDBIntf.onSuccess();
        }
    }

    /**
     * Skips the query for a null URL and returns null.
     */
    public VideoDB getVideoByUrl(String url) {
        if (url == null) {
            return null;
        } else {
            try {
                return realm.where(VideoDB.class).findAll().where().equalTo("url", url).findFirst();
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                return null;
            }
        }
    }

    /**
     * Neither callback carries error details; failures are only logged here.
     */
    public interface SingVideoDBIntf {
        void onSuccess();

        void onError();
    }
}
