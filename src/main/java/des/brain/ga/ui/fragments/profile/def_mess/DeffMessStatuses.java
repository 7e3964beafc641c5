/*
 * Callbacks run after the text or the video of the default message has been saved.
 */
package des.brain.ga.ui.fragments.profile.def_mess;

public interface DeffMessStatuses {

    void successChangeText();

    void successChangeVideo();
}
