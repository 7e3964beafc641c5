/*
 * Callbacks through which ResetPswPresenter drives the new-password screen's progress, errors and
 * navigation.
 */
package des.brain.ga.ui.activities.reset_psw;

public interface ResetPsw2stView {
    void showLoading();

    void hideLoading();

    void showError(String error);

    void launchToLogin();

    void successChange(String success);
}
