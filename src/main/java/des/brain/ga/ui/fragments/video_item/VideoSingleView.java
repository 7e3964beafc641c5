/*
 * Screen callbacks driven by VideoSinglePresenter: loaded video data with an offline flag, the
 * white panel, and the login or onboarding route.
 */
package des.brain.ga.ui.fragments.video_item;

import des.brain.ga.model.single_video.SingVidResp;

public interface VideoSingleView {

    void setData(SingVidResp singVidResp, boolean isOffline);

    void showWhitePanel();

    void hideWhitePanel();

    void reloadFragment();

    void onBoardingScenario();

    void loginScenario();

    void successAddComment();
}
