/*
 * A class with no fields or methods; instances carry no state.
 */
package des.brain.ga.model.list_video;

public class HomeItem {
}
