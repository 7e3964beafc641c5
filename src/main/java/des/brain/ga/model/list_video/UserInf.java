/*
 * Same fields as login User under a separate type; it adds nothing.
 */
package des.brain.ga.model.list_video;

import des.brain.ga.model.login.User;

public class UserInf extends User {
}
