/*
 * Logs a view event and hides the keyboard on creation; its one button logs a click and leaves the
 * navigation to OnboardingActivityUPD.launchMainActivityShowVideo.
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
 * Shown to a signed-in user whose video has been answered. It opens the app on the answered video.
 */
public class Page8Fragment extends BaseFragment {
    public static String TAG = Page8Fragment.class.getSimpleName();

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding8, container, false);
        ButterKnife.bind(this, view);
        Log.e(TAG, "onCreate");
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_8_view");
        // requireNonNull fails at once if the fragment is not attached to an activity.
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        return view;
    }

    @OnClick(R.id.showVideo)
    public void showVideo() {
        // The host must be an OnboardingActivityUPD, because the activity is cast to it on the
        // next line.
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_8_go_page_11_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).launchMainActivityShowVideo();
    }
}
