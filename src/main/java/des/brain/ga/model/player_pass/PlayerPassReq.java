/*
 * Request body pairing a password with a guest id.
 */
package des.brain.ga.model.player_pass;

public class PlayerPassReq {
    String password;
    String guest_id;

    public PlayerPassReq(String password, String guest_id) {
        this.password = password;
        this.guest_id = guest_id;
    }
}
