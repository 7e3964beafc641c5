/*
 * Lets the user pick up to two videos, keep their paths in pathToVideos and queue them with the
 * typed comment through VideoPresenter. A choose tap records a tag in curActiveVideoBtn and opens
 * a video picker from the host activity. onActivityResult resolves the returned path, rejects
 * files over 250 MiB and hands the rest to distributorVideoPath, which fills slot 0 or 1. The
 * upload tap queues the list and moves the host to page 3. Every resume reads the stored
 * free_video value and can swap the page to an already-uploaded state, while remindMeLater and
 * tryAgain flip between the upload panel and a reminder state.
 */
package des.brain.ga.ui.fragments.onboarding.OLD;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.stripe.android.model.Source;
import com.stripe.android.model.Token;

import des.brain.ga.R;
import des.brain.ga.model.paymentV2.card_list.CreditCard;
import des.brain.ga.model.video.PeopleResponse;
import des.brain.ga.ui.activities.onboarding.old.OnboardingActivity;
import des.brain.ga.ui.upload_video.VideoPresenter;
import des.brain.ga.ui.upload_video.VideoViewI;
import des.brain.ga.ui.upload_video.VideoViewPresenter;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticNames;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.permissions.tutThree.TutorialUploadThreeBackgroundThreadPermissionListener;
import des.brain.ga.utils.permissions.uploadVid.UploadVideoErrorListener;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class TutorialThreeFragment extends Fragment implements VideoViewI {

    @BindView(R.id.descThree)
    TextView descThreeTV;

    @BindView(R.id.success)
    TextView successTV;

    @BindView(R.id.tryAgain)
    TextView tryAgainTV;

    @BindView(R.id.remindMeLater)
    TextView remindMeLaterTV;

    @BindView(R.id.stay)
    ImageView stayIV;

    @BindView(R.id.upload)
    TextView uploadTV;

    @BindView(R.id.titleTut)
    TextView titleTutTV;

    @BindView(R.id.dots)
    ImageView dotsIV;

    @BindView(R.id.dotsContainer)
    RelativeLayout dotsContainer;

    @BindView(R.id.loadVideoPanel)
    RelativeLayout loadVideoPanelRL;

    @BindView(R.id.txtDescUpload1)
    TextView txtDescUpload1TV;

    @BindView(R.id.chose_video1)
    TextView chose_videoTV1;

    @BindView(R.id.chose_video2)
    TextView chose_videoTV2;



    @BindView(R.id.comment)
    EditText commentET;


    private PermissionListener cameraPermissionListener;
    private PermissionRequestErrorListener errorListener;


    private String uuid = null;
    private SharedPreferences prefs = null;

    /**
     * Holds the tag string "R.id.chose_video1" or "R.id.chose_video2", not a resource id;
     * distributorVideoPath matches on it. It must be set before a result arrives, because
     * switching on a null string throws NullPointerException.
     */
    String curActiveVideoBtn;
    VideoViewPresenter videoViewPresenter;
    /**
     * Index 0 holds the first video and index 1 the second; the list never grows past two entries,
     * and index 1 is only filled once index 0 exists.
     */
    List<String> pathToVideos;
    private VideoPresenter videoPresenter;


    boolean isFreeVideo=false;
    /**
     * Set by either choose tap; returning from the picker resumes this fragment, and the flag
     * keeps the view event from being logged again.
     */
    boolean is_choosen_video=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tutorial_step_three, container, false);
        ButterKnife.bind(this, view);

        // A fresh id on each view creation, passed as the first argument to addVideoToQueue.
        uuid = UUID.randomUUID().toString();
        prefs = getActivity().getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE);

        commentET.setTextColor(getResources().getColor(R.color.colorOnboardingText));


        cameraPermissionListener = new TutorialUploadThreeBackgroundThreadPermissionListener(TutorialThreeFragment.this);
        errorListener = new UploadVideoErrorListener();

        videoViewPresenter = new VideoViewPresenter(getActivity());
        videoPresenter= new VideoPresenter(this, getActivity());
        pathToVideos = new ArrayList<>();

        /**
         * Hide the virtual keyboard
         */
        Utils.hideKeyboard(getActivity());

        // Let the comment field scroll by itself while it is being touched
        commentET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.comment) {
                    // Blocks the parent from intercepting for the rest of the gesture; ACTION_UP
                    // lifts the block.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }

                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // for focus, cursor and scrolling.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!is_choosen_video) CustomEvents.generalEvent(getActivity(),"onbrdn_upload_vid_vie");
        // Checked again on every resume, including the return from the picker.
        setIsFreeVideo(isFree());
    }


    /**
     * Opens the same picker as chose_video_btn1 but leaves curActiveVideoBtn as it is; the
     * permission name is ignored.
     */
    public void  showPermissionGranted(String permissionPhoto){

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        // Started from the activity, so the result reaches onActivityResult only if the host
        // forwards it. The request code must match the check there.
        Objects.requireNonNull(getActivity()).startActivityForResult(Intent.createChooser(intent, "Select VideoDB"),StaticNames.REQ_CODE_UPLOAD_VIDEO_TUTORIAL);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with the tutorial request code are handled; cancelling the
        // picker does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == StaticNames.REQ_CODE_UPLOAD_VIDEO_TUTORIAL) {
                Uri selectedImageUri = data.getData();
                Log.e("selectedImageUri",String.valueOf(selectedImageUri));
                String filemanagerstring;
                String selectedImagePath;

                // Utils.getPath may yield null, in which case the URI's own path is used instead.
                selectedImagePath = Utils.getPath( selectedImageUri,getActivity());

                filemanagerstring = selectedImageUri.getPath();

                if (selectedImagePath != null) {
                    Log.e("selectedImagePath",selectedImagePath);
                } else {
                    selectedImagePath = filemanagerstring;
                    Log.e("filemanagerstring",filemanagerstring);
                }


                File file = Utils.getFile(selectedImagePath);
                // Converts bytes to mebibytes: 262,144,000 bytes gives exactly 250.0 and passes,
                // while one byte more gives just over 250 and is rejected.
                double file_size = file.length()/1024.0/1024.0;


                if (file_size<=250){
                    distributorVideoPath(selectedImagePath);
                }else{
                    Toasty.error(getActivity(), getResources().getString(R.string.videoErrorMb), Toast.LENGTH_SHORT, true).show();
                    // On rejection both labels show the upload_video1 text, while pathToVideos
                    // keeps whatever it already held.
                    setInfVideo1(getResources().getString(R.string.upload_video1));
                    setInfVideo2(getResources().getString(R.string.upload_video1));
                }

            }
        }

    }


    /**
     * Puts a picked path into pathToVideos according to the active tag and shows the file name.
     * Trace: picking a.mp4 on button 1 gives [a]; b.mp4 on button 2 gives [a, b]; c.mp4 on button
     * 1 again gives [c, b]; a pick on button 2 while the list is empty only shows the warning
     * dialog.
     */
    public void  distributorVideoPath(String path){
        File file = Utils.getFile(path);
        String filename = file.getName();
        int slot=-1;

        // Any other tag leaves slot at -1, and the pick is dropped.
        switch (curActiveVideoBtn) {
            case ("R.id.chose_video1"):
                slot=0;
                break;
            case ("R.id.chose_video2"):
                slot=1;
                break;
        }

        switch (slot) {
            case (0):

                setInfVideo1(filename);
                // An empty list first gets an entry so the set below has an index 0 to replace;
                // otherwise the first video is simply overwritten.
                if (pathToVideos.size()==0){
                    pathToVideos.add(path);
                }
                pathToVideos.set(0,path);
                break;
            case (1):
                if (pathToVideos.size()==0){
                    videoViewPresenter.showDialog(getActivity(),getResources().getString(R.string.warning),getResources().getString(R.string.youMustAddFV));
                }else{
                    setInfVideo2(filename);
                    // Replaces the second video when one exists, otherwise appends it as index 1.
                    if (pathToVideos.size()==2){
                        pathToVideos.set(1,path);
                    }else{
                        pathToVideos.add(path);
                    }
                }
                break;
        }
    }


    public void setInfVideo2(String text){
        chose_videoTV2.setText(text);
    }

    public void setInfVideo1(String text){
        chose_videoTV1.setText(text);
    }


    @OnClick(R.id.remindMeLater)
    public void remindMeLater(){
        CustomEvents.generalEvent(getActivity(),"onbrdn_upl_vid_scr_remind_me_later_clk");
        pleaseStayHere();
    }


    /**
     * Switches the page into its reminder state: the upload controls are hidden, the stay image,
     * try-again and success views appear, the dots show dots_four, and the dots container gets a
     * top margin of 80 pixels.
     */
    public void  pleaseStayHere(){
        loadVideoPanelRL.setVisibility(View.GONE);
        uploadTV.setVisibility(View.GONE);
        titleTutTV.setText(getResources().getString(R.string.stp3Title));
        remindMeLaterTV.setVisibility(View.GONE);
        stayIV.setVisibility(View.VISIBLE);
        descThreeTV.setText(getResources().getString(R.string.tryToUploadAgain));
        tryAgainTV.setVisibility(View.VISIBLE);
        // The getDrawable overload that takes a theme exists from API 21; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= 21){
            dotsIV.setImageDrawable(getResources().getDrawable(R.drawable.dots_four, Objects.requireNonNull(getActivity()).getTheme()));
        }else{
            dotsIV.setImageDrawable(getResources().getDrawable(R.drawable.dots_four));
        }
        // Fresh params of full width and wrapped height replace whatever the container had, so
        // only the margin set below applies.
        LinearLayout.LayoutParams paramsMain = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        paramsMain.setMargins(0, 80, 0, 0);
        dotsContainer.setLayoutParams(paramsMain);
        dotsContainer.requestLayout();
        successTV.setVisibility(View.VISIBLE);
    }


    /**
     * Reverses pleaseStayHere view by view, restoring dots_three and a zero margin; the two
     * methods must be changed together to stay in step.
     */
    @OnClick(R.id.tryAgain)
    public void tryAgain(){
        CustomEvents.generalEvent(getActivity(),"onbrdn_upl_vid_scr_back_to_upl_clk");
        loadVideoPanelRL.setVisibility(View.VISIBLE);
        uploadTV.setVisibility(View.VISIBLE);
        remindMeLaterTV.setVisibility(View.VISIBLE);
        titleTutTV.setText(getResources().getString(R.string.title_stap_three));
        stayIV.setVisibility(View.GONE);
        descThreeTV.setText(getResources().getString(R.string.tut_step_three_txt));
        tryAgainTV.setVisibility(View.GONE);
        successTV.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= 21){
            dotsIV.setImageDrawable(getResources().getDrawable(R.drawable.dots_three, Objects.requireNonNull(getActivity()).getTheme()));
        }else{
            dotsIV.setImageDrawable(getResources().getDrawable(R.drawable.dots_three));
        }
        LinearLayout.LayoutParams paramsMain = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        paramsMain.setMargins(0, 0, 0, 0);
        dotsContainer.setLayoutParams(paramsMain);
        dotsContainer.requestLayout();
    }




    /**
     * Records the flag and, only when it is false, swaps the page to its already-uploaded state:
     * upload controls, description and dots hidden, success shown with a 400-pixel top margin. A
     * true value changes no views, so an earlier swap stays in place.
     */
    public void  setIsFreeVideo(boolean freeVideo){

        Log.e("setIsFreeVideo",String.valueOf(freeVideo));
        isFreeVideo = freeVideo;




        if (!freeVideo) {
            CustomEvents.generalEvent(getActivity(),"onbrdn_already_upload_vid_vie");
            Log.e("setIsFreeVideo","GONE START");
            loadVideoPanelRL.setVisibility(View.GONE);
            uploadTV.setVisibility(View.GONE);
            descThreeTV.setVisibility(View.GONE);
            titleTutTV.setText(getResources().getString(R.string.alreadyUploaded));
            successTV.setVisibility(View.VISIBLE);
            remindMeLaterTV.setVisibility(View.GONE);
            Log.e("setIsFreeVideo","GONE DONE");
            dotsContainer.setVisibility(View.GONE);
            LinearLayout.LayoutParams paramsMain = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            paramsMain.setMargins(0, 400, 0, 0);
            successTV.setLayoutParams(paramsMain);
            successTV.requestLayout();
        }

    }

    /**
     * Only a stored free_video value of exactly 1 counts as free; any other value makes onResume
     * show the already-uploaded state. The value is read a second time for the log.
     */
    public boolean isFree(){
        int isFree = HawkUtils.get_int_hawk("free_video");
        Log.e("isFreeVideo",String.valueOf(HawkUtils.get_int_hawk("free_video")));
        return isFree == 1;
    }

    /**
     * The tag is set before the picker opens so the result lands in slot 0.
     */
    @OnClick(R.id.chose_video1)
    public void chose_video_btn1(){
        is_choosen_video = true;
        curActiveVideoBtn ="R.id.chose_video1";
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        Objects.requireNonNull(getActivity()).startActivityForResult(Intent.createChooser(intent, "Select VideoDB"),StaticNames.REQ_CODE_UPLOAD_VIDEO_TUTORIAL);

    }

    /**
     * Marks showTutorial as true, then asks the host to finish; the cast throws if the host is not
     * an OnboardingActivity.
     */
    @OnClick(R.id.success)
    public void successTV(){
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        CustomEvents.generalEvent(getActivity(),"onbrdn_upl_vid_expore_app_clk");
        prefs.edit().putBoolean("showTutorial",true).apply();
        ((OnboardingActivity)Objects.requireNonNull(getActivity())).finishActivity();
    }


    /**
     * The flag is set even when the dialog blocks the pick. The second button works only after a
     * first video is stored, and the tag stays unchanged when it does not.
     */
    @OnClick(R.id.chose_video2)
    public void chose_video_btn2(){
        is_choosen_video = true;
        if (pathToVideos.size()==0){
            videoViewPresenter.showDialog(getActivity(),getResources().getString(R.string.warning),getResources().getString(R.string.youMustAddFV));
        }else{
            curActiveVideoBtn ="R.id.chose_video2";
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("video/*");
            Objects.requireNonNull(getActivity()).startActivityForResult(Intent.createChooser(intent, "Select VideoDB"),StaticNames.REQ_CODE_UPLOAD_VIDEO_TUTORIAL);
        }
    }


    /**
     * Needs at least one stored path; otherwise only an error toast is shown and nothing is
     * queued.
     */
    @OnClick(R.id.upload)
    public void uploadVideo(){
        if (pathToVideos.size()>0){
            Utils.hideKeyboard(getActivity());
            createVideoForPlayerFree();
        }else{
            Toasty.error(getActivity(), getResources().getString(R.string.youForgetToUploadFile), Toast.LENGTH_SHORT, true).show();
        }

    }




    /**
     * Logs one of two count-specific events for one or two paths, then the general upload event.
     * It then queues the videos with the comment text and this view's uuid, and moves the host to
     * page 3 right after the call returns.
     */
    public void createVideoForPlayerFree(){
        if (pathToVideos.size()==1){
            CustomEvents.generalEvent(getActivity(),"onbrdn_upl_vid_scr_upl_front_vid_clk");
        }else if (pathToVideos.size()==2){
            CustomEvents.generalEvent(getActivity(),"onbrdn_upl_vid_scr_upl_f_and_b_vid_clk");
        }

        CustomEvents.generalEvent(getActivity(),"onbrdn_upld_vid_scrn_upload_clk");
        // A fixed one-element id list is sent with every upload from this page.
        String [] peoplesId ={"103"};
        videoPresenter.addVideoToQueue(uuid,peoplesId, pathToVideos,
                commentET.getText().toString(), false, null, 1, null);
        ((OnboardingActivity)Objects.requireNonNull(getActivity())).selectPage(3);
    }

    /**
     * OK continues the pending request and Cancel cancels it; the dismiss listener also cancels,
     * so closing the dialog by back press or an outside tap ends the request too.
     */
    public void showPermissionRationale(final PermissionToken token) {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_rationale_title)
                .setMessage(R.string.permissionRead).setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> {
                            dialog.dismiss();
                            token.cancelPermissionRequest();
                        })
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> {
                            dialog.dismiss();
                            token.continuePermissionRequest();
                        })
                .setOnDismissListener(dialog -> token.cancelPermissionRequest())
                .show();
    }

    /**
     * Like the other empty VideoViewI callbacks here, errors and loading changes reported by the
     * presenter leave this page unchanged.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void setData(PeopleResponse peopleResponse) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void clearCardInf() {
// unused in this view
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void payFromNewCardNotSave(Token stripeToken, String category_id) {
// unused in this view
    }

    @Override
    public void payFromNewCardSave(Source source, String category_id) {
// unused in this view
    }

    @Override
    public void setPayMode() {
// unused in this view
    }

    @Override
    public void setUnPayedMode() {
// unused in this view
    }

    @Override
    public void showErrorForPeoples(String s) {
// unused in this view
    }

    @Override
    public void createNewCreditCard() {
// unused in this view
    }

    @Override
    public void setCreditCard(CreditCard creditCard) {
// unused in this view
    }

    /**
     * Does nothing here, so pathToVideos keeps its entries even if the presenter calls this.
     */
    @Override
    public void clearVideoList() {

    }

    @Override
    public void createVideoPlayerWithoutCards() {

    }

    @Override
    public void hideChoosePeoples() {

    }

    @Override
    public void homeActivity() {

    }

    public void  showPermissionDenied(String permissionPhoto, boolean isPermanentlyDenied){
    }
}
