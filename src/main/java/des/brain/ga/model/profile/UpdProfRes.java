package des.brain.ga.model.profile;

/**
 * For screen "EditUserAccount" response
 * {"status":"success"}
 * or
 * {"status":"fail"}
 */

public class UpdProfRes {
}
