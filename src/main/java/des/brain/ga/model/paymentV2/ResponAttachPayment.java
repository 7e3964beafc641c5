/*
 * Holds a single payment method id, which stays null until setPayment_method_id runs, since no
 * constructor sets it.
 */
package des.brain.ga.model.paymentV2;

public class ResponAttachPayment {
    String payment_method_id;

    public String getPayment_method_id() {
        return payment_method_id;
    }

    public void setPayment_method_id(String payment_method_id) {
        this.payment_method_id = payment_method_id;
    }
}
