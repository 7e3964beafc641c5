/*
 * Shows the fourth onboarding page and sends the user either to the login page (page five) or to
 * page six. When the view is created, the page inflates its layout, binds the click handlers, logs
 * a view event and hides the keyboard. Each click logs its own analytics event and then asks the
 * host onboarding activity to switch pages.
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

public class Page4Fragment extends BaseFragment {
    public static String TAG = Page4Fragment.class.getSimpleName();

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding4, container, false);
        ButterKnife.bind(this, view);
        Log.e(TAG, "onCreate");
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_4_view");
        // Objects.requireNonNull throws at once if the fragment is no longer attached to an
        // activity, rather than passing null into hideKeyboard.
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.login)
    public void login() {
        // The cast expects OnboardingActivityUPD as the host; any other host activity makes this
        // throw ClassCastException.
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_4_go_page_5_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage5Fragment();
    }

    @OnClick(R.id.goToPage6)
    public void goToPage6() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_4_go_page_6_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage6Fragment();
    }
}
