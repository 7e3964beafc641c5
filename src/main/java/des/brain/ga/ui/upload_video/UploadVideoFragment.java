/*
 * Runs the screen where a user picks one or two videos, chooses recipients and writes a comment,
 * then hands the upload to VideoPresenter's queue, with a card payment step for players who are
 * not in free mode. The stored role picks the branch: non-player roles queue at once, with a
 * warning first on slow or absent networks, while players either queue a free video or fetch saved
 * cards, choose or add one and start a transaction through PaymentCoreV2. Video picking runs
 * through a storage permission check, a picker started by showPermissionGranted and
 * onActivityResult, which also receives payment results and queues the video with or without a
 * payment id. Shared fields such as pathToVideos, curActiveVideoBtn, isPlayerFreeMode,
 * listChoseCard and isShowPopUp carry state between these steps. The ButterKnife binding and
 * presenter setup in onCreateView must run before any handler.
 */
package des.brain.ga.ui.upload_video;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.stripe.android.model.Card;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.Source;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;
import com.yash.tongaonkar.multiselectspinner.MultiSelectSpinner;

import des.brain.ga.R;
import des.brain.ga.model.payment.SourcesTMP;
import des.brain.ga.model.paymentV2.SuccessPayment;
import des.brain.ga.model.paymentV2.card_list.CreditCard;
import des.brain.ga.model.paymentV2.card_list.Data;
import des.brain.ga.model.video.DataObj;
import des.brain.ga.model.video.PeopleResponse;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.ProgressRequestBody;
import des.brain.ga.utils.StaticNames;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.permissions.uploadVid.UploadVideoBackgroundThreadPermissionListener;
import des.brain.ga.utils.permissions.uploadVid.UploadVideoErrorListener;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import static android.app.Activity.RESULT_OK;

public class UploadVideoFragment extends Fragment implements VideoViewI, ProgressRequestBody.UploadCallbacks {

