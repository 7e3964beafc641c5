/*
 * A class with no fields or methods; instances carry no state.
 */
package des.brain.ga.model.firebase;

public class TokenResp {
}
