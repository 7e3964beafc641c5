/*
 * Shows an onboarding page that lets the user close onboarding or go back to page 2. Both paths
 * send a page-specific onboarding event and then call the hosting OnboardingActivityUPD.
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

public class Page2_8_4Fragment extends Fragment {
        String TAG = "Page2_8_4Fragment";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
            // Inflates onboarding2_8_4 and binds it so close and launchPage2 receive clicks. The
            // view event is sent on every onCreateView.
            View view = inflater.inflate(R.layout.onboarding2_8_4, container, false);
            ButterKnife.bind(this, view);
            Log.e(TAG, "onCreate");
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_4_view");
            return view;

        }

        /**
         * requireNonNull throws if the fragment is detached when the click arrives, and the cast
         * throws unless the host is OnboardingActivityUPD.
         */
        @OnClick(R.id.close)
        public void close() {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_4_close_app_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).closeOnboarding();
        }

        @OnClick(R.id.go_to_page_2)
        public void launchPage2() {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_4_go_page_2_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2Fragment();
        }
}
