/*
 * Holds only the id of a payment method, null until set.
 */
package des.brain.ga.model.paymentV2.card_list;

public class DefaultPaymentMethod {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
