/*
 * First onboarding page: it shows the terms-of-use text and checkbox and offers start and skip.
 * Start logs an event and checks the storage read permission through Dexter on a new thread, using
 * a listener that is given this fragment. showPermissionGranted then moves the host
 * OnboardingActivity to page 1. A sticky EventTurnOnTermOfUse event ticks the checkbox, and skip
 * saves showTutorial before closing the tutorial.
 */
package des.brain.ga.ui.fragments.onboarding.OLD;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;

import des.brain.ga.R;
import des.brain.ga.model.EventTurnOnTermOfUse;
import des.brain.ga.ui.activities.TermOfUseActivity;
import des.brain.ga.ui.activities.onboarding.old.OnboardingActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.permissions.tutoria.TutorialUploadBackgroundThreadPermissionListener;
import des.brain.ga.utils.permissions.uploadVid.UploadVideoErrorListener;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TutorialOneFragment extends BaseFragment  {

    @BindView(R.id.termOfUseSwitcher)
    AppCompatCheckBox switcherTermOfUse;

    @BindView(R.id.termOfUseTxt)
    TextView termOfUseTxt;

    private PermissionListener cameraPermissionListener;
    private PermissionRequestErrorListener errorListener;
    private SharedPreferences prefs = null;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tutorial_step_one, container, false);
        ButterKnife.bind(this, view);
        prefs = getActivity().getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE);
        cameraPermissionListener = new TutorialUploadBackgroundThreadPermissionListener(TutorialOneFragment.this);
        errorListener = new UploadVideoErrorListener();


        String termOfUseHtml= getResources().getString(R.string.termOfUseText);

        // Html.fromHtml turns the markup in the string resource into styled text, so tags in
        // termOfUseText render instead of showing literally.
        termOfUseTxt.setText(Html.fromHtml(termOfUseHtml));

        /**
         * Hide the virtual keyboard
         */

        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomEvents.nonAuthEvent(getActivity(),"onbrdn_start_vie");
    }


    /**
     * The permission name is ignored; any grant moves the host to page 1, and the cast requires
     * the host to be an OnboardingActivity.
     */
    public void  showPermissionGranted(String permissionPhoto){
        ((OnboardingActivity)Objects.requireNonNull(getActivity())).selectPage(1);
    }



    @OnClick(R.id.start)
    public void start(){
        CustomEvents.nonAuthEvent(getActivity(),"onbrdn_start_start_clk");
        // onSameThread makes Dexter report to the listeners on this new worker thread, so their
        // callbacks start off the UI thread.
        new Thread(() -> Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(cameraPermissionListener).withErrorListener(errorListener)
                .onSameThread()
                .check()
        ).start();
    }


    @OnClick(R.id.termOfUseTxt)
    public void termOfUse(){
        startActivity(new Intent(getActivity(), TermOfUseActivity.class));
    }

    /**
     * Sticky delivery means an event posted before this fragment subscribed still reaches it once
     * it is registered; MAIN runs the handler on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCategoryChangeEvent(EventTurnOnTermOfUse eventTurnOnTermOfUse){
        // Any exception from setChecked is discarded, so the handler never passes a failure back
        // to the bus.
        try{
            switcherTermOfUse.setChecked(true);
        }catch (Exception ignore){}

    }


    @OnClick(R.id.skip)
    public void skip(){
        // The flag is queued with apply() before closeTutorial runs.
        prefs.edit().putBoolean("showTutorial",true).apply();
        ((OnboardingActivity)Objects.requireNonNull(getActivity())).closeTutorial();
    }

    public void  showPermissionDenied(String permissionPhoto, boolean isPermanentlyDenied){
    }
}
