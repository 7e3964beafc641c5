/*
 * Runs the onboarding step where the user picks up to two videos from the device, adds an optional
 * comment and queues them for upload. A picker click records which slot is active, checks
 * READ_EXTERNAL_STORAGE on a background thread and, once granted, opens a video picker. When a
 * result comes back, its size is checked and its path is stored in that slot. Uploading hands the
 * path list, the comment and a per-view UUID to the video presenter and then moves to page 4.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.stripe.android.model.Source;
import com.stripe.android.model.Token;

import des.brain.ga.R;
import des.brain.ga.model.paymentV2.card_list.CreditCard;
import des.brain.ga.model.video.PeopleResponse;
import des.brain.ga.ui.activities.onboarding.OnboardingActivityUPD;
import des.brain.ga.ui.upload_video.VideoPresenter;
import des.brain.ga.ui.upload_video.VideoViewI;
import des.brain.ga.ui.upload_video.VideoViewPresenter;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticNames;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.permissions.page2.Page2BackgroundThreadPermissionListener;
import des.brain.ga.utils.permissions.page2.Page2PermissionListener;
import des.brain.ga.utils.permissions.uploadVid.UploadVideoErrorListener;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class Page2Fragment extends Fragment implements VideoViewI {
    String TAG = "Page2Fragment";
    @BindView(R.id.chose_video1)
    TextView chose_videoTV1;
    @BindView(R.id.chose_video2)
    TextView chose_videoTV2;
    @BindView(R.id.comment)
    EditText commentET;
    @BindView(R.id.txtDescUpload1)
    TextView txtDescUpload1TV;
    /**
     * Holds either "R.id.chose_video1" or "R.id.chose_video2"; the click handlers set it and
     * distributorVideoPath reads it to decide which slot the picked file fills.
     */
    String curActiveVideoBtn;
    VideoViewPresenter videoViewPresenter;
    /**
     * Ordered video paths: index 0 is the first video and index 1 the second, and a second entry
     * is only ever added after a first exists.
     */
    List<String> pathToVideos;
    private PermissionRequestErrorListener errorListener;
    private String uuid = null;

    private VideoPresenter videoPresenter;
    private SharedPreferences prefs = null;
    private Page2PermissionListener cameraPermissionListener;



    boolean is_choosen_video = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.onboarding2, container, false);
        ButterKnife.bind(this, rootView);
        Log.e(TAG, "onCreate");
        // A new random id is made on every view creation and passed to the upload queue, so a
        // recreated view queues its upload under a different id.
        uuid = UUID.randomUUID().toString();
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_view");
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        videoViewPresenter = new VideoViewPresenter(getActivity());
        videoPresenter = new VideoPresenter(this,getActivity());
        pathToVideos = new ArrayList<>();
        cameraPermissionListener = new Page2BackgroundThreadPermissionListener(this);
        errorListener = new UploadVideoErrorListener();

        commentET.setText("");
        // Keep the parent from intercepting touches while the comment field is being scrolled
        commentET.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.comment) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits so ACTION_UP matches, and on
                    // finger up the parent may intercept touches again. Returning false leaves the
                    // event to the EditText's own scrolling and text handling.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        return rootView;
    }

    /**
     * Only navigates to the example page; this handler saves nothing picked so far.
     */
    @OnClick(R.id.example)
    public void goToExample(){
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_go_page_2_5_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage2_5Fragment();
    }
    @Override
    public void onResume() {
        super.onResume();

    }


    @OnClick(R.id.skip)
    public void skip() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_go_page_3_clk");
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage3Fragment();
    }

    /**
     * Called once READ_EXTERNAL_STORAGE is granted, and opens a video picker. Its request code
     * must match the check in onActivityResult.
     */
    public void showPermissionGranted(String permission) {
        // Launching through the activity means the result is delivered to the activity's
        // onActivityResult, so this fragment's onActivityResult only sees it if the activity
        // passes it on.
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_allow_video_clk");
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_PICK);
        Objects.requireNonNull(getActivity()).startActivityForResult(Intent.createChooser(intent, "Select VideoDB"), StaticNames.REQ_CODE_UPLOAD_VIDEO_ONBOARDING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored, leaving both slots unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == StaticNames.REQ_CODE_UPLOAD_VIDEO_ONBOARDING) {
                Uri selectedImageUri = data.getData();
                Log.e("selectedImageUri", String.valueOf(selectedImageUri));
                Utils.getPath(selectedImageUri, getActivity());

                // Falls back to the raw URI path when Utils.getPath cannot resolve a file path;
                // the size is then read through Utils.getFile using whichever path was chosen.
                String filemanagerstring = selectedImageUri.getPath();
                String selectedImagePath = Utils.getPath(selectedImageUri, getActivity());
                String path = null;

                if (selectedImagePath != null) {
                    path = selectedImagePath;
                    Log.e("selectedImagePath", selectedImagePath);
                } else {
                    path = filemanagerstring;
                    Log.e("filemanagerstring", filemanagerstring);
                }
                // Size limit example: a file of 262,144,000 bytes is 256,000 KB and then exactly
                // 250 MB, which still passes because the comparison is <=; one byte more is
                // rejected.
                double bytes = Utils.getFile(path).length();
                double kilobytes = (bytes / 1024);
                double megabytes = (kilobytes / 1024);
                if (megabytes <= 250.0) {
                    distributorVideoPath(path);
                } else {
                    // On rejection both slot labels are reset to the prompt text, but pathToVideos
                    // keeps any paths chosen earlier.
                    Toasty.error(getActivity(), getResources().getString(R.string.videoErrorMb), Toast.LENGTH_SHORT, false).show();
                    setInfVideo1(getResources().getString(R.string.upload_video1));
                    setInfVideo2(getResources().getString(R.string.upload_video1));
                }

            }
        }
    }

    /**
     * Stores a path in the slot named by curActiveVideoBtn and shows the file name on that slot's
     * label. For the first slot, an empty list gets the path appended and set(0) then writes the
     * same value; a non-empty list has index 0 replaced, keeping any second video. For the second
     * slot, an empty list shows the warning dialog instead, a list of one appends at index 1, and
     * a list of two replaces index 1.
     */
    public void distributorVideoPath(String path) {
        String filename = "";
        File file = Utils.getFile(path);
        filename = file.getName();
        switch (curActiveVideoBtn) {
            case "R.id.chose_video1":
                setInfVideo1(filename);
                if (pathToVideos.size() == 0) {
                    pathToVideos.add(path);
                }
                pathToVideos.set(0, path);
                break;
            case "R.id.chose_video2":
                if (pathToVideos.size() == 0) {
                    videoViewPresenter.showDialog(getActivity(), getResources().getString(R.string.warning), getResources().getString(R.string.youMustAddFV));
                } else {
                    setInfVideo2(filename);
                    if (pathToVideos.size() == 2) {
                        pathToVideos.set(1, path);
                    } else {
                        pathToVideos.add(path);
                    }
                }
                break;
        }
    }

    public void setInfVideo2(String name) {
        chose_videoTV2.setText(name);
    }

    public void setInfVideo1(String name) {
        chose_videoTV1.setText(name);
    }

    @OnClick(R.id.chose_video1)
    public void chose_video_btn1() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_front_vid_clk");
        is_choosen_video = true;
        curActiveVideoBtn = "R.id.chose_video1";
        // The Dexter check runs on a new thread and, because of onSameThread, its listener
        // callbacks are delivered on that same thread rather than the main thread; errors go to
        // errorListener.
        new Thread(() -> Dexter.withActivity(getActivity()).withPermission("android.permission.READ_EXTERNAL_STORAGE").withListener(cameraPermissionListener).withErrorListener(errorListener).onSameThread().check()).start();
    }

    @OnClick(R.id.chose_video2)
    public void chose_video_btn2() {
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_back_vid_clk");
        is_choosen_video = true;
        // Refuses the second slot until the first has a path, using the same warning dialog as
        // distributorVideoPath; curActiveVideoBtn is left unchanged in that case.
        if (pathToVideos.size() == 0) {
            videoViewPresenter.showDialog(getActivity(), getResources().getString(R.string.warning), getResources().getString(R.string.youMustAddFV));
        } else {
            curActiveVideoBtn = "R.id.chose_video2";
            new Thread(() -> Dexter.withActivity(getActivity()).withPermission("android.permission.READ_EXTERNAL_STORAGE").withListener(cameraPermissionListener).withErrorListener(errorListener).onSameThread().check()).start();
        }
    }


    @OnClick(R.id.upload)
    public void uploadVideo() {
        // At least the first video must be picked; the comment may be empty.
        if (pathToVideos.size() > 0) {
            CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_go_page_4_clk");
            Utils.hideKeyboard(getActivity());
            createVideoForPlayerFree();
        } else {
            Toasty.custom(getActivity(), R.string.onboarding_2_youForgetToUploadFile, R.color.colorWhite, R.color.colorRed, 0, false, true).show();
        }
    }

    public void createVideoForPlayerFree() {
        // Stores 1 under the "countOfsendVideo" key through HawkUtils before queueing, replacing
        // any earlier value.
        HawkUtils.save_int_hawk("countOfsendVideo", 1);
        String[] peoplesId = {"103"};
        // Queues the videos with this view's uuid, the fixed people id array, the current comment
        // text and the remaining arguments as given; the page switch on the next line follows at
        // once without waiting for any presenter callback.
        videoPresenter.addVideoToQueue(uuid, peoplesId, pathToVideos, commentET.getText().toString(), false, null, 1, null);
        ((OnboardingActivityUPD) Objects.requireNonNull(getActivity())).setPage4Fragment();
    }

    public void showPermissionDenied(String permission, boolean isPermanentlyDenied) {

        // A denial only logs and records an event; the slots and the path list stay as they were.
        Log.e(TAG, "showPermissionDenied");
        CustomEvents.onboardingEvents(getActivity(), "onbrdn_page_2_not_allow_video_clk");
    }

    public void showPermissionRationale(final PermissionToken token) {
        // The negative button cancels the pending permission request and the positive one
        // continues it; the dismiss listener calls cancel whenever the dialog is dismissed.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_rationale_title).setMessage(R.string.permissionRead).setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
            token.cancelPermissionRequest();
        }).setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            token.continuePermissionRequest();
        }).setOnDismissListener(dialog -> token.cancelPermissionRequest()).show();
    }

    /**
     * The VideoViewI callbacks from here on have empty bodies, so presenter calls to them, such as
     * showLoading or showError, have no visible effect on this page.
     */
    @Override
    public void createNewCreditCard() {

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

    @Override
    public void setCreditCard(CreditCard card) {

    }

    @Override
    public void setData(PeopleResponse data) {

    }

    @Override
    public void setPayMode() {

    }

    @Override
    public void setUnPayedMode() {

    }

    @Override
    public void payFromNewCardSave(Source source, String prices) {

    }

    @Override
    public void payFromNewCardNotSave(Token createdToken, String prices) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void clearVideoList() {

    }

    @Override
    public void showErrorForPeoples(String msg) {

    }

    @Override
    public void clearCardInf() {

    }
}
