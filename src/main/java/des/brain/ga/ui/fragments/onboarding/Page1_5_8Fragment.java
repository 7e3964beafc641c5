/*
 * Shows one onboarding question page whose four answer buttons each log a distinct analytics event
 * and then open the same follow-up page, while a fifth button logs its own event and returns to
 * page 1_5. Clicks reach these handlers through the matching view-binding class. Each navigation
 * step casts the host activity to OnboardingActivityUPD, so the fragment only works inside that
 * activity.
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

public class Page1_5_8Fragment extends BaseFragment {
    public static String TAG = "Page1_5_8Fragment";

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run after inflation so the @OnClick handlers below are attached to
        // the inflated buttons; the view event is logged each time the view is created, not on
        // resume.
        View rootView = inflater.inflate(R.layout.onboarding1_5_8, container, false);
        ButterKnife.bind(this, rootView);
        Log.e(TAG, "onCreate");
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_8_view");
        // requireNonNull throws if the fragment is no longer attached, instead of passing null to
        // the keyboard helper.
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @OnClick(R.id.btn1000_50000)
    public void btn1000_50000() {
        // The four answer handlers differ only in the event name they log; the chosen answer
        // itself is not stored here.
        CustomEvents.onboardingEvents(getActivity(), "onb_p_1_5_8_go_page_1_5_8_1clc_1000_5000");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_8_1Fragment();
    }

    @OnClick(R.id.btn50000_15000)
    public void btn50000_15000() {
        CustomEvents.onboardingEvents(getActivity(), "onb_p_1_5_8_go_page_1_5_8_1clc_5000_15000");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_8_1Fragment();
    }

    @OnClick(R.id.btn15000_100000)
    public void btn15000_100000() {
        CustomEvents.onboardingEvents(getActivity(), "onb_p_1_5_8_go_page_1_5_8_1clc_15000_100000");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_8_1Fragment();
    }

    @OnClick(R.id.btnMore100000)
    public void btnMore100000() {
        CustomEvents.onboardingEvents(getActivity(), "onb_p_1_5_8_go_page_1_5_8_1clc_more_100000");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_8_1Fragment();
    }

    @OnClick(R.id.go_to_page_1_5)
    public void go_to_page_1_5() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_8_go_page_1_5clc");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5Fragment();

    }
}
