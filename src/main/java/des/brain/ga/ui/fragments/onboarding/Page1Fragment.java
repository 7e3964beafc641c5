/*
 * First onboarding screen. onCreateCustomView inflates onboarding1, lets ButterKnife attach the
 * click handler, hides the keyboard, logs a view event and sets a starting user_class value. Its
 * one button logs a click event and asks the hosting OnboardingActivityUPD to show
 * Page1_5Fragment.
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

public class Page1Fragment extends BaseFragment
{
    public static String TAG = "Page1Fragment";

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate (R.layout.onboarding1, container, false);
        ButterKnife.bind (this, rootView);
        Log.e (TAG, "onCreate");

        Utils.hideKeyboard (Objects.requireNonNull(getActivity()));
        CustomEvents.onboardingEvents (getActivity(), "onbrdn_page_1_view");

        // The default "Non classé" is written only when no value exists yet. A range already
        // picked on Page1_5_1Fragment, such as "35 - 24", therefore survives a return to this
        // page.
        if (HawkUtils.get_string_hawk("user_class") == null)
            HawkUtils.save_string_hawk("user_class", "Non classé");

        return rootView;
    }

    @Override
    public void onResume () {
        super.onResume ();
    }

    /**
     * The cast needs the host to be OnboardingActivityUPD, or it throws ClassCastException; a
     * detached fragment fails earlier in requireNonNull.
     */
    @OnClick(R.id.go_to_page_1_5)
    public void go_to_page_1_5() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_1_go_page_1_5_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage1_5Fragment ();
    }
}
