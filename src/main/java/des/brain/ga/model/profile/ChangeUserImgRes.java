package des.brain.ga.model.profile;

/**
 *  {"status":"success"}
 */

public class ChangeUserImgRes {
}