    private static String TAG = "UploadVideoFragment";
    @BindView(R.id.saveCardCB)
    CheckBox saveCardCB;
    @BindView(R.id.cardNameET)
    EditText cardNameET;
    @BindView(R.id.bg_loading_v)
    RelativeLayout bgLoadingRV;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.header)
    TextView headerTV;
    @BindView(R.id.mainTetcherImg)
    ImageView mainTetcherImgIV;
    @BindView(R.id.infAboutSendVideo)
    TextView infAboutSendVideoTV;
    @BindView(R.id.view_example)
    TextView view_exampleBTN;
    @BindView(R.id.mainTetcherInfo)
    TextView mainTetcherInfoTV;
    @BindView(R.id.descibe)
    TextView descibeTV;
    @BindView(R.id.comment)
    EditText commentET;
    @BindView(R.id.peoples)
    TextView peoplesTV;
    @BindView(R.id.textPeopleEmpty)
    TextView textPeopleEmptyTV;
    @BindView(R.id.optionSpinner)
    MultiSelectSpinner multiSelectSpinner;
    @BindView(R.id.chose_video1)
    TextView chose_videoTV1;
    @BindView(R.id.chose_video2)
    TextView chose_videoTV2;
    @BindView(R.id.progress)
    RelativeLayout progressBg;
    @BindView(R.id.procentsTV)
    TextView procentsTV;
    @BindView(R.id.Bar1)
    ProgressBar bar;
    @BindView(R.id.paymentBg)
    RelativeLayout paymentBg;
    @BindView(R.id.card_input_widget)
    CardInputWidget cardInputWidget;
    @BindView(R.id.addCardPanel)
    RelativeLayout addCardPanelRL;
    @BindView(R.id.cardRV)
    RecyclerView cardRV;
    /**
     * Chosen video paths: index 0 holds the front video and index 1 the optional back video, both
     * filled by distributorVideoPath; clearView swaps in a new list, while clearVideoList empties
     * this one in place.
     */
    List<String> pathToVideos;
    /**
     * Records which picker button started the pending pick, as the literal text that
     * distributorVideoPath's switch compares against.
     */
    String curActiveVideoBtn;
    VideoViewPresenter videoViewPresenter;
    private AdapterCards adapterCards;
    private VideoPresenter videoPresenter;
    private List<Object> selectedUser;
    private PermissionListener cameraPermissionListener;
    private PermissionRequestErrorListener errorListener;
    private KProgressHUD hud;
    /**
     * Card rows for the choose-card pop-up, rebuilt by createCreditCardList; when card ids are
     * distinct, at most one row is checked, and confirmPaymentPlayer pays with the first checked
     * one.
     */
    private List<SourcesTMP> listChoseCard;
    /**
     * Shared by both pop-ups: every show sets it and every hide clears it, and
     * onBackPressedFragment reads it to decide whether back closes a pop-up or leaves the screen.
     */
    private boolean isShowPopUp = false;
    boolean isAuth = false;
    /**
     * Set by setUnPayedMode and cleared by setPayMode; when true, a player's upload is queued as a
     * free video instead of going to card selection.
     */
    boolean isPlayerFreeMode = false;

    @OnClick(R.id.view_example)
    public void viewIntroduceVideo() {
        CustomEvents.generalEvent(getActivity(), "upload_vid_exmp_vid_clc");
        startActivity(new Intent(getActivity(), PlayerActivity.class).putExtra("isRawVideo", true)
                .putExtra("videoRaw", R.raw.tutorial));
    }

    @OnClick(R.id.cancelCardBtn)
    public void cancelAddNewCardAction() {

        CustomEvents.generalEvent(getActivity(), "upload_vid_pop_add_a_card_cancel_clc");
        hideAddNewCardPopUp();

    }

    @OnClick(R.id.addNewCardBtn)
    public void addNewCardBtn() {
        // Offline taps only get a toast, and the choose-card pop-up stays open.
        if (Utils.isOnline(getActivity())) {
            CustomEvents.generalEvent(getActivity(), "upload_vid_pop_choose_card_add_card_clc");
            // The choose-card pop-up must be hidden before the add-card one is shown, because both
            // write isShowPopUp; in the reverse order the flag would end false while a pop-up is
            // visible, and back would leave the screen.
            hideChoseCardPopUp();
            showAddNewCardPopUp();
        } else {
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.pleaseCheckInternet), Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.cancelPayment)
    public void cancelPayment() {
        CustomEvents.generalEvent(getActivity(), "upload_vid_pop_choose_card_cancel_clc");
        hideChoseCardPopUp();
    }

    @OnClick(R.id.createCardBtn)
    public void createNewCard() {
        if (Utils.isOnline(getActivity())) {
            CustomEvents.generalEvent(getActivity(), "upload_vid_pop_add_a_card_cont_clc");
            // getCard returns null when the widget input does not form a complete card, which
            // sends the flow to the no-card dialog below.
            Card card = cardInputWidget.getCard();
            boolean isSaveCard = saveCardCB.isChecked();
            String nameCard = "";

            // If reading the name throws, the name stays empty and the transaction still starts.
            try {
                nameCard = cardNameET.getText().toString();
            } catch (Exception e) {
            }

            if (card != null) {

                showLoading();
                // The widget itself is handed to the payment core. Success does nothing here, and
                // the add-card pop-up is closed right after the start without waiting for the
                // outcome; on error the HUD is hidden and showError resets the form and both
                // pop-ups.
                videoPresenter.getPaymentCoreV2().startTransactionWithNewCard(cardInputWidget, isSaveCard, nameCard, new PaymentCoreV2.TransactionView() {
                    @Override
                    public void successCreate() {
                    }

                    @Override
                    public void error() {
                        hideLoading();
                        showError("Cant start transaction");
                        Log.e(TAG, "error startTransactionWithNewCard");
                    }
                });
                hideAddNewCardPopUp();

            } else {
                createVideoPlayerWithoutCards();
            }
        } else {
            // When offline, the card form is closed and the user is offered the option of queuing
            // the video unpaid.
            hideAddNewCardPopUp();
            createVideoPlayerWithoutCards();
        }
    }

    @Override
    public void createVideoPlayerWithoutCards() {
        Log.e("CreateVideo", "Create Video without card!");
        // Confirming queues the video with no payment id and returns home. Declining resets the
        // form, chosen videos included.
        videoViewPresenter.showDialog(getActivity(), getResources().getString(R.string.information), getResources().getString(R.string.awaitingPayment), new VideoViewPresenter.DialogListener() {
            @Override
            public void onPositive() {
                createVideoForPlayer(null);
                clearView();
                homeActivity();
            }

            @Override
            public void onNegative() {
                clearView();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The HUD belongs to this screen, so it is dismissed on leaving; any exception from doing
        // so is ignored.
        try {
            hideLoading();
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.launchHomeActivity)
    public void launchHomeAction() {
        CustomEvents.generalEvent(getActivity(), "upload_vid_cancel_btn_clc");
        homeActivity();
    }

    public void setContent() {
        try {
            // Only the player and trainer roles change the texts; any other role keeps the
            // layout's own texts. The trainer branch also hides the teacher image, info text,
            // example button and teacher info. Any exception is swallowed and leaves the remaining
            // views unchanged.
            if (HawkUtils.get_string_hawk("role").equals("player")) {

                headerTV.setText(getResources().getString(R.string.getProffVideoFeedback));
                peoplesTV.setText(getResources().getString(R.string.selectAproffTrainer));
                descibeTV.setText(getResources().getString(R.string.addAcommentTotheTeacher));

            } else if (HawkUtils.get_string_hawk("role").equals("trainer")) {
                headerTV.setText(getResources().getString(R.string.sendProffVid));
                peoplesTV.setText(getResources().getString(R.string.selectPlayers));
                descibeTV.setText(getResources().getString(R.string.addCommentToPlayer));

                mainTetcherImgIV.setVisibility(View.GONE);
                infAboutSendVideoTV.setVisibility(View.GONE);
                view_exampleBTN.setVisibility(View.GONE);
                mainTetcherInfoTV.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void uploadNonAuthVideo() {
        // Confirming queues the chosen paths and comment through addNonAuthVideo, which takes no
        // recipients or uuid, and goes home from its callback; declining resets the form.
        videoViewPresenter.showDialog(getActivity(), getResources().getString(R.string.information), getResources().getString(R.string.infMess2), new VideoViewPresenter.DialogListener() {
            @Override
            public void onPositive() {
                videoPresenter.addNonAuthVideo(pathToVideos, commentET.getText().toString(), () -> homeActivity());
            }

            @Override
            public void onNegative() {
                clearView();
            }
        });
    }

    @OnClick(R.id.uploadVideo)
    public void uploadVideo() {
        try {
            scrollUp();
            // Read fresh on each tap; for players this is the single preselected entry from
            // setConstantData.
            selectedUser = multiSelectSpinner.getSelectedObjects();
            // Videos are checked before the selection, so when neither is set, the missing-file
            // toast is the one shown.
            if (pathToVideos.size() > 0) {
                Log.e("list", String.valueOf(pathToVideos));
                if (selectedUser.size() > 0) {
                    CustomEvents.generalEvent(getActivity(), "upload_vid_next_btn_clc");
                    if (!HawkUtils.get_string_hawk("role").equals("player")) {
                        // For non-player roles, only the E and 2G network classes count as slow
                        // and need confirmation; 3G counts as slow only in the player branch
                        // below.
                        if (Utils.getNetworkClass(getActivity()).equals("E") || Utils.getNetworkClass(getActivity()).equals("2G")) {
                            videoViewPresenter.showDialog(getActivity(), getResources().getString(R.string.information), getResources().getString(R.string.infMess1), new VideoViewPresenter.DialogListener() {
                                @Override
                                public void onPositive() {
                                    createVideoForTeacher();
                                    clearView();
                                    homeActivity();
                                }

                                @Override
                                public void onNegative() {
                                    clearView();
                                }
                            });
                        } else {
                            if (!Utils.isOnline(getActivity())) {
                                videoViewPresenter.showDialog(getActivity(), getResources().getString(R.string.information), getResources().getString(R.string.infMess1), new VideoViewPresenter.DialogListener() {
                                    @Override
                                    public void onPositive() {
                                        createVideoForTeacher();
                                        clearView();
                                        homeActivity();
                                    }

                                    @Override
                                    public void onNegative() {
                                        clearView();
                                    }
                                });
                            } else {
                                // Online on a faster network, the video is queued at once.
                                // createVideoForTeacher must run before clearView, because
                                // clearView replaces pathToVideos and empties the comment that it
                                // reads.
                                createVideoForTeacher();
                                clearView();
                                homeActivity();
                            }
                        }
                    } else if (selectedUser != null) {

                        if (HawkUtils.get_string_hawk("role").equals("player")) {
                            // A player may address one trainer only.
                            if (selectedUser.size() > 1) {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.youCanChoose), Toast.LENGTH_SHORT).show();
                            } else {

                                // Free mode queues with the free flag, then stores 0 under
                                // free_video before resetting the form and going home.
                                if (isPlayerFreeMode) {
                                    createVideoForPlayerFree();
                                    HawkUtils.save_int_hawk("free_video", 0);
                                    clearView();
                                    homeActivity();
                                } else {
                                    if (Utils.isOnline(getActivity())) {


                                        Log.e("internet", Utils.getNetworkClass(getActivity()));

                                        // Players treat E, 2G and 3G as slow and must confirm
                                        // first; confirming goes on to fetch the saved cards, and
                                        // declining resets the form.
                                        if (Utils.getNetworkClass(getActivity()).equals("E") ||
                                                Utils.getNetworkClass(getActivity()).equals("2G") ||
                                                Utils.getNetworkClass(getActivity()).equals("3G")) {

                                            videoViewPresenter.showDialog(getActivity(), getResources().getString(R.string.information), getResources().getString(R.string.infMess1), new VideoViewPresenter.DialogListener() {
                                                @Override
                                                public void onPositive() {
                                                    videoPresenter.getCreditCards();
                                                }

                                                @Override
                                                public void onNegative() {
                                                    clearView();
                                                }
                                            });

                                        } else {
                                            videoPresenter.getCreditCards();

                                        }

                                    } else {
                                        // An offline player may still queue the video with no
                                        // payment id.
                                        videoViewPresenter.showDialog(getActivity(), getResources().getString(R.string.information), getResources().getString(R.string.infMess1), new VideoViewPresenter.DialogListener() {
                                            @Override
                                            public void onPositive() {

                                                createVideoForPlayer(null);
                                                clearView();
                                                homeActivity();

                                            }

                                            @Override
                                            public void onNegative() {
                                                clearView();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (HawkUtils.get_string_hawk("role").equals("player")) {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.selectTrainer), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.selecPlayer), Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.youForgetToUploadFile), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception in this flow is only logged, so the tap then shows no visible effect.
            Log.e("UploadVideoFragment", "Exception", e);
        }

    }

    @Override
    public void homeActivity() {
        ((MainActivity) getActivity()).setHomeFragment();

    }

    @Override
    public void clearVideoList() {
        // Used after an oversized pick to drop every chosen path, the front video included.
        pathToVideos.clear();
    }

    @OnClick(R.id.confirmPayment)
    public void confirmPaymentPlayer() {

        CustomEvents.generalEvent(getActivity(), "upload_vid_pop_conf_payment_clc");
        String idCard = null;
        // Takes the first checked row; listChoseCard must already have been built by
        // createCreditCardList when the choose-card pop-up was filled.
        for (SourcesTMP card : listChoseCard) {
            if (card.isIs_checked()) {
                idCard = card.getId();
                break;
            }
        }
        // When no row is checked, because the user toggled the selection off, the flow falls back
        // to the unpaid dialog.
        if (idCard == null) {
            createVideoPlayerWithoutCards();
        } else {
            Log.e("CreateVideo", "Create Video with saved card!");
            showLoading();
            // The HUD stays up until error() hides it, onPause runs, or a result with request code
            // 50000 reaches onActivityResult.
            videoPresenter.getPaymentCoreV2().startTransactionWithSavedCard(idCard, new PaymentCoreV2.TransactionView() {
                @Override
                public void successCreate() {
                }

                @Override
                public void error() {
                    hideLoading();
                    Log.e(TAG, "error startTransactionWithSavedCard");
                }
            });
            hideChoseCardPopUp();

        }
        clearCardInf();

    }

    @Override
    public void clearCardInf() {
    }

    /**
     * Returns true when no pop-up is open, so the caller handles back itself; otherwise both
     * pop-ups are closed and false marks the press as consumed.
     */
    public boolean onBackPressedFragment() {
        if (!isShowPopUp) {
            return true;
        }
        hideAddNewCardPopUp();
        hideChoseCardPopUp();
        isShowPopUp = false;
        return false;
    }

    public void createVideoForTeacher() {
        String[] listUserId = videoPresenter.getChosenUser(multiSelectSpinner.getSelectedObjects());
        // Only this creator passes true as the boolean argument. All three creators share the uuid
        // made in onCreateView, the ids of the current spinner selection and the current comment.
        videoPresenter.addVideoToQueue(uuid, listUserId, pathToVideos, commentET.getText().toString(), true, null, 0, null);
    }

    /**
     * idPayment is null when the video is queued unpaid and the PaymentIntent id after a
     * successful payment. The analytics event tells a single video from a front-and-back pair, and
     * any other list size sends no event.
     */
    public void createVideoForPlayer(String idPayment) {
        if (pathToVideos.size() == 1) {
            CustomEvents.generalEvent(getActivity(), "upload_vid_upload_front_video_clc");
        } else if (pathToVideos.size() == 2) {
            CustomEvents.generalEvent(getActivity(), "upload_vid_upl_front_and_back_vid_clc");
        }
        String[] listUserId = videoPresenter.getChosenUser(multiSelectSpinner.getSelectedObjects());
        videoPresenter.addVideoToQueue(uuid, listUserId, pathToVideos, commentET.getText().toString(), false, null, 0, idPayment);

    }

    public void createVideoForPlayerFree() {
        String[] listUserId = videoPresenter.getChosenUser(multiSelectSpinner.getSelectedObjects());
        // The int argument 1 is passed only from this free path; the paid and teacher creators
        // pass 0.
        videoPresenter.addVideoToQueue(uuid, listUserId, pathToVideos, commentET.getText().toString(), false, null, 1, null);

    }

    @Override
    public void showLoading() {
        // hud is created in onCreateView, so the null check covers calls made before that, and the
        // isShowing check keeps repeated calls from showing it twice.
        try {
            if (!(hud == null)) {
                if (!hud.isShowing()) {
                    hud.show();
                }
            }
        } catch (Exception e) {
        }
    }

    public void scrollUp() {
        // Posted so it runs after pending layout: it scrolls to the top, asks the MainActivity
        // host to expand its app bar, then scrolls to 0 again after that request.
        nestedScrollView.post(() -> {
            nestedScrollView.fullScroll(View.FOCUS_UP);
            nestedScrollView.scrollTo(0, 0);
            ((MainActivity) Objects.requireNonNull(getActivity())).appBarSetExpanded();
            nestedScrollView.scrollTo(0, 0);
        });
    }

    @Override
    public void hideLoading() {
        try {
            if (!(hud == null)) {
                if (hud.isShowing()) {
                    hud.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Made once per onCreateView and passed to every addVideoToQueue call, so every video queued
     * from one view instance carries the same value.
     */
    private String uuid = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_upload_video_upd, container, false);
        // Binding must come before any use of the bound views, both below and in every handler.
        ButterKnife.bind(this, root);
        isAuth = !(HawkUtils.get_string_hawk("access_token") == null);
        uuid = UUID.randomUUID().toString();
        CustomEvents.generalEvent(getActivity(), "upload_vid_view");
        // The HUD, permission listeners and both presenters are created here; the handlers and
        // callbacks that use them depend on this having run.
        hud = Utils.getKProgressHUD(getActivity());
        cameraPermissionListener = new UploadVideoBackgroundThreadPermissionListener(this);
        errorListener = new UploadVideoErrorListener();
        videoViewPresenter = new VideoViewPresenter(getActivity());
        pathToVideos = new ArrayList<>();
        videoPresenter = new VideoPresenter(this, getActivity());
        // Players get a fixed single recipient, and the presenter is asked about free-video access
        // and about free or paid mode; other roles show the recipients label and load the list
        // from the presenter.
        if (HawkUtils.get_string_hawk("role").equals("player")) {
            videoPresenter.updAccessToFreeVideo();
            videoPresenter.setFreeModeOrPay();
            setConstantData();

        } else {
            peoplesTV.setVisibility(View.VISIBLE);
            videoPresenter.getPeoples();

        }
        Utils.getNetworkClass(getActivity());
        setContent();

        // Let the comment field scroll itself once it grows past four lines
        commentET.setOnTouchListener((v, event) -> {
            Log.e("Tag", "line count: " + commentET.getLineCount());
            // Past four lines the parent is told not to intercept, so drags scroll the text inside
            // the field rather than the scroll view; ACTION_UP hands interception back. Returning
            // false leaves the EditText's own touch handling in place.
            if (commentET.getLineCount() > 4) {

                v.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

            }
            return false;

        });
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        return root;
    }

    private static final int REQUEST_TAKE_GALLERY_VIDEO = 11;


    public void setConstantData() {


        // The spinner is hidden and disabled but still holds one entry with index 0 selected, so
        // uploadVideo reads that fixed recipient for players.
        multiSelectSpinner.setVisibility(View.GONE);
        textPeopleEmptyTV.setVisibility(View.GONE);
        list.clear();
        list.add(new DataObj("103", "Alex Martin", "teacher"));
        multiSelectSpinner.setItems(list, "name");
        multiSelectSpinner.setSelection(0);
        multiSelectSpinner.setEnabled(false);

    }

    /**
     * Backing items of the spinner, refilled by both setConstantData and setData.
     */
    List<Object> list = new ArrayList<>();

    @Override
    public void setData(PeopleResponse datat) {
        List<DataObj> arrPerson = new ArrayList<>();
        // Each shown name is the name plus a space plus the surname; when the profile lookup
        // throws, the surname stays empty, so "Sam" becomes "Sam " with a trailing space.
        for (DataObj data : datat.getData()) {
            String surname = "";
            try {
                surname = data.getProfile().getSurname();
            } catch (Exception e) {
            }
            arrPerson.add(new DataObj(data.getId(), data.getName() + " " + surname, data.getType()));
        }
        Collator instance = Collator.getInstance(new Locale("en", "fr", "ru"));


        instance.setStrength(Collator.PRIMARY);
        // The order comes from DataObj's own natural ordering.
        Collections.sort(arrPerson);

        // An empty response hides the spinner and shows the reload hint in its place.
        if (arrPerson.size() > 0) {

            multiSelectSpinner.setVisibility(View.VISIBLE);
            textPeopleEmptyTV.setVisibility(View.GONE);

            // The shared list that also backs setConstantData is refilled, so a new view or a
            // reload lists each person once.
            list.clear();
            for (DataObj data : arrPerson) {
                list.add(new DataObj(data.getId(), data.getName(), data.getType()));
                Log.e("Peoples", "data.getName() = " + data.getName() + "   data.getType() === " + data.getType());
            }
            // The "name" field of each entry is the text the spinner shows.
            multiSelectSpinner.setItems(list, "name");
        } else {
            multiSelectSpinner.setVisibility(View.GONE);
            textPeopleEmptyTV.setVisibility(View.VISIBLE);
            textPeopleEmptyTV.setText(getResources().getString(R.string.tryToreload));
        }
    }


    @Override
    public void showErrorForPeoples(String message) {
        multiSelectSpinner.setVisibility(View.GONE);
        textPeopleEmptyTV.setVisibility(View.VISIBLE);
        textPeopleEmptyTV.setText(message);
    }

    @Override
    public void setPayMode() {
        // In paid mode the example button is hidden, and clearing isPlayerFreeMode sends the next
        // player upload to card selection.
        view_exampleBTN.setVisibility(View.GONE);
        isPlayerFreeMode = false;
        infAboutSendVideoTV.setText(getResources().getString(R.string.upload_vid_inf_teatcher_2_2));
    }

    @Override
    public void setUnPayedMode() {
        // In free mode the example button is shown, and setting isPlayerFreeMode makes the next
        // player upload skip payment.
        view_exampleBTN.setVisibility(View.VISIBLE);
        isPlayerFreeMode = true;
        infAboutSendVideoTV.setText(getResources().getString(R.string.upload_vid_inf_teatcher_2_1));
    }

    @Override
    public void showError(String message) {
        // The form is reset and both pop-ups are closed before the toast, so an error leaves the
        // user with an empty form. If the toast via getContext throws, a generic connectivity
        // message is tried through getActivity.
        clearView();
        hideAddNewCardPopUp();
        hideChoseCardPopUp();
        try {
            Toast.makeText(getContext(), message,
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.pleaseCheckInternet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideChoosePeoples() {

        textPeopleEmptyTV.setVisibility(View.VISIBLE);
        multiSelectSpinner.setVisibility(View.GONE);


    }

    @Override
    public void setCreditCard(CreditCard card) {

        CustomEvents.generalEvent(getActivity(), "upload_vid_pop_choose_card_view");
        createCreditCardList(card);
    }

    @Override
    public void createNewCreditCard() {
        showAddNewCardPopUp();
    }

    @Override
    public void payFromNewCardNotSave(Token token, String nameCard) {
        // Only logs; no video is queued from this callback.
        Log.e("CreateVideo", "Create Video without saved card!");
    }

    @Override
    public void payFromNewCardSave(Source source, String nameCard) {

        Log.e("CreateVideo", "Create Video and save card!");

    }


    public void showAddNewCardPopUp() {
        CustomEvents.generalEvent(getActivity(), "upload_vid_pop_add_a_card_view");
        isShowPopUp = true;
        addCardPanelRL.setVisibility(View.VISIBLE);
    }

    public void hideAddNewCardPopUp() {
        isShowPopUp = false;
        addCardPanelRL.setVisibility(View.GONE);
    }

    /**
     * The two labels, the chosen videos and the comment are reset; the recipient selection stays
     * as it is. A new list is taken, so a queue write still reading the old one keeps its paths.
     * Exceptions are swallowed because getResources throws when the fragment is detached.
     */
    public void clearView() {
        pathToVideos = new ArrayList<>();
        try {
            setInfVideo1(getResources().getString(R.string.upload_video1));
            setInfVideo2(getResources().getString(R.string.upload_video1));
            commentET.setText("");

        } catch (Exception e) {

        }
    }

    @OnClick(R.id.chose_video1)
    public void chose_video_btn1() {
        CustomEvents.generalEvent(getActivity(), "upload_vid_front_video_clc");
        // Must be set before the pick starts, because distributorVideoPath reads it when the
        // result returns. Dexter runs the check on a new thread with onSameThread, so the listener
        // is called on that background thread, not the UI thread.
        curActiveVideoBtn = "R.id.chose_video1";
        new Thread(() -> Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(cameraPermissionListener)
                .withErrorListener(errorListener)
                .onSameThread()
                .check()).start();
    }

    @OnClick(R.id.chose_video2)
    public void chose_video_btn2() {
        // A back video needs a front video first; without one, only a warning dialog appears and
        // no pick starts.
        if (pathToVideos.size() == 0) {
            videoViewPresenter.showDialog(getActivity(), getResources().getString(R.string.warning), getResources().getString(R.string.youMustAddFV));
        } else {
            CustomEvents.generalEvent(getActivity(), "upload_vid_back_video_clc");
            curActiveVideoBtn = "R.id.chose_video2";
            new Thread(() -> Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(cameraPermissionListener)
                    .withErrorListener(errorListener)
                    .onSameThread()
                    .check()).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri selectedVideoUri;
        // Only RESULT_OK results are handled; a cancelled pick or any other result code, including
        // one for request code 50000, is ignored.
        if (resultCode == RESULT_OK) {
            // REQ_CODE_UPLOAD_VIDEO is the request code used by showPermissionGranted.
            if (requestCode == StaticNames.REQ_CODE_UPLOAD_VIDEO) {
                selectedVideoUri = data.getData();
                Log.e("selectedImageUri", String.valueOf(selectedVideoUri));
                Utils.getPath(selectedVideoUri, getActivity());
                String filemanagerstring = selectedVideoUri.getPath();
                // Utils.getPath is tried first; when it yields null, the URI's own path string is
                // used.
                String selectedVideoPath = Utils.getPath(selectedVideoUri, getActivity());
                if (selectedVideoPath != null) {
                    Log.e("selectedImagePath", selectedVideoPath);
                } else {
                    Log.e("filemanagerstring", filemanagerstring);
                    selectedVideoPath = filemanagerstring;
                }

                // Size in megabytes; files above 250 MB are rejected
                double length_video = ((double) Utils.getFile(selectedVideoPath).length() / 1024) / 1024;
                // For example, a 157286400-byte file gives 157286400 / 1024 / 1024 = 150.0, which
                // is then compared with StaticValues.MAX_FILE_MB.
                if (length_video <= StaticValues.MAX_FILE_MB) {
                    distributorVideoPath(selectedVideoPath);
                } else {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.videoErrorMb), Toast.LENGTH_SHORT).show();
                    // An oversized file resets both labels and drops every chosen path, the
                    // earlier front video included.
                    setInfVideo1(getResources().getString(R.string.upload_video1));
                    setInfVideo2(getResources().getString(R.string.upload_video1));
                    clearVideoList();
                }
            } else {
                if (requestCode == 50000) {
                    // Results with request code 50000 go to the payment core after the HUD is
                    // hidden.
                    hideLoading();
                    Log.e(TAG, "onActivityRes");
                    videoPresenter.getPaymentCoreV2().onActivityResult(requestCode, resultCode, data, new PaymentCoreV2.PaymentMethodActionView() {
                        @Override
                        public void successPayment(PaymentIntent paymentIntent) {
                            Gson gson = new Gson();
                            // The PaymentIntent is turned into JSON and read back as
                            // SuccessPayment to get its id, which becomes the video's payment id.
                            SuccessPayment successPayment = gson.fromJson(gson.toJson(paymentIntent), SuccessPayment.class);
                            createVideoForPlayer(successPayment.getId());
                            homeActivity();
                        }

                        @Override
                        public void canceledPayment() {
                            // Every outcome other than success still queues the video, with a null
                            // payment id, and goes home.
                            createVideoForPlayer(null);
                            homeActivity();
                        }

                        @Override
                        public void requiresPaymentMethod() {
                            createVideoForPlayer(null);
                            homeActivity();
                        }

                        @Override
                        public void requiresConfirmation() {
                            createVideoForPlayer(null);
                            homeActivity();
                        }

                        @Override
                        public void requiresAction() {
                            createVideoForPlayer(null);
                            homeActivity();
                        }

                        @Override
                        public void processingPayment() {
                            createVideoForPlayer(null);
                            homeActivity();
                        }

                        @Override
                        public void requiresCapture() {
                            createVideoForPlayer(null);
                            homeActivity();
                        }

                        @Override
                        public void failedPayment(Exception e) {
                            createVideoForPlayer(null);
                            homeActivity();
                        }

                        @Override
                        public void serverCreateTransactionError() {
                            createVideoForPlayer(null);
                            homeActivity();
                        }
                    });
                }
            }
        }
    }

    /**
     * Slot 0 is the front video and slot 1 the back one. A front pick on an empty list appends and
     * then sets index 0; on [front, back] it replaces index 0 and keeps the back. A back pick on
     * [front] appends, and on [front, back] it replaces index 1.
     */
    public void distributorVideoPath(String pathVideo) {
        File file = Utils.getFile(pathVideo);
        String nameVideo = file.getName();
        switch (curActiveVideoBtn) {
            case "R.id.chose_video1":

                setInfVideo1(nameVideo);
                if (pathToVideos.size() == 0) {
                    pathToVideos.add(pathVideo);
                }
                pathToVideos.set(0, pathVideo);

                break;
            case "R.id.chose_video2":
                if (pathToVideos.size() == 0) {
                    // A back pick that arrives while the list is empty, for instance after
                    // clearView or an oversized front file, only shows a warning.
                    videoViewPresenter.showDialog(getActivity(), getResources().getString(R.string.warning), getResources().getString(R.string.youMustAddFV));
                } else {
                    setInfVideo2(nameVideo);

                    if (pathToVideos.size() == 2) {
                        pathToVideos.set(1, pathVideo);
                    } else {
                        pathToVideos.add(pathVideo);
                    }
                }
                break;
        }
    }

    public void setInfVideo2(String text) {
        chose_videoTV2.setText(text);
    }

    public void setInfVideo1(String text) {
        chose_videoTV1.setText(text);
    }

    /**
     * The request code here must match the one checked in onActivityResult.
     */
    public void showPermissionGranted(String permission) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        intent.setType("video/*");

        // Started from the host activity, which must be present here.
        Objects.requireNonNull(getActivity()).startActivityForResult(Intent.createChooser(intent, "Select VideoDB"), StaticNames.REQ_CODE_UPLOAD_VIDEO);
    }

    public void showPermissionDenied(String permission, boolean isPermanentlyDenied) {

    }

    public void showPermissionRationale(PermissionToken token) {
        // OK continues the request and Cancel cancels it; closing the dialog in any other way also
        // cancels it through the dismiss listener.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_rationale_title)
                .setMessage(R.string.permission_rationale_message)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    token.cancelPermissionRequest();
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    token.continuePermissionRequest();
                })
                .setOnDismissListener(dialog -> token.cancelPermissionRequest())
                .show();
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // The panel is shown on each update, and from 95 percent on it is replaced by the HUD: 94
        // shows "94%", while 96 hides the panel and shows the HUD.
        progressBg.setVisibility(View.VISIBLE);
        bar.setProgress(percentage);
        Log.e("process", String.valueOf(percentage));
        procentsTV.setText(String.valueOf(percentage) + "%");

        if (percentage >= 95) {
            showLoading();
            Log.e("upd", String.valueOf(100));
            progressBg.setVisibility(View.GONE);
        }
    }

    public void createCreditCardList(CreditCard cards) {
        // With no saved cards, the add-card pop-up is shown instead of the list.
        if (cards.getCards().getData().size() > 0) {
            showChoseCardPopUp();
            listChoseCard = new ArrayList<>();
            int i = 0;
            for (Data card : cards.getCards().getData()) {
                SourcesTMP sources = new SourcesTMP();
                sources.setCard_brand(card.getCard().getBrand());
                sources.setCard_last4(card.getCard().getLast4());
                sources.setId(card.getId());
                if (card.getName() != null) {
                    sources.setStatement_descriptor(card.getName());
                } else {
                    sources.setStatement_descriptor("");
                }

                // The first card starts checked as a fallback for when no default card matches.
                if (i == 0) {
                    sources.setIs_checked(true);
                } else {
                    sources.setIs_checked(false);
                }


                listChoseCard.add(sources);
                i++;

            }
            // A default payment method takes precedence: the row with its id is checked and all
            // others are cleared. For example, cards A, B, C with default B leave only B checked;
            // a default id that matches no row leaves none checked, and confirming then leads to
            // the unpaid dialog.
            if (cards.getDefault_payment_method() != null) {

                for (SourcesTMP s : listChoseCard) {
                    if (s.getId().equals(cards.getDefault_payment_method().getId())) {
                        s.setIs_checked(true);
                    } else {
                        s.setIs_checked(false);
                    }
                }
            }
            adapterCards = new AdapterCards(listChoseCard);
            cardRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            cardRV.setAdapter(adapterCards);
            // Tapping a card selects it; tapping the selected card again clears the selection
            adapterCards.setOnItemClickListener((view, position) -> {
                // Every row is unchecked first while the listener notes whether the tapped one was
                // checked, and only an unchecked tapped row is checked again. With B checked,
                // tapping B clears all rows and tapping C checks only C.
                int j = 0;
                boolean isWasChoseCard = false;
                for (SourcesTMP sourcesTMP : listChoseCard) {


                    if (position == j) {
                        if (sourcesTMP.isIs_checked()) {
                            sourcesTMP.setIs_checked(false);
                            isWasChoseCard = true;
                        } else {
                            sourcesTMP.setIs_checked(false);
                        }
                    } else {
                        sourcesTMP.setIs_checked(false);
                    }

                    j++;
                }
                if (!isWasChoseCard) {
                    listChoseCard.get(position).setIs_checked(true);
                }

                // The refresh is posted so it runs after the current click handling.
                cardRV.post(() -> adapterCards.notifyDataSetChanged());


            });

        } else {
            createNewCreditCard();
        }
    }

    public void showChoseCardPopUp() {
        paymentBg.setVisibility(View.VISIBLE);
        isShowPopUp = true;
    }

    public void hideChoseCardPopUp() {
        paymentBg.setVisibility(View.GONE);
        isShowPopUp = false;
    }

    @Override
    public void onError() {
        // On an upload error, only the progress panel is hidden; onFinish also fills the bar to
        // 100.
        progressBg.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        progressBg.setVisibility(View.GONE);
        bar.setProgress(100);
    }

}
