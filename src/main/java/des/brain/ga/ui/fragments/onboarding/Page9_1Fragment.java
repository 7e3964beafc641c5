/*
 * Inflates the onboarding9_1 screen, binds its clicks, records a view event and hides the
 * keyboard. A tap records a click event and hands control to the hosting OnboardingActivityUPD,
 * which either shows page 5 or closes onboarding. Both handlers cast getActivity() to that class,
 * so the host must be an OnboardingActivityUPD.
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
 * Shown while the sent video waits for an answer and no account is claimed. It offers login (page
 * 5) or closing onboarding.
 */
public class Page9_1Fragment extends BaseFragment {
    public static String TAG = Page9_1Fragment.class.getSimpleName();

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding9_1, container, false);
        // Binding has to run on the inflated view before it is returned, or taps on the login and
        // close views would not reach the handlers below.
        ButterKnife.bind(this, view);
        Log.e(TAG, "onCreate");
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_9_1_view");
        // requireNonNull fails fast if the fragment is not attached when its view is made, instead
        // of passing null to hideKeyboard.
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        return view;
    }

    @OnClick(R.id.login)
    public void login() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_9_1_go_page_5_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage5Fragment();
    }

    @OnClick(R.id.close)
    public void close() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_9_1_close_app_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).closeOnboarding();
    }
}
