/*
 * Shows one video item: a header with sender, receiver, date and the front and optional side video
 * previews, a list of comments, and a footer for writing a comment and, for trainers, attaching an
 * uploaded file. onCreateCustomView wires the comment adapter inside a header/footer adapter, and
 * each onResume clears the list and asks the presenter for the item, whose answer lands in
 * setData. setData fills header, body and comments and then chooses the footer from login state
 * and role. Downloads and file picking both go through Dexter with one shared listener, and
 * showPermissionGranted acts on whichever permission was granted. A picked file is uploaded at
 * once, and the response is kept in commentMediaFile for the next comment the trainer sends.
 */
package des.brain.ga.ui.fragments.video_item;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.rubengees.easyheaderfooteradapter.EasyHeaderFooterAdapter;
import com.squareup.picasso.Picasso;

import des.brain.ga.R;
import des.brain.ga.model.single_video.DownloadInf;
import des.brain.ga.model.single_video.SingVidComment;
import des.brain.ga.model.single_video.SingVidResp;
import des.brain.ga.model.video.UploadVideoResponse;
import des.brain.ga.ui.App;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.FileHelper;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticNames;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.custom_view.PopUp;
import des.brain.ga.utils.permissions.uploadVid.UploadVideoErrorListener;
import des.brain.ga.utils.permissions.videoSinglFrag.VideoSingleBackgroundThreadPermissionListenerUpd;
import des.brain.ga.utils.workers.UploadFilesProcessing;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoSingleFragmentUPD extends BaseFragment  implements VideoSingleView {
    /**
     * Log tag for most messages in this class; some calls use literal tags instead.
     */
    private String TAG = "VideoSingleFragmentUPD";

    /**
     * Item id this screen shows. The empty default makes onResume and successAddComment skip
     * loading, so setIdItem must run before the fragment resumes for anything to appear.
     */
    private String idItem = "";

    /**
     * Last response passed to setData; null until the first load. The two header download buttons
     * do nothing while it is null.
     */
    private SingVidResp singVidResp = null;
    /**
     * Views Block
     */
    TextView cancelProcessingTV,
            sideFacingVidTXT,fileNameUpload,txtFront,commentItem,txtHeaderLeft,txtDate,txtHeaderRight
            ,btnDownloadFontVideo,btnDownloadSideVideo,uploadFile,sendComment,titleComment;

    /**
     * This and the other plain view fields are found by hand in initHeader and initFooter, from
     * the header and footer layouts that the adapter shows, not from the fragment layout, so they
     * are null until onCreateCustomView has run.
     */
    EditText commentET;
    ImageView imgHeaderLeft,imgHeaderRight,viewedImg,fontVideo,sideVideo,successImg;

    RelativeLayout download2Video,parentHeaderItem,containerSideVideo;

    LinearLayout lnrHeader,frontContainer,sideContainer,progressPanelLL,footerCommentPanel; // footerPlayer

    ProgressBar progressUpload;

    FrameLayout parentSingleItem;

    /**
     * ButterKnife fills this and the next two views from fragment_video_single when
     * onCreateCustomView binds.
     */
    @BindView(R.id.commentRV)
    RecyclerView commentRV;

    @BindView(R.id.loadingPanelR)
    RelativeLayout loadingPanelR;

    @BindView(R.id.root)
    ViewGroup root;

    /**
     * Adapters
     */
    private CommentAdapter commentAdapter;

    /**
     * List of array
     */
    private List<SingVidComment> comments;

    /**
     * Presenters
     */
    private VideoSinglePresenter videoSinglePresenter;

    /**
     * Layout manager
     */

    private RecyclerView.LayoutManager layoutManager;

    /**
     * Listeners
     * */
    private PermissionListener permissionListener;
    /**
     * Used with permissionListener for both the read and the write permission requests.
     */
    private PermissionRequestErrorListener errorListener;

    /**
     * Utils
     * */
    private UploadFilesProcessing uploadFileProcessing;

    /**
     * Wraps commentAdapter so the header view sits above the comments and the footer below them;
     * its item count includes both.
     */
    private EasyHeaderFooterAdapter headerFooterAdapter;

    /**
     * True once the latest upload has finished. The cancel button reads it to choose between
     * stopping a running upload and just dropping a finished attachment.
     */
    private boolean isUploadFile = false;
    /**
     * Model
     * */
    private UploadVideoResponse commentMediaFile = null;
    /**
     * Set by successAddComment so the reload that follows scrolls to the bottom; onPause clears
     * it.
     */
    private boolean imAddComment = false;
    /**
     * Set when the file picker is opened, so the next setData scrolls down to the footer.
     */
    private boolean imChooseFile = false;
    /**
     * True from a picked-file result until the upload ends or fails. While it is set, a trainer's
     * send is refused with a toast.
     */
    private boolean isProcessingNow = false;
    /**
     * Filled by downloadFile before the write permission is asked for, because the grant branch of
     * showPermissionGranted reads url, name and mime type from here.
     */
    private DownloadInf downloadInf = null;

    /**
     * Guard for the send button, cleared again by the send handler itself, by successAddComment
     * and by onResume.
     */
    private boolean canIAddComment = true;
    private boolean isOfflineMode = false;

    /**
     * Order matters here: views must be bound before initHeader and initFooter inflate against
     * root, and headerFooterAdapter must exist before they call setHeader and setFooter.
     */
    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_single, container, false);
        // Binds commentRV, loadingPanelR and root; without this the lines below would use null
        // views.
        ButterKnife.bind(this,view);

        // The listener is built with this fragment, so the permission result can come back to the
        // methods below.
        permissionListener = new VideoSingleBackgroundThreadPermissionListenerUpd(this);
        errorListener = new UploadVideoErrorListener();

        comments = new ArrayList<>();
        // The adapter gets the same list instance that setData and clearCommentList later change
        // in place; replacing the list would cut the adapter off from updates.
        commentAdapter = new CommentAdapter(comments,getActivity());

        // Vertical, not reversed: position 0 is the header at the top, and the footer is last.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Must come before initHeader and initFooter, which attach their views to it.
        headerFooterAdapter = new EasyHeaderFooterAdapter(commentAdapter);

        initHeader();
        initFooter();

        // Tells the RecyclerView its own size does not change with the item count.
        commentRV.setHasFixedSize(true);
        commentRV.setLayoutManager(layoutManager);
        // The header/footer wrapper is set, not commentAdapter, so header and footer scroll with
        // the comments.
        commentRV.setAdapter(headerFooterAdapter);

        // Upload helper kept for the whole view so the cancel button can stop the upload it
        // started.
        uploadFileProcessing = new UploadFilesProcessing(getActivity());

        // The fragment is passed twice, as the presenter's view callback and in its other role;
        // its answers arrive in setData and successAddComment.
        videoSinglePresenter = new VideoSinglePresenter(getActivity(),this,this);

        // Needs commentAdapter, so it runs after the adapter is built.
        adapterListener();

        // Scroll flags start false so the first load scrolls to the top.
        imAddComment  = false;
        imChooseFile = false;
        // An attachment belongs to the view it was chosen in; a new view starts without one.
        clearCommentMediaFile();
        // No finished upload on a new view, so cancel starts in its stop-upload mode.
        isUploadFile = false;

        // Analytics event for opening the item, tagged with idItem, which may still be empty if it
        // is set later.
        CustomEvents.generalEventWithItemId(getActivity(),"item_vid_detail_view",idItem);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.e(TAG, "OnPause");
        // Stops any Jzvd player still running when the screen is left.
        Jzvd.releaseAllVideos();
        // A return to the screen then reloads and scrolls to the top instead of the bottom.
        imAddComment  = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e(TAG, "onResume");

        // The item is reloaded on every resume. The list is cleared and the adapter told first,
        // because setData appends with addAll and would otherwise show each comment twice.
        if (!getIdItem().isEmpty()) {
            // Lets the user send again even if an earlier send left the guard false.
            canIAddComment = true;
            clearCommentList();
            updateCommentAdapter();
            videoSinglePresenter.getVideoInf(getIdItem());
        }
    }

    @Override
    public void onBoardingScenario() {
        // Writes skipOnboarding as false in the app's private preferences before the main activity
        // clears the app for onboarding.
        Objects.requireNonNull(getActivity()).getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE).edit()
                .putBoolean("skipOnboarding", false).apply();

        ((MainActivity)Objects.requireNonNull(getActivity())).clearAppOnboardingScenario();
    }

    @Override
    public void loginScenario() {
        ((MainActivity)Objects.requireNonNull(getActivity())).clearAppLoginScenario();
    }

    /**
     * Called first in setData, so the download buttons always work from the most recent response.
     */
    public void setSingVidResp(SingVidResp singVidResp) {
        this.singVidResp = singVidResp;
    }

    public SingVidResp getSingVidResp() {
        return singVidResp;
    }

    public void adapterListener(){
        // Runs when a comment's download is tapped; only the first attachment of the comment is
        // used.
        commentAdapter.setOnDownloadClickListener((comment, position) -> {
            String src = comment.getAttaches().get(0).getSrc();

            // Builds the mime type from the file type, for example an image whose type comes back
            // as png gives image/png, a video with mp4 gives video/mp4.
            String typeOfFile = FileHelper.getTypeOfFile(src);
            String mimeType;

            if (comment.getAttaches().get(0).getType().equals("image")){
                mimeType = "image/"+typeOfFile;

                CustomEvents.generalEventWithItemId(getActivity(),"item_vid_detail_down_sep_img_clc",src);
            } else {
                mimeType = "video/"+typeOfFile;

                CustomEvents.generalEventWithItemId(getActivity(),"item_vid_detail_down_sep_vid_clc",src);
            }

            // Everything after the last slash, so a/b/clip.mp4 gives clip.mp4; with no slash
            // lastIndexOf is -1, plus one is 0, and the whole string is used.
            String fileName = src.substring(src.lastIndexOf("/") + 1);

            if (comment.getAttaches().get(0).getType().equals("image")){
                downloadFileWithMimiType(src,fileName,mimeType);
            } else {
                // A video attachment with status_id 3 gets a dialog with the videoIsStillConv
                // text, whose button does nothing, instead of a download.
                if (comment.getAttaches().get(0).getStatus_id() == 3){
                    PopUp.showDialog(getActivity(), "", getActivity().getString(R.string.videoIsStillConv),
                            getActivity().getString(R.string.submit), () -> {
                            });
                } else {
                    downloadFileWithMimiType(src,fileName,mimeType);
                }
            }
        });
    }

    /**
     * For the header videos, which always get a video/ mime type built from the path.
     */
    public void downloadFileWithOutMimiType(String path,String fileName){
        downloadFile(path,fileName,"video/"+ FileHelper.getTypeOfFile(path));
    }

    public void downloadFileWithMimiType(String url,String fileName,String mimeType){
        downloadFile(url,fileName,mimeType);
    }

    public void downloadFile(String url,String fileName,String mimeType){
        // The toast shows before the permission check, so it appears even if the user then
        // refuses.
        Toast.makeText(getActivity(), "le fichier sera téléchargé dans la galerie", Toast.LENGTH_SHORT).show();

        // Must be stored before the check, since the grant branch of showPermissionGranted reads
        // it.
        setDownloadInf(new DownloadInf(url,fileName,mimeType));

        // onSameThread makes Dexter report to the listener on the thread that called check, here
        // the UI thread of the click.
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(permissionListener)
                .withErrorListener(errorListener)
                .onSameThread()
                .check();
    }

    private void initHeader(){
        // Inflated with root as parent only for layout params; it is not attached to root, the
        // adapter shows it as the header.
        View view = getLayoutInflater().inflate(R.layout.header_single_video,root,false);

        lnrHeader = view.findViewById(R.id.lnrHeader);
        txtHeaderLeft = view.findViewById(R.id.txtHeaderLeft);
        imgHeaderLeft = view.findViewById(R.id.imgHeaderLeft);
        txtDate = view.findViewById(R.id.txtDate);
        txtHeaderRight = view.findViewById(R.id.txtHeaderRight);
        imgHeaderRight = view.findViewById(R.id.imgHeaderRight);
        btnDownloadFontVideo = view.findViewById(R.id.btnDownloadFontVideo);
        btnDownloadSideVideo = view.findViewById(R.id.btnDownloadSideVideo);
        containerSideVideo = view.findViewById(R.id.containerSideVideo);
        frontContainer = view.findViewById(R.id.frontContainer);
        sideContainer = view.findViewById(R.id.sideContainer);
        parentHeaderItem = view.findViewById(R.id.parentHeaderItem);
        txtFront = view.findViewById(R.id.txt_front);
        commentItem = view.findViewById(R.id.commentItem);
        fontVideo = view.findViewById(R.id.fontVideo);
        sideVideo = view.findViewById(R.id.sideVideo);
        download2Video = view.findViewById(R.id.download2Video);
        sideFacingVidTXT = view.findViewById(R.id.sideFacingVidTXT);
        viewedImg = view.findViewById(R.id.viewedImg);

        // Downloads the front video from path and name_in_path of the last response; nothing
        // happens before the first setData.
        btnDownloadFontVideo.setOnClickListener(v -> {
            SingVidResp singVidResp = getSingVidResp();

            if (singVidResp != null) {
                downloadFileWithOutMimiType(singVidResp.getData().getPath(),singVidResp.getData().getName_in_path());
            }
        });

        // Same for the side video, from path2 and name_in_path2.
        btnDownloadSideVideo.setOnClickListener(v -> {
            SingVidResp singVidResp = getSingVidResp();

            if (singVidResp != null) {
                downloadFileWithOutMimiType(singVidResp.getData().getPath2(),singVidResp.getData().getName_in_path2());
            }
        });

        headerFooterAdapter.setHeader(view);
    }

    private void initFooter(){
        // Inflated the same way as the header and shown by the adapter as the footer.
        View view = getLayoutInflater().inflate(R.layout.footer_single_video,root,false);

        // The footerPlayer layout is what showFooterCommentPanel and hideFooterPlayerPanel toggle.
        footerCommentPanel = view.findViewById(R.id.footerPlayer);
        successImg = view.findViewById(R.id.successImg);
        uploadFile = view.findViewById(R.id.uploadFile);
        cancelProcessingTV = view.findViewById(R.id.cancelProcessing);
        fileNameUpload = view.findViewById(R.id.fileNameUpload);
        progressPanelLL = view.findViewById(R.id.progressPanel);
        commentET = view.findViewById(R.id.commentET);
        progressUpload = view.findViewById(R.id.progressUpload);
        parentSingleItem= view.findViewById(R.id.parentSingleItem);
        titleComment= view.findViewById(R.id.titleComment);
        sendComment= view.findViewById(R.id.sendComment);

        // Cancel has two meanings: while an upload runs it stops it, after an upload has finished
        // it only drops the attachment. Both end with the panel reset and no attachment.
        cancelProcessingTV.setOnClickListener(v -> {
            if (!isUploadFile) {
                uploadFileProcessing.cancelUpload();
            } else {
                isUploadFile = false;
            }

            // Lets the trainer send again, now without an attachment.
            isProcessingNow = false;

            hideoProgressUploadPanel();
            showProgressBar();
            setMediaPanelStartColor();
            hideProcessUploadImg();

            clearCommentMediaFile();
        });

        // Asks for read access; when granted, showPermissionGranted opens the file picker.
        uploadFile.setOnClickListener(v -> Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(permissionListener)
                .withErrorListener(errorListener)
                .onSameThread()
                .check());

        // Sends a comment for idItem. The guard is set and cleared in the same pass, so it only
        // holds while this handler runs; for a role that is neither player nor trainer it stays
        // false until onResume or successAddComment.
        sendComment.setOnClickListener(v -> {
            if (canIAddComment) {
                canIAddComment = false;
                // Players send text only, and an empty text sends nothing.
                if (HawkUtils.get_string_hawk("role").equals("player")) {

                    if (!commentET.getText().toString().isEmpty()) {
                        videoSinglePresenter.createComment(getIdItem(), commentET.getText().toString(), null);
                    }

                    canIAddComment = true;
                } else if (HawkUtils.get_string_hawk("role").equals("trainer")) {

                    // A trainer with a finished upload sends the comment even with empty text,
                    // passing the full_name of the uploaded original.
                    UploadVideoResponse commentMediaFile = getCommentMediaFile();

                    if (!isProcessingNow) {
                        if (commentMediaFile != null) {
                            videoSinglePresenter.createComment(getIdItem(),commentET.getText().toString(),commentMediaFile.getOriginal().getFull_name());
                        } else {
                            if (!commentET.getText().toString().isEmpty()) {
                                videoSinglePresenter.createComment(getIdItem(), commentET.getText().toString(), null);
                            }
                        }
                    } else {
                        // While an upload runs nothing is sent, only the pleaseWaite toast.
                        super.showToast(getActivity().getString(R.string.pleaseWaite));
                    }

                    canIAddComment = true;
                } 
            }
        });

        // The footer is attached to the adapter only after all its listeners are set.
        headerFooterAdapter.setFooter(view);
        }

    @Override
    public void setData(SingVidResp resp,boolean isOffline) {
        setSingVidResp(resp);
        commentAdapter.setIsOffline(isOffline);
        setHeaderItemInf(resp,isOffline);
        setBodyItemInf(resp,isOffline);

        try {
            // A failure reading comments is swallowed, leaving the list as it was, and the adapter
            // is then not told.
            comments.addAll(resp.getData().getComments());

            updateCommentAdapter();
        } catch (Exception e){

        }

        // Without login the upload button and footer are hidden and the loading panel is removed.
        if (!videoSinglePresenter.isLogin){
            uploadFile.setVisibility(View.GONE);

            hideFooterPlayerPanel();


            hideWhitePanel();
        } else {
            // A player sees the footer only when able_to_comment is true and the data is online,
            // which can hide the footer that setBodyItemInf has just shown.
            if (HawkUtils.get_string_hawk("role").equals("player")) {
                if (resp.getData().isAble_to_comment()) {
                    titleComment.setText(getResources().getString(R.string.titleCommentPlayer));

                    if (isOffline) {
                        hideFooterPlayerPanel();
                    } else {
                        showFooterCommentPanel();
                    }
                } else {
                    hideFooterPlayerPanel();
                }

                uploadFile.setVisibility(View.GONE);
            } else if (HawkUtils.get_string_hawk("role").equals("trainer")) {
                titleComment.setText(getResources().getString(R.string.titleCommentTetcher));

                uploadFile.setVisibility(View.VISIBLE);
            }
        }

        // After a new comment or a file pick the list scrolls to the footer; if both flags are
        // set, scrollDown is posted twice.
        if (imAddComment){
            scrollDown();
        }

        if (imChooseFile){
            scrollDown();
        }

        // Otherwise it shows the header at the top.
        if (!imAddComment && !imChooseFile){
            scrollUp();
        }
    }

    /**
     * Called after changes to comments, which the adapter shares.
     */
    public void updateCommentAdapter(){
        commentAdapter.notifyDataSetChanged();
    }

    public void showPermissionGranted(String permission) {
        if(permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("*/*");
            // The picker is started from the activity, so its result goes to the activity's
            // onActivityResult. The request code must match the check in this fragment's
            // onActivityResult.
            Objects.requireNonNull(getActivity()).startActivityForResult(Intent.createChooser(intent, "Select VideoDB"), StaticNames.REQ_CODE_SING_VIDEO);

            // Set once the chooser is opened, whether or not the user then picks a file.
            imChooseFile = true;
        } else if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            // Hands the stored download details and the current response to the presenter.
            videoSinglePresenter.downloadFile(getSingVidResp(),getDownloadInf().getUrl(),getDownloadInf().getName(),getDownloadInf().getMimeType());
        }

    }

    /**
     * A refused permission does nothing here.
     */
    public void showPermissionDenied(String permission, boolean isPermanentlyDenied) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick with the request code set in showPermissionGranted starts an
        // upload.
        if (resultCode == Activity.RESULT_OK && requestCode == StaticNames.REQ_CODE_SING_VIDEO) {
            // Set before the path is resolved, so send is blocked from this point on.
            isProcessingNow = true;

            // The chosen file is resolved to a name and a path; errors come back through onError
            // below.
            FileHelper.getFilePath(getActivity(), data, new FileHelper.FilePathStatus() {
                @Override
                public void success(String fileName, String filePath) {
                    // Kept for the upload callbacks, which may arrive after the user has left
                    // this screen and the fragment has no activity.
                    Activity activity = Objects.requireNonNull(getActivity());
                    // Connectivity is checked once before starting; offline, the flag is cleared
                    // and the no-internet screen is shown.
                    if (Utils.isOnline(activity)){
                        // Resets the panel to its start state: visible, start color, progress bar
                        // on, success icon off.
                        showProgressUploadPanel();
                        setMediaPanelStartColor();
                        showProgressBar();
                        hideProcessUploadImg();

                        fileNameUpload.setText(fileName);
                        // A new upload runs, so cancel must stop it even after an earlier upload.
                        isUploadFile = false;

                        try {
                            // View updates in onError and onSuccess are posted to the UI thread
                            // with the captured activity; process sets the progress bar directly.
                            uploadFileProcessing.uploadVideo(filePath, new UploadFilesProcessing.Status() {
                                @Override
                                public void onError(String errorMessage) {
                                    // Cleared first so the trainer can send again whatever the
                                    // error screen does.
                                    isProcessingNow = false;
                                    activity.runOnUiThread(() -> {
                                        hideoProgressUploadPanel();
                                        showProgressBar();
                                        setMediaPanelStartColor();
                                        hideProcessUploadImg();

                                        clearCommentMediaFile();
                                        // The upload is stopped as well and App recreates its
                                        // Retrofit client before the error screen is chosen.
                                        uploadFileProcessing.cancelUpload();

                                        App.recreateRetrofit();

                                        // Connectivity at the time of the error decides between
                                        // the no-internet screen and the warning screen.
                                        if (!Utils.isOnline(activity)){
                                            Log.e(TAG, "no internet");
                                            Log.e("No internet", "3");
                                            VideoSingleFragmentUPD.super.noInternet();
                                        } else {
                                            VideoSingleFragmentUPD.super.warningFragment();
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(UploadVideoResponse response) {
                                    // The response is stored before the UI update is posted, so a
                                    // send right after uses the attachment.
                                    isProcessingNow = false;
                                    setCommentMediaFile(response);

                                    activity.runOnUiThread(() -> {
                                        fileNameUpload.setText(response.getOriginal().getName());
                                        setTextRemoveFile();
                                        hideProcessBar();
                                        showSuccesUploadImg();
                                        setMediaPanelSuccessColor();
                                    });
                                    // From here on cancel means removing the finished file, not
                                    // stopping an upload.
                                    isUploadFile = true;
                                }

                                @Override
                                public void process(long progress) {
                                    Log.e("asd", String.valueOf(progress));

                                    // The long progress value is cast to int for the ProgressBar.
                                    progressUpload.setProgress((int) progress);
                                }
                            });
                        } catch (Exception e) {
                            // Handles an exception thrown while starting the upload, with the same
                            // reset as onError but without stopping the upload or recreating the
                            // client.
                            isProcessingNow = false;

                            getActivity().runOnUiThread(() -> {
                                hideoProgressUploadPanel();
                                showProgressBar();
                                setMediaPanelStartColor();
                                hideProcessUploadImg();

                                clearCommentMediaFile();

                                if (!Utils.isOnline(Objects.requireNonNull(getActivity()))){
                                    Log.e("No internet", "1");
                                    VideoSingleFragmentUPD.super.noInternet();
                                } else {
                                    VideoSingleFragmentUPD.super.warningFragment();
                                }
                            });
                        }
                    } else {
                        Log.e("No internet", "2");
                        isProcessingNow = false;
                        VideoSingleFragmentUPD.super.noInternet();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // The path could not be resolved: the flag is cleared and the message shown as
                    // a toast.
                    isProcessingNow = false;

                    VideoSingleFragmentUPD.super.showToast(errorMessage);
                }
            });
        }
    }

    //-----------------------------------------------------------------------------------------------------//

    public void setHeaderItemInf(SingVidResp resp,boolean isOffline){
        // Each value has its own try with a fallback, so one missing part of the sender or
        // receiver leaves the others filled; the outer catch only logs.
        try {
            String senderPhotoUrl = "";
            String receiverPhotoUrl = "";
            String sender = "Introduction";
            String receiver = "";
            String date = "";

            // Offline, both header download buttons are hidden.
            if (isOffline){
                btnDownloadFontVideo.setVisibility(View.GONE);
                btnDownloadSideVideo.setVisibility(View.GONE);
            }

            try {
                // Falls back to Introduction when the sender or its name cannot be read.
                sender = resp.getData().getSender().getName();
            } catch (Exception e){
                sender = "Introduction";
            }

            try {
                senderPhotoUrl = resp.getData().getSender().getPhoto();
            } catch (Exception e){
                senderPhotoUrl = "";
            }

            try {
                // The creation date is formatted by the presenter; on failure the date is empty.
                date = videoSinglePresenter.getDate(resp.getData().getCreated_at());
            } catch (Exception e){
                date = "";
            }

            try {
                // Name and surname joined by a space, so name A and surname B give A B; if either
                // read fails the receiver is empty.
                receiver = resp.getData().getReceiver().getName() + " " +
                        resp.getData().getReceiver().getProfile().getSurname();
            } catch (Exception e){
                receiver = "";
            }

            try {
                receiverPhotoUrl = resp.getData().getReceiver().getPhoto();
            } catch (Exception e){
                receiverPhotoUrl = "";
            }

            txtHeaderLeft.setText(sender);

            try {
                // Shows the profile image while loading and image_not_aviable on failure; a load
                // that throws is ignored so date and receiver are still set.
                Picasso.get().load(senderPhotoUrl)
                        .error(R.drawable.image_not_aviable)
                        .placeholder(R.drawable.profile_img)
                        .resize(StaticValues.STATIC_SMALL_SIZE, StaticValues.STATIC_SMALL_SIZE)
                        .centerInside()
                        .into(imgHeaderLeft);
            } catch (Exception e){

            }

            txtDate.setText(date);

            txtHeaderRight.setText(receiver);
            try {
                Picasso.get().load(receiverPhotoUrl)
                        .error(R.drawable.image_not_aviable)
                        .placeholder(R.drawable.profile_img)
                        .resize(StaticValues.STATIC_SMALL_SIZE, StaticValues.STATIC_SMALL_SIZE)
                        .centerInside()
                        .into(imgHeaderRight);
            } catch (Exception e){

            }

        } catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    public void setBodyItemInf(SingVidResp resp,boolean isOffline){
        // Fills the title, both video previews, their click handlers and the viewed icon; any
        // exception not caught inside is logged by the outer catch.
        try {

            String comment_msg = "";
            try {
                comment_msg = resp.getData().getName();
            } catch (Exception e){
                comment_msg = "";
            }

            // Whether path2 is null decides if the side video part is shown at all.
            String SideVideo = resp.getData().getPath2();

            commentItem.setText(comment_msg);

            try {
                // With files and a first file whose status_id is not 1, the front download button
                // is hidden and the file's own thumbnail shown; otherwise the item thumbnail is
                // used.
                if (resp.getData().getFiles().size() > 0){
                    if (resp.getData().getFiles().get(0).getStatus_id() != 1){
                        btnDownloadFontVideo.setVisibility(View.GONE);

                        Picasso.get().load(resp.getData().getFiles().get(0).getThumbnail())
                                .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                                .centerInside()
                                .into(fontVideo);
                    } else {
                        Picasso.get().load(resp.getData().getThumbnail())
                                .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                                .centerInside()
                                .into(fontVideo);
                    }
                } else {
                    Picasso.get().load(resp.getData().getThumbnail())
                            .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                            .centerInside()
                            .into(fontVideo);
                }
            } catch (Exception e){
                // Preview could not be loaded
            }

            // With files, the player opens only for status_id 1 and otherwise a dialog appears;
            // without files the player opens for path directly.
            fontVideo.setOnClickListener(v -> {

                if (resp.getData().getFiles().size() > 0){
                    CustomEvents.generalEventWithItemId(getActivity(),"item_vid_detail_view_sep_vid_clc",idItem);

                    if (resp.getData().getFiles().get(0).getStatus_id() == 1){
                        startActivity(new Intent(getActivity(), PlayerActivity.class)
                                .putExtra("videoUrl",resp.getData().getPath())
                                .putExtra("item_video_detail_id",resp.getData().getId())
                                .putExtra("thumbnailUrl",resp.getData().getThumbnail()));

                        // The item is marked viewed only while viewed is still null, so a second
                        // play sends nothing.
                        if (resp.getData().getViewed() == null){
                            videoSinglePresenter.setViewedVideo(String.valueOf(resp.getData().getId()));
                        }
                    } else {
                        CustomEvents.generalEventWithItemId(getActivity(),"item_vid_det_pop_vid_still_conv_view",idItem);

                        PopUp.showDialog(getActivity(), getString(R.string.message),
                                getString(R.string.videoIsStillConv), getString(R.string.submit), () -> {
                                });
                    }
                } else {
                    if (resp.getData().getViewed() == null){
                        videoSinglePresenter.setViewedVideo(String.valueOf(resp.getData().getId()));
                    }

                    CustomEvents.generalEventWithItemId(getActivity(),"item_vid_detail_view_sep_vid_clc",idItem);

                    startActivity(new Intent(getActivity(), PlayerActivity.class)
                            .putExtra("videoUrl",resp.getData().getPath())
                            .putExtra("item_video_detail_id",resp.getData().getId())
                            .putExtra("thumbnailUrl",resp.getData().getThumbnail()));
                }
            });

            // The side preview reads the second file, at index 1, and thumbnail2 in the same way
            // as the front preview.
            if (SideVideo != null){
                containerSideVideo.setVisibility(View.VISIBLE);
                try {
                    if (resp.getData().getFiles().size() > 0){
                        if (resp.getData().getFiles().get(1).getStatus_id() != 1){
                            btnDownloadSideVideo.setVisibility(View.GONE);

                            Picasso.get().load(resp.getData().getFiles().get(1).getThumbnail())
                                    .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                                    .centerInside()
                                    .into(sideVideo);
                        } else {
                            Picasso.get().load(resp.getData().getThumbnail2())
                                    .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                                    .centerInside()
                                    .into(sideVideo);
                        }
                    } else {
                        Picasso.get().load(resp.getData().getThumbnail2())
                                .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                                .centerInside()
                                .into(sideVideo);
                    }
                } catch (Exception e){
                    Log.e("Tag","Exception",e);
                }

                // Same rules as the front click, using path2 and thumbnail2.
                sideVideo.setOnClickListener(v -> {

                    if (resp.getData().getFiles().size() > 0){
                        CustomEvents.generalEventWithItemId(getActivity(),"item_vid_detail_view_sep_vid_clc",idItem);

                        if (resp.getData().getFiles().get(1).getStatus_id() == 1){
                            startActivity(new Intent(getActivity(), PlayerActivity.class)
                                    .putExtra("videoUrl",resp.getData().getPath2())
                                    .putExtra("item_video_detail_id",resp.getData().getId())
                                    .putExtra("thumbnailUrl",resp.getData().getThumbnail2()));

                            if (resp.getData().getViewed() == null){
                                videoSinglePresenter.setViewedVideo(String.valueOf(resp.getData().getId()));
                            }
                        } else {
                            CustomEvents.generalEventWithItemId(getActivity(),"item_vid_det_pop_vid_still_conv_view",idItem);

                            PopUp.showDialog(getActivity(), getString(R.string.message),
                                    getString(R.string.videoIsStillConv), getString(R.string.submit), () -> {
                                    });
                        }
                    } else {

                        CustomEvents.generalEventWithItemId(getActivity(),"item_vid_detail_view_sep_vid_clc",idItem);

                        startActivity(new Intent(getActivity(), PlayerActivity.class)
                                .putExtra("videoUrl",resp.getData().getPath2())
                                .putExtra("item_video_detail_id",resp.getData().getId())
                                .putExtra("thumbnailUrl",resp.getData().getThumbnail2()));

                        if (resp.getData().getViewed() == null){
                            videoSinglePresenter.setViewedVideo(String.valueOf(resp.getData().getId()));
                        }
                    }
                });
            } else {
                // Without a side video every side widget is hidden.
                download2Video.setVisibility(View.GONE);
                sideVideo.setVisibility(View.GONE);
                sideFacingVidTXT.setVisibility(View.GONE);
                containerSideVideo.setVisibility(View.GONE);
            }

            try {
                Log.e("Tag","Viewed = " + resp.getData().getViewed());
                // A null viewed gives the inactive icon, any other value the active one; a failure
                // also gives inactive.
                if (resp.getData().getViewed() == null){
                    viewedImg.setImageResource(R.drawable.view_deact);
                } else {
                    viewedImg.setImageResource(R.drawable.view_act);
                }
            } catch (Exception e) {
                Log.e("VideoSingle", "Exception", e);

                viewedImg.setImageResource(R.drawable.view_deact);
            }

            // Footer chosen by offline state here; setData may still hide it for a player who
            // cannot comment.
            if (isOffline){
                hideFooterPlayerPanel();
            } else {
                showFooterCommentPanel();
            }
        } catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    public void checkOfflineVideoInHeader(SingVidResp resp){
        // A container whose path the presenter cannot find, or whose check throws, is hidden.
        try {
            if (!videoSinglePresenter.getVideoByURL(resp.getData().getPath())){
                frontContainer.setVisibility(View.GONE);
            }
        } catch (Exception e){
            frontContainer.setVisibility(View.GONE);
        }

        try {
            if (!videoSinglePresenter.getVideoByURL(resp.getData().getPath2())){
                sideContainer.setVisibility(View.GONE);
            }
        } catch (Exception e){
            sideContainer.setVisibility(View.GONE);
        }

        try {
            // With both containers hidden the whole header item is hidden.
            if (frontContainer.getVisibility() == View.GONE && sideContainer.getVisibility() == View.GONE){
                parentHeaderItem.setVisibility(View.GONE);
            }
        } catch (Exception e){

        }
    }

    public void showFooterCommentPanel(){
        footerCommentPanel.setVisibility(View.VISIBLE);
    }

    public void hideFooterPlayerPanel(){
        footerCommentPanel.setVisibility(View.GONE);
    }

    public String getIdItem() {
        return idItem;
    }

    public void setIdItem(String idItem) {
        this.idItem = idItem;
    }

    @Override
    public void successAddComment() {
        canIAddComment = true;

        // Makes the reload's setData scroll to the bottom, where the new comment is.
        imAddComment = true;

        isProcessingNow = false;

        clearCommentET();

        clearCommentMediaFile();

        hideoProgressUploadPanel();

        CustomEvents.generalEventWithItemId(getActivity(),"item_vid_detail_add_comm_clc",idItem);

        if (!getIdItem().isEmpty()) {

            // Cleared and notified before the fetch because setData appends.
            comments.clear();
            commentAdapter.notifyDataSetChanged();

            videoSinglePresenter.getVideoInf(getIdItem());

            // Cleared only when a reload starts, so the reload scrolls for the new comment alone.
            imChooseFile = false;
        }
    }

    @Override
    public void reloadFragment() {
        ((MainActivity)Objects.requireNonNull(getActivity())).reloadFragment(VideoSingleFragmentUPD.this);
    }

    @Override
    public void hideWhitePanel() {
        // Hides the loading panel over the screen.
        loadingPanelR.setVisibility(View.GONE);
    }

    @Override
    public void showWhitePanel() {
        loadingPanelR.setVisibility(View.VISIBLE);
    }

    public void clearCommentET(){
        commentET.setText("");
    }

    public void clearCommentList(){
        // Does not notify the adapter; callers do that.
        comments.clear();
    }

    public void showProgressUploadPanel(){
        progressPanelLL.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the upload panel; its color and icon are set again when it is next shown.
     */
    public void hideoProgressUploadPanel(){
        progressPanelLL.setVisibility(View.GONE);
    }

    // The view's own resources, so an upload result that arrives after the user has left does
    // not need the fragment's host.
    public void setTextRemoveFile(){
        cancelProcessingTV.setText(cancelProcessingTV.getResources().getString(R.string.removeFile));
    }

    public void setTextCancelUpload(){
        // Uses the fragment's resources, so it needs the fragment to be attached.
        cancelProcessingTV.setText(getResources().getString(R.string.cancelUpload));
    }

    public void showSuccesUploadImg(){
        successImg.setVisibility(View.VISIBLE);
    }

    public void hideProcessUploadImg(){
        successImg.setVisibility(View.GONE);
    }

    public void showProgressBar(){
        progressUpload.setVisibility(View.VISIBLE);
    }

    public void hideProcessBar(){
        progressUpload.setVisibility(View.GONE);
    }

    public void setMediaPanelSuccessColor(){
        // Green background for a finished upload, from the view's own resources like
        // setTextRemoveFile.
        progressPanelLL.setBackgroundColor(progressPanelLL.getResources().getColor(R.color.colorGreen));
    }

    public void setMediaPanelErrorColor(){
        progressPanelLL.setBackgroundColor(getResources().getColor(R.color.colorRed));
    }

    public void setMediaPanelStartColor(){
        // Background used while an upload runs or after a reset.
        progressPanelLL.setBackgroundColor(progressPanelLL.getResources().getColor(R.color.colorProgressBackground));
    }

    public UploadVideoResponse getCommentMediaFile() {
        return commentMediaFile;
    }

    /**
     * Set only by a finished upload and cleared by cancel, errors and successAddComment.
     */
    public void setCommentMediaFile(UploadVideoResponse commentMediaFile) {
        this.commentMediaFile = commentMediaFile;
    }

    public void clearCommentMediaFile(){
        setCommentMediaFile(null);
    }

    public void scrollDown(){
        // Posted so it runs after the pending layout of the new data; the target is the
        // header/footer adapter's count, so a header, three comments and a footer give 5.
        commentRV.post(new Runnable() {
            @Override
            public void run() {
                // Call smooth scroll
                commentRV.smoothScrollToPosition(commentRV.getAdapter().getItemCount());
            }
        });
    }

    public void scrollUp(){
        // Position 0 in the wrapped adapter is the header, with offset 0 at the very top.
        commentRV.post(new Runnable() {
            @Override
            public void run() {
                ((LinearLayoutManager)commentRV.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });
    }

    public DownloadInf getDownloadInf() {
        return downloadInf;
    }

    /**
     * Overwritten by each download, so the grant branch uses the most recent request.
     */
    public void setDownloadInf(DownloadInf downloadInf) {
        this.downloadInf = downloadInf;
    }
}
