/*
 * Shows the onboarding page that Page5Fragment opens after a login whose e-mail did not already
 * exist. It offers to open a Facebook page in a viewer app or to close onboarding through the host
 * activity. Both actions log an analytics event before acting.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.content.Intent;
import android.net.Uri;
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

public class Page5_1Fragment extends BaseFragment {
    public static String TAG = Page5_1Fragment.class.getSimpleName();

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding5_1, container, false);
        ButterKnife.bind(this, view);
        Log.e(TAG, "onCreate");
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_5_1_view");
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.like)
    public void like() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_5_1_go_fb_clk");
        try {
            // Opens the address from Utils.getFacebookPageURL with ACTION_VIEW. If no app can
            // handle it, startActivity throws ActivityNotFoundException, and the catch drops it so
            // the page simply stays open.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(Utils.getFacebookPageURL(getActivity())));
            startActivity(i);
        } catch (Exception e) {
        }

    }

    @OnClick(R.id.close)
    public void close() {
        // The cast requires OnboardingActivityUPD as the host; requireNonNull throws if the
        // fragment is already detached when the click arrives.
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_5_1_close_app_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).closeOnboarding();
    }
}
