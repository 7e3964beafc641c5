/*
 * Holds one payment method id in a public field. It can be set through the one-argument
 * constructor, the setter or directly; the no-argument constructor leaves it null.
 */
package des.brain.ga.model.paymentV2;

public class CreateTransaction {

    public String payment_method_id;

    public String getPayment_method_id() {
        return payment_method_id;
    }

    public void setPayment_method_id(String payment_method_id) {
        this.payment_method_id = payment_method_id;
    }

    public CreateTransaction(String payment_method_id) {
        this.payment_method_id = payment_method_id;
    }

    public CreateTransaction() {
    }
}
