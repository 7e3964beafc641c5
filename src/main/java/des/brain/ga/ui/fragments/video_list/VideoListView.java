package des.brain.ga.ui.fragments.video_list;

import des.brain.ga.model.list_video.HomeResponce;

/**
 * Screen callbacks used by VideoListPresenter. The scenarios are for a rejected session (401).
 */
public interface VideoListView {
    void setData(HomeResponce homeResponce);

    void hideSearch();

    void showSearch();

    void onBoardingScenario();

    void loginScenario();
}
