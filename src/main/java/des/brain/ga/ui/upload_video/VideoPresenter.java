/*
 * Every server call uses the shared StaticValues timeout and the header token from Utils. Results
 * go to the VideoViewI given at construction, except item creation and payments, which answer
 * through their own listener interfaces. Methods that read context or videoView need the
 * two-argument constructor: queueing, non-auth saving, recipients, free mode and cards. Recipient
 * ids for the teacher path come from getChosenUser, which expects DataObj entries in the spinner
 * selection.
 */
package des.brain.ga.ui.upload_video;

import android.content.Context;
import android.util.Log;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.db.DB;
import des.brain.ga.db.NonAuthDatabaseController;
import des.brain.ga.model.payment.CompletePayment;
import des.brain.ga.model.payment.ResponseComplatePayment;
import des.brain.ga.model.paymentV2.card_list.CreditCard;
import des.brain.ga.model.video.CreateVideoItemResponse;
import des.brain.ga.model.video.DataObj;
import des.brain.ga.model.video.Original;
import des.brain.ga.model.video.PeopleResponse;
import des.brain.ga.model.video.RequestDataPlayer;
import des.brain.ga.model.video.RequestDataTeacher;
import des.brain.ga.model.video.UploadVideoResponse;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.LanguageUtils;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Queues videos for upload, loads recipients, cards and the free-video state for the upload
 * screens, and creates the video items once UploadVideoService has uploaded the files. The
 * no-argument form (service) has no view and may only create items and complete payments.
 */
public class VideoPresenter {
    private static final String TAG = "VideoPresenter";
    private VideoViewI videoView;
    private Context context;
    /**
     * paymentCoreV2 is created only by the two-argument constructor, so getPaymentCoreV2() returns
     * null on the no-argument form.
     */
    private PaymentCoreV2 paymentCoreV2;

    public VideoPresenter(VideoViewI videoView, Context context) {
        this.videoView = videoView;
        this.context = context;
        paymentCoreV2 = new PaymentCoreV2(context);
    }

    /**
     * This constructor leaves videoView, context and paymentCoreV2 null; the create and payment
     * methods work without any of them.
     */
    public VideoPresenter() {
    }

    public PaymentCoreV2 getPaymentCoreV2() {
        return paymentCoreV2;
    }

