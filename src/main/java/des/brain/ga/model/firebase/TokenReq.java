/*
 * Request body carrying a single string under the key token.
 */
package des.brain.ga.model.firebase;

public class TokenReq {
    String token;

    public TokenReq(String token) {
        this.token = token;
    }
}
