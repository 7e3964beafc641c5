/*
 * Shows the third onboarding page, where one action returns to page 2_5 and another closes
 * onboarding. Both go through the hosting OnboardingActivityUPD after sending an onboarding event.
 * Unlike the page 2 fragments, it extends BaseFragment and builds its view in onCreateCustomView.
 * It also hides the soft keyboard while the view is created.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import des.brain.ga.R;
import des.brain.ga.ui.activities.onboarding.OnboardingActivityUPD;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;

import java.util.Objects;

public class Page3Fragment extends BaseFragment {
        public static String TAG = "Page3Fragment";

        @Override
        public View onCreateCustomView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.onboarding3, container, false);
            ButterKnife.bind(this, view);
            Log.e(TAG, "onCreate");
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_3_view");

            // requireNonNull makes a detached fragment fail here instead of inside hideKeyboard.
            Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
            return view;

        }

        @Override
        public void onResume() {
            super.onResume();

        }

        /**
         * Despite its name, this handler is wired to viewExample and opens page 2_5.
         */
        @OnClick(R.id.viewExample)
        public void back() {
            CustomEvents.onboardingEvents(getActivity(),"onbrdn_page_3_go_page_2_5_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2_5Fragment();
        }

        @OnClick(R.id.close)
        public void close() {
            CustomEvents.onboardingEvents(getActivity(),"onbrdn_page_3_close_app_clk");
            ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).closeOnboarding();
        }
}
