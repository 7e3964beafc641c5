/*
 * Callbacks a login presenter drives: loader toggling, error text, and delivery of the login
 * response, optionally with the email-exists flag.
 */
package des.brain.ga.ui.fragments.onboarding.presentors;

import des.brain.ga.model.login.LoginResponse;

public interface OnboardingLoginView {
    void showLoading();

    void hideLoading();

    void showError(String message);

    void setData(LoginResponse loginResponse);

    void setData(LoginResponse loginResponse, boolean isExistEmail);

    void setNoInternetFragment();

    void setWarningFragment();
}
