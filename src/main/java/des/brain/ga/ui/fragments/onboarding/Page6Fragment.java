/*
 * Shows the sixth onboarding page, from which the user can go to login (page five) or close
 * onboarding. View creation logs a view event and hides the keyboard. Each click logs its own
 * event and then calls the host onboarding activity.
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

public class Page6Fragment extends BaseFragment {
    public static String TAG = Page6Fragment.class.getSimpleName();

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding6, container, false);
        ButterKnife.bind(this, view);
        Log.e(TAG, "onCreate");
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_6_view");
        // Hides a keyboard that may still be open from the text fields on the login page, which
        // links here.
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.login)
    public void login() {
        // The cast needs OnboardingActivityUPD as the host; requireNonNull throws if the fragment
        // is detached when the click arrives.
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_6_go_page_5_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage5Fragment();
    }

    @OnClick(R.id.close)
    public void close() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_6_close_app_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).closeOnboarding();
    }
}
