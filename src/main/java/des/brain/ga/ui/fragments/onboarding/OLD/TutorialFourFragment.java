/*
 * Final onboarding page: it inflates its layout, reads the app's private preferences and hides the
 * keyboard. Each resume logs a view event and marks the tutorial as shown, and the success tap
 * logs a click and asks the host OnboardingActivity to finish.
 */
package des.brain.ga.ui.fragments.onboarding.OLD;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import des.brain.ga.R;
import des.brain.ga.ui.activities.onboarding.old.OnboardingActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;

import java.util.Objects;

public class TutorialFourFragment extends BaseFragment {
    private SharedPreferences prefs = null;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tutorial_step_four, container, false);
        ButterKnife.bind(this, view);
        // Must be set here, before onResume, because onResume writes through it without a null
        // check.
        prefs = getActivity().getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE);

        /**
         * Hide the virtual keyboard
         */
        Utils.hideKeyboard(getActivity());
        return view;
    }

    @OnClick(R.id.success)
    public void exploreApp(){
        CustomEvents.generalEvent(getActivity(),"onbrdn_cong_expore_app_clk");
        ((OnboardingActivity)Objects.requireNonNull(getActivity())).finishActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomEvents.generalEvent(getActivity(),"onbrdn_congratiolations_vie");
        // Sets showTutorial to true on every resume, so reaching this page alone is enough to set
        // it; apply() commits the change asynchronously.
        prefs.edit().putBoolean("showTutorial",true).apply();
    }

}
