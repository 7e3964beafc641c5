/*
 * Callbacks the guest onboarding presenter drives: loader, guest data delivery, and the
 * no-internet and warning screens.
 */
package des.brain.ga.ui.fragments.onboarding.presentors;

import des.brain.ga.model.onboarding.TmpUser;

public interface OnboardingView {

    void showLoading();

    void hideLoading();

    void setDataByTmpUser(TmpUser tmpUser);

    void setNoInternetFragment();

    void setWarningFragment();
}
