/*
 * Holds one status string, which starts null until something assigns it.
 */
package des.brain.ga.model.payment;

public class ResponseComplatePayment {

    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
