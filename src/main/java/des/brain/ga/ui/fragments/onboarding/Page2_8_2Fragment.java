/*
 * Shows an onboarding page with two actions: closing onboarding through the hosting
 * OnboardingActivityUPD, or opening an external page whose URL comes from
 * Utils.getFacebookPageURL. Both actions send their own onboarding event first.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.content.Intent;
import android.net.Uri;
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
import des.brain.ga.utils.Utils;

import java.util.Objects;

public class Page2_8_2Fragment extends Fragment {
        String TAG = "Page2_8_2Fragment";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.onboarding2_8_2, container, false);
            ButterKnife.bind(this, view);
            Log.e(TAG, "onCreate");
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_2_view");
            return view;

        }
        @OnClick(R.id.close)
        public void close() {
            CustomEvents.onboardingEvents(getActivity(),"onbrdn_page_2_8_2_close_app_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).closeOnboarding();
        }

        @OnClick(R.id.fb)
        public void launchFb() {
            CustomEvents.onboardingEvents(getActivity(),"onbrdn_page_2_8_2_go_fb_clk");
            // Any exception here is caught and ignored, including the case where no app can handle
            // the intent. The tap then does nothing beyond the event already sent.
            try {
                // An ACTION_VIEW intent with the parsed URL lets the system pick an installed app
                // that handles that link.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(Utils.getFacebookPageURL(getActivity())));
                startActivity(browserIntent);
            } catch (Exception e) {}
        }
}
