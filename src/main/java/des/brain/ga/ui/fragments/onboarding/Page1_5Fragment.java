/*
 * Branching onboarding screen reached from Page1Fragment. After the same inflate, bind, view-event
 * and keyboard steps, it offers five buttons, and each one logs its own click event and then asks
 * OnboardingActivityUPD to show another page (1_5_5, 1_5_8, 1_5_1, 1_5_1_1 or 2). It neither reads
 * nor writes stored data, so user_class keeps whatever Page1Fragment or Page1_5_1Fragment left
 * there.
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

public class Page1_5Fragment extends BaseFragment
{
    public static String TAG = "Page1_5Fragment";

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate (R.layout.onboarding1_5, container, false);
        ButterKnife.bind (this, rootView);
        Log.e (TAG, "onCreate");
        CustomEvents.onboardingEvents (getActivity (), "onbrdn_page_1_5_view");

        Utils.hideKeyboard (Objects.requireNonNull(getActivity()));
        return rootView;
    }

    @Override
    public void onResume () {
        super.onResume ();
    }
    /**
     * This handler and those below all cast getActivity() to OnboardingActivityUPD, so any other
     * host makes them throw after the event call.
     */
    @OnClick(R.id.go_to_page_1_5_5)
    public void go_to_page_1_5_5() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_go_page_1_5_5_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_5Fragment();
    }

    @OnClick(R.id.go_to_page_1_5_8)
    public void go_to_page_1_5_8() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_go_page_1_5_8_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_8Fragment();
    }

    /**
     * Leads to the range-picking page, the only path in these screens that replaces user_class
     * with a chosen range.
     */
    @OnClick(R.id.go_to_page_1_5_1)
    public void go_to_page_1_5_1() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_go_page_1_5_1_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_1Fragment();
    }

    /**
     * Skips the range page, so user_class stays as it was, for example the "Non classé" default
     * that Page1Fragment sets.
     */
    @OnClick(R.id.go_to_page_1_5_1_1)
    public void go_to_page_1_5_1_1() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_go_page_1_5_1_1_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_1_1Fragment();
    }

    @OnClick(R.id.go_to_page_2)
    public void go_to_page_2() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_go_page_2_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2Fragment();
    }
}
