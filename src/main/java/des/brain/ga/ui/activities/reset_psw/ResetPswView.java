/*
 * Callbacks through which ResetPswPresenter drives the email-request screen.
 */
package des.brain.ga.ui.activities.reset_psw;

public interface ResetPswView {
    void showLoading();

    void hideLoading();

    void showError(String error);

    void showSuccess(String success);

    void launchToLogin();
}
