/*
 * Callbacks through which CrPswPresenter reports validation errors, loading state and a successful
 * password change.
 */
package des.brain.ga.ui.activities.player_create_psw;

public interface CrPswView {
    void showError(String error);
    void errorPass(String error);
    void errorConfPass(String error);
    void showLoading();
    void hideLoading();
    void success();
    void launchToLogin();
}
