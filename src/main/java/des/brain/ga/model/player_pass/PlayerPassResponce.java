package des.brain.ga.model.player_pass;

/**
 * For screen "PlayerPass", response
 * {"status":"fail"}
 * or
 * {
 * "status": "success",
 * "data": [
 * {
 * "group_name": "Test",
 * "create_date": "04.02.2021",
 * "end_date": "12.02.2031",
 * "sport_name": "Football",
 * "status": "Active"
 * }
 * ]
 * }
 */

public class PlayerPassResponce {

}
