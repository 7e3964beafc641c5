/*
 * Shows an onboarding page with four choices, each leading to one of the pages 2_8_1 to 2_8_4.
 * Every click handler sends its own onboarding event through CustomEvents. It then calls the
 * matching setter on the hosting OnboardingActivityUPD, which performs the page swap. The fragment
 * keeps no state besides its log tag.
 */
package des.brain.ga.ui.fragments.onboarding;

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
import des.brain.ga.utils.CustomEvents;

import java.util.Objects;

public class Page2_8Fragment extends Fragment {
        String TAG = "Page2_8Fragment";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
            // Inflates onboarding2_8 and binds the four click handlers before the view is
            // returned. The page-view event repeats whenever onCreateView runs again.
            View view = inflater.inflate(R.layout.onboarding2_8, container, false);
            ButterKnife.bind(this, view);
            Log.e(TAG, "onCreate");
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_view");
            return view;

        }
        /**
         * The event name and the setter must stay paired; the three handlers below follow the same
         * pattern. requireNonNull throws when the fragment is detached, and the cast requires an
         * OnboardingActivityUPD host.
         */
        @OnClick(R.id.goToPage2_8_1)
        public void goToPage2_8_1() {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_go_page_2_8_1_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2_8_1Fragment();
        }

        @OnClick(R.id.goToPage2_8_2)
        public void goToPage2_8_2() {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_go_page_2_8_2_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2_8_2Fragment();
        }

        @OnClick(R.id.goToPage2_8_3)
        public void goToPage2_8_3() {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_go_page_2_8_3_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2_8_3Fragment();
        }

        @OnClick(R.id.goToPage2_8_4)
        public void goToPage2_8_4() {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_go_page_2_8_4_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2_8_4Fragment();
        }
}
