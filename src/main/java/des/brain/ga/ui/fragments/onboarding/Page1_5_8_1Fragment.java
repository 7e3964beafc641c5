/*
 * Shows the follow-up onboarding page that every answer on page 1_5_8 leads to, offering either to
 * continue to page 2 or to close onboarding. Both handlers log an analytics event first and then
 * call the host OnboardingActivityUPD, which must be the attached activity or the cast fails.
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

public class Page1_5_8_1Fragment extends BaseFragment {
    public static String TAG = "Page1_5_8_1Fragment";

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding right after inflation attaches the two @OnClick handlers; the view event and
        // keyboard hiding repeat whenever the view is recreated.
        View rootView = inflater.inflate(R.layout.onboarding1_5_8_1, container, false);
        ButterKnife.bind(this, rootView);
        Log.e(TAG, "onCreate");
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_8_1_view");
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @OnClick(R.id.go_to_page_2)
    public void go_to_page_2() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_8_1_go_page_2_clc");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2Fragment();
    }
    @OnClick(R.id.close)
    public void close() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_8_1_close_app_clc");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).closeOnboarding();
    }
}
