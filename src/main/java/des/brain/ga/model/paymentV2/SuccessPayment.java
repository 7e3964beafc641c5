/*
 * Response holding only an id string, null if the body lacks it.
 */
package des.brain.ga.model.paymentV2;

public class SuccessPayment {
    String id;

    public String getId() {
        return id;
    }
}
