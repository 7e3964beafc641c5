/*
 * Shows a final onboarding page whose only action, close, records an onboarding event and then
 * asks the hosting OnboardingActivityUPD to end onboarding.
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

public class Page2_8_1Fragment extends Fragment {
        String TAG = "Page2_8_1Fragment";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.onboarding2_8_1, container, false);
            ButterKnife.bind(this, view);
            Log.e(TAG, "onCreate");
            // Fires each time onCreateView runs, not only on the first display.
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_1_view");
            return view;

        }

        /**
         * The event is sent before closeOnboarding, so it goes out before the host acts on
         * closing. requireNonNull throws if the fragment is detached.
         */
        @OnClick(R.id.close)
        public void close() {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_1_close_app_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).closeOnboarding();
        }
}
