/*
 * Request body sending the Stripe card token id under the key stripe_token_id;
 * PaymentCoreV2.addCard fills it.
 */
package des.brain.ga.model.cred_card;

public class CreateCredCard {
    String stripe_token_id;

    public CreateCredCard(String stripe_token_id) {
        this.stripe_token_id = stripe_token_id;
    }
}