    /**
     * Maps the callers' order onto DB.addVideoToQueue. The view's path list is cleared only once
     * the queue transaction has copied it.
     */
    public void addVideoToQueue(String uuid, String[] peoplesId, List<String> pathToVideos, String comment,
                                boolean isTeacher, String title, int isFreeVideo, String intentId) {
        new DB().addVideoToQueue(uuid, pathToVideos, peoplesId, comment, isTeacher, title, isFreeVideo, intentId,
                new DB.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        videoView.clearVideoList();
                    }

                    @Override
                    public void onError(String msg) {
                        // Nothing is shown to the user on failure; the message is only logged and
                        // the view's list is left as it was.
                        Log.e(TAG, String.valueOf(msg));
                    }
                });
    }

    public void addNonAuthVideo(List<String> pathToVideos, String comment, NonAuthListener listener) {
        // The first path is required, so an empty list throws. A second path is passed when
        // present, and any further paths are ignored. The recipient is always the fixed
        // Utils.STATIC_TEACHER. Errors are only logged, so the listener hears only about success.
        new NonAuthDatabaseController(context).addVideo(pathToVideos.get(0), pathToVideos.size() > 1 ? pathToVideos.get(1) : null,
                comment, Utils.STATIC_TEACHER, Utils.STATIC_TEACHER_NAME, listener::onSuccess,
                error -> Log.e(TAG, String.valueOf(error.getMessage())));
    }

    /**
     * Online the list comes from the server and is cached; offline the cached list is shown.
     */
    public void getPeoples() {
        if (Utils.isOnline(context)) {
            new DefaultApi().getPeoples(Utils.getHeaderToken())
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(response -> {
                        // The view is updated before the cache write, so a failed write does not
                        // hold back fresh data; that failure is only logged.
                        videoView.setData(response);
                        new DB().updateListPeople(response, new DB.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("upd people", "success");
                            }

                            @Override
                            public void onError(String s) {
                                Log.e("upd people", String.valueOf(s));
                            }
                        });
                    }, e -> videoView.showErrorForPeoples(context.getResources().getString(R.string.tryToreload)));
        } else {
            // Offline, the last cached list is used; with no cache the picker is hidden rather
            // than shown empty.
            PeopleResponse peopleResponse = new DB().getListPeople();
            if (peopleResponse != null) {
                videoView.setData(peopleResponse);
            } else {
                videoView.hideChoosePeoples();
            }
        }
    }

    public String[] getChosenUser(List<Object> selected) {
        // Ids keep the selection order, and each item must be a DataObj or the cast throws. An
        // empty selection gives an empty array.
        String[] ids = new String[selected.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((DataObj) selected.get(i)).getId();
        }
        return ids;
    }

    /**
     * Only a stored 1 counts as a free video left.
     */
    public void setFreeModeOrPay() {
        if (HawkUtils.get_int_hawk("free_video") == 1) {
            videoView.setUnPayedMode();
        } else {
            videoView.setPayMode();
        }
    }

    /**
     * Refreshes the free-video keys from the profile, then applies the mode again.
     */
    public void updAccessToFreeVideo() {
        if (Utils.isOnline(context)) {
            // The language string sent with the profile request follows the app language: French
            // gets "en-US,fr;q=0.5" and anything else gets the English form.
            String lang = "fr".equals(LanguageUtils.getStringLanguage()) ? "en-US,fr;q=0.5" : "en-US,en;q=0.5";
            new DefaultApi().getProfile(Utils.getHeaderToken(), lang, String.valueOf(HawkUtils.get_int_hawk("profile_id")))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(resp -> {
                        // Both keys are stored before setFreeModeOrPay reads free_video, so the
                        // mode matches this response. Offline nothing is refreshed and the current
                        // mode stays.
                        HawkUtils.save_string_hawk("free_video_expires_at", resp.getData().getFree_video_expires_at());
                        HawkUtils.save_int_hawk("free_video", resp.getData().getFree_video());
                        setFreeModeOrPay();
                    }, e -> Log.e(TAG, String.valueOf(e.getMessage())));
        }
    }

    public void getCreditCards() {
        if (Utils.isOnline(context)) {
            // Loading is shown only on the online path and hidden in both callbacks, so each
            // request ends its own spinner.
            videoView.showLoading();
            paymentCoreV2.getAllCardV2(new PaymentCoreV2.ListCardView() {
                @Override
                public void allCardData(CreditCard creditCard) {
                    videoView.hideLoading();
                    videoView.setCreditCard(creditCard);
                }

                @Override
                public void serverGetAllCardError(String error) {
                    videoView.hideLoading();
                    videoView.showError(error);
                }
            });
        } else {
            // Offline, no card request is made and the view is told to continue without cards.
            videoView.createVideoPlayerWithoutCards();
        }
    }

    public void createVideoItemPlayer(List<UploadVideoResponse> files, String teacherId, String comment, int isFreeVideo, EventListener listener) {
        // files must hold at least one upload response. A second response, if present, fills the
        // second-file fields, and extra entries are ignored.
        Original first = files.get(0).getOriginal();
        RequestDataPlayer data;
        // Example: two files give the 15-argument request, which pairs each first-file value with
        // its second-file value; one file gives the 9-argument form.
        if (files.size() > 1) {
            Original second = files.get(1).getOriginal();
            data = new RequestDataPlayer(teacherId, comment, first.getName(), second.getName(), first.getFull_name(), second.getFull_name(),
                    first.getName_without_storage(), second.getName_without_storage(), first.getMime_type(), second.getMime_type(),
                    first.getDisk(), second.getDisk(), first.getFile_id(), second.getFile_id(), isFreeVideo);
        } else {
            data = new RequestDataPlayer(teacherId, comment, first.getName(), first.getFull_name(), first.getName_without_storage(),
                    first.getMime_type(), first.getDisk(), first.getFile_id(), isFreeVideo);
        }
        send(new DefaultApi().createVideoItemPlayer(Utils.getHeaderToken(), data), listener);
    }

    /**
     * RequestDataTeacher takes the second file's disk before the first one.
     */
    public void createVideoItemTeacher(List<UploadVideoResponse> files, String[] playersId, String comment, EventListener listener) {
        // The file selection matches the player path, but this request carries recipient ids
        // instead of one teacher id and has no free-video flag.
        Original first = files.get(0).getOriginal();
        RequestDataTeacher data;
        if (files.size() > 1) {
            Original second = files.get(1).getOriginal();
            data = new RequestDataTeacher(playersId, comment, first.getName(), second.getName(), first.getFull_name(), second.getFull_name(),
                    first.getName_without_storage(), second.getName_without_storage(), first.getMime_type(), second.getMime_type(),
                    second.getDisk(), first.getDisk(), first.getFile_id(), second.getFile_id());
        } else {
            data = new RequestDataTeacher(playersId, comment, first.getName(), first.getFull_name(), first.getName_without_storage(),
                    first.getMime_type(), first.getDisk(), first.getFile_id());
        }
        send(new DefaultApi().createVideoItemTeacher(Utils.getHeaderToken(), data), listener);
    }

    /**
     * Both create paths share this: success hands the response to the listener, and any failure,
     * including the timeout, is logged and reported as a bare onError.
     */
    private void send(Observable<CreateVideoItemResponse> request, EventListener listener) {
        request.timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                .subscribe(listener::onSuccess, e -> {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    listener.onError();
                });
    }

    /**
     * A new card kept for later sends the Stripe source id with save_for_later "1" and the card
     * name as the note.
     */
    public void completePaymentNewCardSave(int lessonPrice, String stripeSourceId, String nameOfCard, EventListenerPayment listener) {
        CompletePayment payment = new CompletePayment();
        payment.setStripe_source_id(stripeSourceId);
        payment.setSave_for_later("1");
        payment.setNote(nameOfCard);
        completePayment(lessonPrice, payment, listener);
    }

    /**
     * A one-off card sends a token id instead of a source id, with save_for_later "0".
     */
    public void completePaymentNewCardNotSave(int lessonPrice, String stripeTokenId, EventListenerPayment listener) {
        CompletePayment payment = new CompletePayment();
        payment.setStripe_token_id(stripeTokenId);
        payment.setSave_for_later("0");
        completePayment(lessonPrice, payment, listener);
    }

    /**
     * A saved card sends only its id; save_for_later is left unset.
     */
    public void completePaymentExistCard(int lessonPrice, String cardId, EventListenerPayment listener) {
        CompletePayment payment = new CompletePayment();
        payment.setSaved_card(cardId);
        completePayment(lessonPrice, payment, listener);
    }

    private void completePayment(int lessonPrice, CompletePayment payment, EventListenerPayment listener) {
        // The price is sent as its decimal string (25 becomes "25"), and the listener gets either
        // the server reply or a bare onError.
        new DefaultApi().completePaymentNEW(Utils.getHeaderToken(), String.valueOf(lessonPrice), payment)
                .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                .subscribe(listener::onSuccess, e -> {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    listener.onError();
                });
    }

    public interface EventListener {
        void onSuccess(CreateVideoItemResponse response);

        void onError();
    }

    public interface EventListenerPayment {
        void onSuccess(ResponseComplatePayment response);

        void onError();
    }

    /**
     * This interface has no error callback because addNonAuthVideo only logs failures.
     */
    public interface NonAuthListener {
        void onSuccess();
    }
}
