/*
 * Declares a class with no fields; its public no-argument constructor does nothing.
 */
package des.brain.ga.model;

public class ViewSessionResponce {
    public ViewSessionResponce(){

    }
}
