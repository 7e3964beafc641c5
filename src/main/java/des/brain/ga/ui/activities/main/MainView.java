/*
 * Callback through which the presenter asks the screen to show the update popup.
 */
package des.brain.ga.ui.activities.main;

public interface MainView {
    public void showUpdateAppPopUp();
}
