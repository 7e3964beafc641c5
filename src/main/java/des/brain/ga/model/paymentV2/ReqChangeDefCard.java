/*
 * Request body with the payment method id that PaymentCoreV2.changeDefCardV2 sends.
 */
package des.brain.ga.model.paymentV2;

public class ReqChangeDefCard {
    String payment_method_id;

    public ReqChangeDefCard(String payment_method_id) {
        this.payment_method_id = payment_method_id;
    }
}
