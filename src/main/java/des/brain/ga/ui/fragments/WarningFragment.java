/*
 * Generic error screen with a reload button. Once the device is online, a tap rebuilds the
 * Retrofit client and leaves this screen. ButterKnife binds the button when the view is created,
 * and a view event is logged every time. The guest flag, set by the caller through setGuest, picks
 * the exit: guests restart onboarding in a cleared task, and others go back to the previous
 * screen.
 */
package des.brain.ga.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import des.brain.ga.R;
import des.brain.ga.ui.App;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.onboarding.OnboardingActivityUPD;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;

import java.util.Objects;

public class WarningFragment extends Fragment {
    boolean isGuest = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.warning_fragment, container, false);
        ButterKnife.bind(this, view);
        CustomEvents.generalEvent(getActivity(), "something_went_wrong_view");
        return view;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public void setGuest(boolean guest) {
        isGuest = guest;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the header and hides search on every resume. Failures, such as a host that is not
        // a MainActivity, are ignored.
        try{
            ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();
            ((MainActivity) Objects.requireNonNull(getActivity())).hideSearch();
        } catch (Exception ignored){
        }
    }


    @OnClick(R.id.warNreloadBtn)
    public void reload() {
        // The click is logged before the connectivity check, so taps made while offline are still
        // counted even though nothing else happens.
        CustomEvents.generalEvent(getActivity(),"something_went_wrong_click_reload");
        if (Utils.isOnline(getActivity())){
            App.recreateRetrofit();
            if (isGuest){
                Intent onboarding = new Intent(getActivity(),OnboardingActivityUPD.class);
                // Same exit as the offline screen: CLEAR_TOP closes activities above an existing
                // onboarding instance, and NEW_TASK starts it in a separate task.
                onboarding.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(onboarding);
            } else{
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        }
    }
}
