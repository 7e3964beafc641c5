/*
 * Holds an intent id and a payment client secret in public fields. No constructor is declared, so
 * the implicit no-argument one leaves both null until they are assigned.
 */
package des.brain.ga.model.paymentV2;

public class PaymentClientSicretResp {

    public String intent_id;
    public String payment_client_secret;

    public String getIntent_id() {
        return intent_id;
    }

    public void setIntent_id(String intent_id) {
        this.intent_id = intent_id;
    }

    public String getPayment_client_secret() {
        return payment_client_secret;
    }

    public void setPayment_client_secret(String payment_client_secret) {
        this.payment_client_secret = payment_client_secret;
    }
}
