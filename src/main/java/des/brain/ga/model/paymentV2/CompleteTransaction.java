/*
 * Pairs a transaction id with an intent id, both passed to the only constructor. With no
 * no-argument constructor, every instance starts with both values from the caller, though either
 * setter can replace them later.
 */
package des.brain.ga.model.paymentV2;

public class CompleteTransaction {
    String transaction_id;
    String intent_id;

    public CompleteTransaction(String transaction_id, String intent_id) {
        this.transaction_id = transaction_id;
        this.intent_id = intent_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getIntent_id() {
        return intent_id;
    }

    public void setIntent_id(String intent_id) {
        this.intent_id = intent_id;
    }
}
