/*
 * Inflates the onboarding9_2 screen, binds its single close click, records a view event and hides
 * the keyboard. The close tap records a click event and asks the hosting OnboardingActivityUPD to
 * end onboarding, so the host must be of that class.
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

/**
 * Shown to a signed-in user while the sent video waits for an answer. It only closes onboarding.
 */
public class Page9_2Fragment extends BaseFragment {
    public static String TAG = Page9_2Fragment.class.getSimpleName();

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding9_2, container, false);
        ButterKnife.bind(this, view);
        Log.e(TAG, "onCreate");
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_9_2_view");
        // This throws if the fragment is detached at this point, instead of passing null to
        // hideKeyboard.
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        return view;
    }

    @OnClick(R.id.close)
    public void close() {
        // The event is logged before the cast, so it is recorded even if the host is not an
        // OnboardingActivityUPD and the cast throws.
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_9_2_close_app_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).closeOnboarding();
    }
}
