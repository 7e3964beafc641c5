/*
 * A class with no fields or methods; instances carry no state.
 */
package des.brain.ga.model.create_us_prof.responce;

public class CreateUserDataRes {
}
