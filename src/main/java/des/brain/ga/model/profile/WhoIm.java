package des.brain.ga.model.profile;

/**
 * For screen "UserAccountParam" . This response we use in 2 screens : "UserAccountParam" and "EditUserAccount"
 * Request
 * GET
 * Var1 = / api / v1 / user / profile
 * Var2 =  / api / v1 / user / profile/${id}     // /player
 * <p>
 * Response
 * {
 * "status": "success",
 * "data": {
 * "id": "5ccef4a8238c7307fe5c590e",
 * "type": "player",
 * "company_id": 1,
 * "name": "<name>",
 * "avatar_img": null,
 * "isBlocked": false,
 * "profile": {
 * "surname": "<surname>",
 * "home_address": null,
 * "gender": null,
 * "post_code": null,
 * }
 * }
 * }
 */

public class WhoIm {
}
