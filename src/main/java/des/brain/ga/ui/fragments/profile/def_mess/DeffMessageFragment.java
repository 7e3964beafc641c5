/*
 * Shows and edits a default message made of a comment in two language slots and an optional video.
 * On resume in view mode it asks DeffMessagePresenter for the message, which comes back through
 * setData. Edit mode lets the user switch the comment language, pick and upload a video through
 * UploadFilesProcessing, and save. Saving sends the text first; successChangeText then either
 * returns to view mode or sends the uploaded video, after which successChangeVideo returns to view
 * mode. isLoading blocks saving and mode changes while a picked file is being handled, and
 * checkedPosition decides which comment slot receives edits.
 */
package des.brain.ga.ui.fragments.profile.def_mess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.squareup.picasso.Picasso;

import des.brain.ga.R;
import des.brain.ga.model.def_mess.request.DeffTextReq;
import des.brain.ga.model.def_mess.request.DeffVidReq;
import des.brain.ga.model.def_mess.responce.DeffMessResponce;
import des.brain.ga.model.video.UploadVideoResponse;
import des.brain.ga.ui.App;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.FileHelper;
import des.brain.ga.utils.StaticNames;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.workers.UploadFilesProcessing;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class DeffMessageFragment extends BaseFragment implements DeffMessView, DeffMessStatuses {

    @BindView(R.id.defVideo)
    ImageView defVideo;
    @BindView(R.id.defVidComment)
    EditText defVidCommentET;
    @BindView(R.id.containerDefVideo)
    RelativeLayout containerDefVideoRL;
    @BindView(R.id.editMode)
    LinearLayout editModeLL;
    @BindView(R.id.viewMode)
    LinearLayout viewModeLL;
    @BindView(R.id.viewComment)
    TextView viewCommentTV;
    @BindView(R.id.progressPanel)
    LinearLayout progressPanelLL;
    @BindView(R.id.progressUpload)
    ProgressBar progressUpload;
    @BindView(R.id.successImg)
    ImageView successImg;
    @BindView(R.id.fileNameUpload)
    TextView fileNameUpload;
    @BindView(R.id.cancelProcessing)
    TextView cancelProcessingTV;
    @BindView(R.id.languageTV)
    TextView languageTV;
    @BindView(R.id.haveNotVid)
    TextView haveNotVidTV;
    private DeffMessagePresenter deffMessPresenter;
    private String TAG = "DeffMessageFragment";
    /**
     * Starts true, so the first onResume loads the message. setEditMode clears it, and both
     * onResume and onPause branch on it.
     */
    private boolean isViewMode = true;
    /**
     * Stays null until setData receives a response with data. While it is null, save requests
     * carry a null id.
     */
    private DeffMessResponce deffMessResponce = null;
    private UploadFilesProcessing uploadFilesProcessing;
    private UploadVideoResponse commentMediaFile;
    /**
     * Becomes true once an upload succeeds. cancelUploadCommentMedia reads it to skip cancelling
     * an upload that has already finished.
     */
    private boolean isUploadFile = false;
    /**
     * 0 is the English slot and any other value is the French slot. It is also the item
     * preselected in the language dialog.
     */
    private int checkedPosition = 0;
    /**
     * Working copies of the two comments. setData fills them, storeComment updates them, and
     * updateDeffMess sends them.
     */
    private String englishComment = "";
    private String frenchComment = "";
    /**
     * True from the moment a picked video is accepted until path lookup or upload fails, the
     * upload succeeds, or the user cancels.
     */
    private boolean isLoading = false;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_def_mess_fragment, container, false);
        ButterKnife.bind(this, view);
        deffMessPresenter = new DeffMessagePresenter(getActivity(), this
                , this, this);
        uploadFilesProcessing = new UploadFilesProcessing(getContext());
        // Started once for each created view. The subscription stays on the field for as long as
        // the field emits.
        listenerComment();
        //Analytics
        CustomEvents.generalEvent(getActivity(), "default_message_view");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any playing video is stopped on each resume.
        Jzvd.releaseAllVideos();
        // Only view mode reloads. Returning in edit mode, for example from the video picker, keeps
        // the typed comments and the upload state.
        if (isViewMode) {
            // The upload flag and the language slot are reset to their start values before the
            // fresh load.
            isUploadFile = false;
            checkedPosition = 0;
            deffMessPresenter.getDefMess();
            setViewMode();
        }
    }

    public void setIsViewMode(boolean isViewMode) {
        // Lets a caller decide whether the next onResume reloads the message.
        this.isViewMode = isViewMode;
    }

    @OnClick(R.id.changeDeffLanguage)
    public void actionChooseLng() {
        // The dialog has two fixed items, with English at index 0 and French at index 1.
        List<String> stringList = new ArrayList<>();
        stringList.add(getResources().getString(R.string.deffEnglish));
        stringList.add(getResources().getString(R.string.deffFrench));
        CharSequence[] charSequences = stringList.toArray(new CharSequence[stringList.size()]);
        new AlertDialog.Builder(getActivity())
                .setTitle(Objects.requireNonNull(getActivity()).getString(R.string.switchLanguage))
                .setSingleChoiceItems(charSequences, checkedPosition, null)
                .setPositiveButton(getActivity().getString(R.string.submit), (dialog, which) -> {
                    dialog.dismiss();
                    // The checked list item is read rather than which, because which holds the
                    // positive button's id.
                    int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    // The field's text goes to the slot it was typed for before the field is
                    // replaced, as the debounced listener may not have stored it yet.
                    storeComment(defVidCommentET.getText().toString());
                    // checkedPosition changes only after the store, so the text goes to the old
                    // slot. For example, going from 0 to 1 saves the field into englishComment and
                    // then shows frenchComment.
                    checkedPosition = selectedPosition;
                    if (selectedPosition == 0) {
                        setComment(englishComment, getResources().getString(R.string.deffEnglish));
                    } else {
                        // When no message is loaded, or it has no translations (size 0 is less
                        // than 1), the fixed French label below is used.
                        if (getDeffMessResponce() != null && getDeffMessResponce().getData().getVideo_translates().size() >= selectedPosition) {
                            // With a loaded message that has the translation, the label comes from
                            // translation selectedPosition - 1. With two items that is index 0,
                            // the same entry setData reads frenchComment from.
                            setComment(frenchComment, Utils.getCountryByCode(getDeffMessResponce()
                                    .getData().getVideo_translates().get(selectedPosition - 1).getLang()));
                        } else {
                            setComment(frenchComment, getResources().getString(R.string.deffFrench));
                        }

                    }
                })
                .show();
    }

    public void listenerComment() {
        // Only the last value after one quiet second is stored. It goes to the slot
        // checkedPosition names when it arrives, and text set by setComment or setEnglishComment
        // passes through here too. Saving and switching language store the field's text at once.
        RxTextView.textChanges(defVidCommentET)
                .debounce(1, TimeUnit.SECONDS)
                .subscribe(charSequence -> storeComment(charSequence.toString()));
    }

    /**
     * Stores the text in the slot checkedPosition names.
     */
    private void storeComment(String value) {
        if (checkedPosition == 0) {
            englishComment = value;
        } else {
            frenchComment = value;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // In edit mode, leaving the screen resets the upload panel, which cancels any running
        // upload and drops an uploaded file.
        if (!isViewMode) {
            setUploadPanelToStarState();
            Jzvd.releaseAllVideos();
        }
    }

    public void notExistDefVideo() {
        // Used when the response has no data. The video is hidden and the screen switches straight
        // to edit mode so a message can be created.
        containerDefVideoRL.setVisibility(View.GONE);
        defVideo.setVisibility(View.GONE);
        viewCommentTV.setText(getResources().getString(R.string.videoNotAddedYet));
        setEditMode();
    }

    @Override
    public void setData(DeffMessResponce defMessResponce) {
        // Any exception while filling the views is logged, and the views stay as far as they got.
        try {
            if (defMessResponce.getData() != null) {
                setDeffMessResponce(defMessResponce);
                // The base name is the English comment, and it is also the text view mode shows.
                englishComment = defMessResponce.getData().getName();
                viewCommentTV.setText(englishComment);
                try {
                    // The first translation, if there is one, becomes the French comment. With
                    // none, frenchComment keeps its earlier value.
                    frenchComment = defMessResponce.getData().getVideo_translates().get(0).getName();
                }catch (Exception ignored){}
                // A message without a video path shows the no-video text. The thumbnail is still
                // loaded below.
                if (defMessResponce.getData().getPath() != null) {
                    containerDefVideoRL.setVisibility(View.VISIBLE);
                    defVideo.setVisibility(View.VISIBLE);
                    haveNotVidTV.setVisibility(View.GONE);
                    // The listener reads the path and thumbnail from this response at click time.
                    defVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), PlayerActivity.class)
                                    .putExtra("videoUrl", defMessResponce.getData().getPath())
                                    .putExtra("thumbnailUrl", defMessResponce.getData().getThumbnail()));
                        }
                    });
                }
                else {
                    containerDefVideoRL.setVisibility(View.GONE);
                    haveNotVidTV.setVisibility(View.VISIBLE);
                }
                // The thumbnail is scaled to fit inside a square of STATIC_BIG_SIZE on each side,
                // keeping its aspect ratio.
                Picasso.get()
                        .load(defMessResponce.getData().getThumbnail())
                        .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                        .centerInside()
                        .into(defVideo);
            } else {
                notExistDefVideo();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @OnClick(R.id.editDefMessage)
    public void changeMode() {
        // Toggles between the modes unless a file is being handled, in which case only a toast
        // appears. Each toggle shows the host header and resets the language slot to English.
        if (!isLoading) {
            if (isViewMode) {
                ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();
                // setEditMode fills the field from the loaded message's name rather than from
                // englishComment. Because checkedPosition is set to 0 right after, the debounced
                // store a second later puts that text in the English slot.
                setEditMode();
                checkedPosition = 0;
            } else {
                ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();
                setViewMode();
                checkedPosition = 0;
            }
        } else {
            super.showToast(getResources().getString(R.string.videoNotAddedYet));
        }

    }

    public void setEditModeInform() {
        // Edit mode always opens on the English comment.
        setEnglishComment();
    }

    public void setComment(String comment, String language) {
        // Any error from setting the two views is swallowed.
        try {
            languageTV.setText(language);
            defVidCommentET.setText(comment);
        } catch (Exception exception) {

        }
    }

    public void setEnglishComment() {
        // With no loaded message the field keeps its current text, and only the label changes.
        if (getDeffMessResponce() != null) {
            try {
                defVidCommentET.setText(getDeffMessResponce().getData().getName());
            } catch (Exception ignored) {
            }

        }
        languageTV.setText(getResources().getString(R.string.english));
    }

    public void setFrenchComment() {
        // Reads the first translation's name, matching the slot setData fills frenchComment from.
        // Without a loaded message only the label changes.
        if (getDeffMessResponce() != null) {
            try {
                defVidCommentET.setText(getDeffMessResponce().getData().getVideo_translates().get(0).getName());
            } catch (Exception ignored) {
            }

        }
        languageTV.setText(getResources().getString(R.string.franch));
    }

    @OnClick(R.id.choseFileVideo)
    public void chooseDefVideFile() {
        //Analytics
        CustomEvents.generalEvent(getActivity(), "default_message_choose_video_clc");
        // The result arrives at onActivityResult with REQ_CODE_DEF_MESS. It is started from the
        // activity, so the host activity has to pass the result on to this fragment.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        Objects.requireNonNull(getActivity()).startActivityForResult(Intent.createChooser(intent, "Select VideoDB"), StaticNames.REQ_CODE_DEF_MESS);
    }

    @OnClick(R.id.cancelEditMessage)
    public void turnOffEditMode() {
        // Leaves edit mode without saving. setViewMode resets the upload panel, which drops any
        // uploaded file.
        if (!isLoading) {
            setViewMode();
        } else {
            super.showToast(getResources().getString(R.string.videoNotAddedYet));
        }
    }

    public void setEditMode() {
        editModeLL.setVisibility(View.VISIBLE);
        viewModeLL.setVisibility(View.GONE);
        isViewMode = false;
        // The layouts are swapped and isViewMode is cleared before the field is filled with the
        // English comment.
        setEditModeInform();
    }


    public void setViewMode() {
        // The upload panel is reset first, which cancels any upload and clears the uploaded file,
        // and only then are the layouts swapped.
        setUploadPanelToStarState();
        editModeLL.setVisibility(View.GONE);
        viewModeLL.setVisibility(View.VISIBLE);
        isViewMode = true;
    }

    public DeffMessResponce getDeffMessResponce() {
        return deffMessResponce;
    }

    public void setDeffMessResponce(DeffMessResponce defMessResponce) {
        this.deffMessResponce = defMessResponce;
    }

    public void showError(String error) {
        Log.e(TAG, String.valueOf(error));
    }

    @OnClick(R.id.saveChangesEditModeButton)
    public void updateDeffMess() {
        //Analytics
        CustomEvents.generalEvent(getActivity(), "default_message_save_clc");
        if (!isLoading) {
            // The field's text is stored first, as the debounced listener may not have stored it yet.
            storeComment(defVidCommentET.getText().toString());
            // The id comes from the loaded message. Without one, the text is sent with a null id.
            if (getDeffMessResponce() != null) {
                // Both comments go in one request. The video, if there is one, is sent only after
                // successChangeText.
                deffMessPresenter.changeDeffMess(new DeffTextReq(String.valueOf(getDeffMessResponce().getData().getId()), englishComment, frenchComment));
            } else {
                deffMessPresenter.changeDeffMess(new DeffTextReq(null, englishComment, frenchComment));
            }
        } else {
            super.showToast(getResources().getString(R.string.videoNotAddedYet));
        }
    }

    public void setMediaPanelSuccessColor() {
        progressPanelLL.setBackgroundColor(getResources().getColor(R.color.colorGreen));
    }

    public void setMediaPanelErrorColor() {
        progressPanelLL.setBackgroundColor(getResources().getColor(R.color.colorRed));
    }

    public void setMediaPanelStartColor() {
        progressPanelLL.setBackgroundColor(getResources().getColor(R.color.colorProgressBackground));
    }

    public void showProgressUploadPanel() {
        progressPanelLL.setVisibility(View.VISIBLE);
    }

    public void hideoProgressUploadPanel() {
        progressPanelLL.setVisibility(View.GONE);
    }

    public void showSuccesUploadImg() {
        successImg.setVisibility(View.VISIBLE);
    }

    public void hideProcessUploadImg() {
        successImg.setVisibility(View.GONE);
    }

    public void setTextRemoveFile() {
        cancelProcessingTV.setText(getResources().getString(R.string.removeFile));
    }

    public void hideProcessBar() {
        progressUpload.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Must match the code used in chooseDefVideFile.
            if (requestCode == StaticNames.REQ_CODE_DEF_MESS) {
                // Set before the path is resolved, so saving and mode changes stay blocked until
                // the lookup or upload ends.
                isLoading = true;
                // FileHelper turns the picked content into a file name and path, or reports an
                // error.
                FileHelper.getFilePath(getActivity(), data, new FileHelper.FilePathStatus() {

                    @Override
                    public void success(String fileName, String filePath) {
                        try {
                            fileNameUpload.setText(fileName);
                            showProgressUploadPanel();
                            // Only the two panel-state helpers post their view changes with
                            // runOnUiThread. The other view calls in these callbacks run directly.
                            uploadFilesProcessing.uploadVideo(filePath, new UploadFilesProcessing.Status() {
                                @Override
                                public void onError(String e) {
                                    setUploadPanelToStarState();
                                    showError(e);
                                    isLoading = false;
                                }

                                @Override
                                public void onSuccess(UploadVideoResponse uploadVideoResponse) {
                                    // The response is kept until successChangeText sends it or a
                                    // panel reset clears it.
                                    setCommentMediaFile(uploadVideoResponse);
                                    isUploadFile = true;
                                    setUploadPanelToSuccessState();
                                    isLoading = false;
                                }

                                @Override
                                public void process(long progress) {
                                    // The long progress value is narrowed to int for the bar.
                                    progressUpload.setProgress((int) progress);
                                }
                            });

                        } catch (Exception e) {
                            // If starting the upload throws, the error is logged, the panel is
                            // reset and the loading block is released.
                            showError(e.getMessage());
                            setUploadPanelToStarState();
                            isLoading = false;
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // When the path lookup fails, the error is logged and shown as a toast.
                        // The upload panel was never opened.
                        showError(error);
                        isLoading = false;
                        DeffMessageFragment.super.showToast(error);
                    }
                });
            }
        }
    }

    public void setUploadPanelToSuccessState() {
        // The cancel label becomes the remove-file text, and the progress bar gives way to the
        // success image on a green panel.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTextRemoveFile();
                hideProcessBar();
                showSuccesUploadImg();
                setMediaPanelSuccessColor();
            }
        });
    }

    public void setUploadPanelToStarState() {
        // Hides the panel and restores its start look, drops the uploaded file, calls cancelUpload
        // and App.recreateRetrofit, and shows the no-internet state when offline.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideoProgressUploadPanel();
                showProgressBar();
                setMediaPanelStartColor();
                hideProcessUploadImg();
                clearCommentMediaFile();
                // Called on every reset whether or not an upload is running, including the
                // setViewMode call made on each resume in view mode.
                uploadFilesProcessing.cancelUpload();
                App.recreateRetrofit();
                if (!Utils.isOnline(Objects.requireNonNull(getActivity()))) {
                    Log.e(TAG, "no internet");
                    noInternet();
                }
            }
        });

    }

    @OnClick(R.id.cancelProcessing)
    public void cancelUploadCommentMedia() {
        //Analytics
        CustomEvents.generalEvent(getActivity(), "default_message_cancel_clc");
        // An unfinished upload is cancelled, while after a finished one only the flag is cleared.
        // Either way the panel returns to its start look and the uploaded file is dropped, so a
        // later save sends text only. Unlike setUploadPanelToStarState, this neither rebuilds
        // Retrofit nor checks connectivity.
        if (!isUploadFile) {
            uploadFilesProcessing.cancelUpload();
        } else {
            isUploadFile = false;
        }
        hideoProgressUploadPanel();
        showProgressBar();
        setMediaPanelStartColor();
        hideProcessUploadImg();
        clearCommentMediaFile();
        isLoading = false;
    }

    public void showProgressBar() {
        progressUpload.setVisibility(View.VISIBLE);
    }

    public UploadVideoResponse getCommentMediaFile() {
        return commentMediaFile;
    }

    public void setCommentMediaFile(UploadVideoResponse commentMediaFile) {
        this.commentMediaFile = commentMediaFile;
    }

    public void clearCommentMediaFile() {
        setCommentMediaFile(null);
    }

    @Override
    public void successChangeText() {
        // With no uploaded video, go straight back to view mode. Otherwise the video is saved
        // next, with a null id when no message was loaded.
        if (getCommentMediaFile() == null) {
            // isViewMode is set first, so the direct onResume call resets the state, fetches the
            // saved message and switches to view mode.
            isViewMode = true;
            onResume();
        } else {
            // The id falls back to null when no message was loaded. The other fields come from the
            // original entry of the upload response.
            deffMessPresenter.changeDeffVid(new DeffVidReq(
                    getDeffMessResponce() != null ? String.valueOf(getDeffMessResponce().getData().getId()) : null,
                    getCommentMediaFile().getOriginal().getName(),
                    getCommentMediaFile().getOriginal().getFull_name(),
                    getCommentMediaFile().getOriginal().getName_without_storage(),
                    getCommentMediaFile().getOriginal().getDisk()
            ));
        }
    }

    @Override
    public void successChangeVideo() {
        // As in successChangeText, setting isViewMode before calling onResume makes it reload the
        // message and show view mode.
        isViewMode = true;
        onResume();
    }
}
