/*
 * Shows an onboarding page with three routes: playing a bundled start video in PlayerActivity,
 * opening the poll page, or going back to the preview page. Each click first reports an onboarding
 * event through CustomEvents. It then either starts an activity itself or asks the hosting
 * OnboardingActivityUPD to swap in another page fragment.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import des.brain.ga.R;
import des.brain.ga.ui.activities.onboarding.OnboardingActivityUPD;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.utils.CustomEvents;

import java.util.Objects;

public class Page2_5Fragment extends Fragment {
        String TAG = "Page2_5Fragment";

        /**
         * Inflates the layout and binds it before returning, so the click methods below are wired.
         * The view event is sent every time onCreateView runs.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.onboarding2_5, container, false);
            ButterKnife.bind(this, view);
            Log.e(TAG, "onCreate");
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_5_view");
            return view;

        }

        @OnClick(R.id.video)
        public void playVideo() {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_5_go_video_clk");
            // Passes R.raw.start_video as an int extra under "videoRaw", together with the
            // "isRawVideo" flag set to true.
            startActivity(new Intent(getActivity(), PlayerActivity.class).putExtra("isRawVideo", true)
                    .putExtra("videoRaw", R.raw.start_video));
        }

        @OnClick(R.id.poll)
        public void goToPoll() {
            // requireNonNull throws if the fragment is no longer attached, and the cast fails
            // unless the host is OnboardingActivityUPD.
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_5_go_page_2_8_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2_8Fragment();

        }

        @OnClick(R.id.goToPreview)
        public void goToPreviewScreen() {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_5_go_page_2_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2Fragment();
        }
}
