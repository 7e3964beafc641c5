/*
 * Onboarding screen reached from Page1_5Fragment. It has a back button to Page1_5Fragment and two
 * buttons, _f and _s, that both lead to Page1_5_1_1Fragment. It stores nothing, so the two forward
 * buttons differ only in the event they log, which ends in "bp" or "de".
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

public class Page1_5_5Fragment extends BaseFragment
{
    public static String TAG = "Page1_5_5Fragment";

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate (R.layout.onboarding1_5_5, container, false);
        ButterKnife.bind (this, rootView);
        Log.e (TAG, "onCreate");
        CustomEvents.onboardingEvents (getActivity (), "onbrdn_page_1_5_5_view");

        Utils.hideKeyboard (Objects.requireNonNull(getActivity()));
        return rootView;
    }

    @Override
    public void onResume () {
        super.onResume ();
    }

    /**
     * Returns to the branching page without changing user_class.
     */
    @OnClick(R.id.go_to_page_1_5)
    public void go_to_page_1_5() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_5_go_page_1_5_clc");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5Fragment();
    }

    /**
     * The two forward handlers are kept as separate methods, one per view id, so the event log
     * shows which button was tapped even though both go to the same page.
     */
    @OnClick(R.id.go_to_page_1_5_5_1_f)
    public void go_to_page_1_5_5_1_f() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_5_go_page_1_5_1_1clc_bp");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_1_1Fragment();
    }

    @OnClick(R.id.go_to_page_1_5_5_1_s)
    public void go_to_page_1_5_5_1_s() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_5_go_page_1_5_1_1clc_de");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_1_1Fragment();
    }
}
