/*
 * Carries six public string fields for completing a payment: id, saved_card, stripe_token_id,
 * stripe_source_id, note and save_for_later. There is no constructor, so each starts null. Every
 * field can be read or written directly or through its getter and setter.
 */
package des.brain.ga.model.payment;

public class CompletePayment {
    public String id;
    public String saved_card;
    public String stripe_token_id;
    public String stripe_source_id;
    public String note;
    /**
     * Typed as String, so it holds whatever text the caller sets rather than a Java boolean.
     */
    public String save_for_later;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSaved_card() {
        return saved_card;
    }

    public void setSaved_card(String saved_card) {
        this.saved_card = saved_card;
    }

    public String getStripe_token_id() {
        return stripe_token_id;
    }

    public void setStripe_token_id(String stripe_token_id) {
        this.stripe_token_id = stripe_token_id;
    }

    public String getStripe_source_id() {
        return stripe_source_id;
    }

    public void setStripe_source_id(String stripe_source_id) {
        this.stripe_source_id = stripe_source_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSave_for_later() {
        return save_for_later;
    }

    public void setSave_for_later(String save_for_later) {
        this.save_for_later = save_for_later;
    }
}
