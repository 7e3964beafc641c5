/*
 * Range-picking onboarding screen. Each of five buttons stores a fixed label under the user_class
 * key through HawkUtils, logs an event naming that range and moves on to Page1_5_1_1Fragment. The
 * back button resets user_class to "Non classé" and returns to Page1_5Fragment. The stored text is
 * the label itself, such as "11 - 3" or "< 2", and nothing here parses it into numbers.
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
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;

import java.util.Objects;

public class Page1_5_1Fragment extends BaseFragment
{
    public static String TAG = "Page1_5_1Fragment";

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate (R.layout.onboarding1_5_1, container, false);
        ButterKnife.bind (this, rootView);
        Log.e (TAG, "onCreate");
        CustomEvents.onboardingEvents (getActivity (), "onbrdn_page_1_5_1_view");

        Utils.hideKeyboard (Objects.requireNonNull(getActivity()));
        return rootView;
    }

    @Override
    public void onResume () {
        super.onResume ();
    }

    @OnClick(R.id.go_to_page_1_5)
    public void go_to_page_1_5() {
        // Resetting before going back means that leaving without a choice discards any earlier
        // pick. The result is the same value Page1Fragment sets when none exists.
        HawkUtils.save_string_hawk("user_class", "Non classé");
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_5_1_go_page_1_5");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5Fragment();
    }

    /**
     * The five range handlers differ only in label and event name. A new range needs its own
     * handler, a matching view id in onboarding1_5_1 and a matching entry in
     * Page1_5_1Fragment_ViewBinding.
     */
    @OnClick(R.id.btn23_12)
    public void btn23_12() {
        // The value is saved before the page switch, so the choice is already in place when
        // Page1_5_1_1Fragment appears.
        HawkUtils.save_string_hawk("user_class", "23 - 12");
        CustomEvents.onboardingEvents(getActivity(), "onb_p_1_5_1_go_page_1_5_1_1_clk_23_12");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_1_1Fragment();
    }

    @OnClick(R.id.btn35_24)
    public void btn35_24() {
        HawkUtils.save_string_hawk("user_class", "35 - 24");
        CustomEvents.onboardingEvents(getActivity(), "onb_p_1_5_1_go_page_1_5_1_1_clk_35_24");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_1_1Fragment();
    }
    @OnClick(R.id.btn54_36)
    public void btn54_36() {
        HawkUtils.save_string_hawk("user_class", "54 - 36");
        CustomEvents.onboardingEvents(getActivity(), "onb_p_1_5_1_go_page_1_5_1_1_clk_54_36");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_1_1Fragment();
    }

    @OnClick(R.id.btn11_3)
    public void btn11_3() {
        HawkUtils.save_string_hawk("user_class", "11 - 3");
        CustomEvents.onboardingEvents(getActivity(), "onb_p_1_5_1_go_page_1_5_1_1_clk_11_3");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_1_1Fragment();
    }

    /**
     * This label keeps the literal text "< 2", unlike the other buttons' "23 - 12"-style pairs,
     * and its event name spells it as less_2.
     */
    @OnClick(R.id.btnLess2)
    public void btnLess2() {
        HawkUtils.save_string_hawk("user_class", "< 2");
        CustomEvents.onboardingEvents(getActivity(), "onb_p_1_5_1_go_page_1_5_1_1_clk_less_2");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5_1_1Fragment();
    }



}
