/*
 * Offline screen whose reload button retries once the device is back online. On retry it rebuilds
 * the Retrofit client and leaves this screen. ButterKnife binds the button in onCreateView, and an
 * analytics event is logged every time the view is created. The guest flag, set by the caller
 * through setGuest, chooses the exit: guests restart onboarding in a new, cleared task, and
 * everyone else goes back to the previous screen. While the device is offline, a tap does nothing
 * at all.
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

public class NoInternetFragment extends Fragment{
    boolean isGuest = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_internet, container, false);
        ButterKnife.bind(this, view);
        CustomEvents.generalEvent(getActivity(),"no_internet_view");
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
        // Shows the header and hides search on every resume. Any failure, such as a host that is
        // not a MainActivity, is ignored.
        try{
            ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();
            ((MainActivity) Objects.requireNonNull(getActivity())).hideSearch();
        } catch (Exception ignored){
        }
    }

    @OnClick(R.id.reloadBtn)
    public void reloadInternet(){
        if (Utils.isOnline(getActivity())){
            // The client is recreated before either exit, so requests from the next screen go
            // through the rebuilt instance.
            App.recreateRetrofit();
            if (isGuest){
                Intent onboarding = new Intent(getActivity(),OnboardingActivityUPD.class);
                // CLEAR_TOP closes any activities above an existing onboarding instance in the
                // task, and NEW_TASK lets the start come from outside the current task.
                onboarding.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(onboarding);
            } else{
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        }
    }
}
