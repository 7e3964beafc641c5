/*
 * Shows an onboarding page with three actions: closing onboarding, opening the external page from
 * Utils.getFacebookPageURL, or returning to page 2. Close and return go through the hosting
 * OnboardingActivityUPD. The external link is started from the fragment itself as an ACTION_VIEW
 * intent. Each action sends its own onboarding event first.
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

public class Page2_8_3Fragment extends Fragment {
    String TAG = "Page2_8_3Fragment";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.onboarding2_8_3, container, false);
            ButterKnife.bind(this, view);
            Log.e(TAG, "onCreate");
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_3_view");
            return view;

        }

        @OnClick(R.id.close)
        public void close() {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_3_close_app_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).closeOnboarding();
        }

        @OnClick(R.id.fb)
        public void launchFb() {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_3_go_fb_clk");
            // Failures while parsing or starting the link are caught and ignored, for example when
            // no app handles ACTION_VIEW for it. The page then stays where it is.
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(Utils.getFacebookPageURL(getActivity())));
                startActivity(browserIntent);
            } catch (Exception e) {
            }
        }

        @OnClick(R.id.go_to_page_2)
        public void launchPage2() {
            // Leads back to page 2 through the same host setter that Page2_5Fragment's preview
            // button uses.
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_8_3_go_page_2_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2Fragment();
        }
}
