/*
 * Callbacks through which an account-creation screen learns of field errors, success or failure.
 */
package des.brain.ga.ui.fragments.profile.create_player_acc;

public interface CreatePlAccView {
    void nameError(String error);

    void emailError(String error);

    void surnameError(String error);

    void successCreated();

    void errorCreate();
}
