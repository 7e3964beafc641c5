/*
 * Callbacks LoginPresenter uses to show loading, errors and login results and to open the main
 * screen.
 */
package des.brain.ga.ui.fragments.login;

import des.brain.ga.model.login.LoginResponse;

public interface LoginView {
    void launchToMainActivity();
    void showLoading();
    void hideLoading();
    void setData(LoginResponse value);
    void showError(String s);
    void setData(LoginResponse snLoginResponse, boolean email_exists);
}
