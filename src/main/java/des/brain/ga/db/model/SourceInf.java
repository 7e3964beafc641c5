/*
 * Realm-persisted payment-source details: a source id, a token id named after Stripe, a card name
 * and two flags. UploadVideo links to one of these through its sourceInf field.
 */
package des.brain.ga.db.model;

import io.realm.RealmObject;

public class SourceInf extends RealmObject {
    /**
     * Realm needs this public no-argument constructor; the strings start null and the flags start
     * false.
     */
    public  SourceInf() {
    }
    public String sourceId, stripe_token_id, nameOfCard;
    /**
     * Getters for these flags use the is-prefix form, e.g. isSaved_card().
     */
    public boolean save_for_later, saved_card;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getStripe_token_id() {
        return stripe_token_id;
    }

    public void setStripe_token_id(String stripe_token_id) {
        this.stripe_token_id = stripe_token_id;
    }

    public String getNameOfCard() {
        return nameOfCard;
    }

    public void setNameOfCard(String nameOfCard) {
        this.nameOfCard = nameOfCard;
    }

    public boolean isSave_for_later() {
        return save_for_later;
    }

    public void setSave_for_later(boolean save_for_later) {
        this.save_for_later = save_for_later;
    }

    public boolean isSaved_card() {
        return saved_card;
    }

    public void setSaved_card(boolean saved_card) {
        this.saved_card = saved_card;
    }
}
