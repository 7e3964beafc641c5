/*
 * Callbacks through which the registration presenter marks invalid fields, toggles loading, and
 * reports errors or success.
 */
package des.brain.ga.ui.fragments.registration;

public interface RegView {

    void errorName(String message);
    void errorSurname(String message);
    void errorEmail(String message);
    void errorPass(String message);
    void errorConfPass(String message);
    void showLoading();
    void hideLoading();
    void showError(String message);
    void successRegister();
}
