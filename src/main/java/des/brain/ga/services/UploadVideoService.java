/*
 * Runs a foreground service that uploads queued videos from a Realm-backed queue to a server,
 * working on the queue's first item. On start it checks connectivity and reads the queue through
 * DB. It sends each of the item's file paths as its own multipart POST with OkHttp, streaming the
 * file in chunks and posting EventProgress events on EventBus. Successful responses are parsed and
 * collected by file position. Once every file of the item has answered, a video item is created
 * through VideoPresenter according to the stored role, the item is removed from the queue, and
 * startUploadVideoQueue runs again for the next item. An EventUploadService event, an empty queue,
 * a non-200 response, a streaming error or a failed item creation stops the service.
 */
package des.brain.ga.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import des.brain.ga.R;
import des.brain.ga.api.base.LogInterceptor;
import des.brain.ga.db.DB;
import des.brain.ga.db.model.Queue;
import des.brain.ga.db.model.UploadVideo;
import des.brain.ga.model.EventProgress;
import des.brain.ga.model.EventUploadService;
import des.brain.ga.model.payment.ResponseComplatePayment;
import des.brain.ga.model.video.CreateVideoItemResponse;
import des.brain.ga.model.video.Original;
import des.brain.ga.model.video.UploadVideoResponse;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.ui.upload_video.VideoPresenter;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.NotificationHelper;
import des.brain.ga.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LogInterceptor.OnErrror so that onError(String) can serve as the shared stop path.
 * The upload body's writeTo also calls it directly when streaming fails.
 */
public class UploadVideoService extends IntentService implements LogInterceptor.OnErrror {

    /**
     * Built once in onCreate and shared by every upload. onEvent goes through its dispatcher to
     * cancel all of its calls.
     */
    OkHttpClient client;
    /**
     * Recreated on each startUploadVideoQueue run. The create-item and payment methods use it, so
     * they need that method to have run first.
     */
    VideoPresenter videoPresenter;
    /**
     * Bytes read per loop pass in writeTo. Each chunk triggers a connectivity check and a progress
     * event, so a 10,485,760-byte file posts 10,240 events.
     */
    int CHUNK_SIZE = 1024;
    public DB db;
    /**
     * Holds only the most recently enqueued call. With two files, the first file's call is
     * overwritten, which is why onEvent also cancels through the dispatcher.
     */
    Call call;
    /**
     * Opened by startUploadVideoQueue and kept here. removeItemFromQueue opens its own short-lived
     * instances instead.
     */
    Realm realm;
    private String LOG_TAG = "SERVICE";

    public UploadVideoService() {
        // The name is handed to IntentService, which uses it for its worker thread.
        super("uploadVideo");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(LOG_TAG, "onCreate");

        // From API 26 a started service must promote itself to the foreground quickly. A channel
        // is created and a notification with empty title and text is shown under id 1. Older
        // versions skip this and run without a foreground notification.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "uploadVideo01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Background service",
                    NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("")
                    .setContentText(("")).build();
            startForeground(1, notification);

        }
        // Registration lets onEvent receive EventUploadService. It is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // HEADERS level logs request and response headers but never bodies, so the video bytes are
        // not read by the logger. The Authorization value is masked in those logs.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        interceptor.redactHeader("Authorization");
        client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(LOG_TAG, "onStartCommand");
        if (Utils.isOnline(this)) {
            // Only the queue reading runs synchronously here. The network work happens on OkHttp's
            // threads because the calls are enqueued.
            startUploadVideoQueue();
        } else {
            // When offline the queue is left untouched, so its items are still there for a later
            // start.
            stopSelf();
            onDestroy();
            Log.e("stopSelf", "stopSelf");
            Log.e("service", "OFFLINE");
        }
        // Asks the system to restart the service and deliver the same intent again if the process
        // is killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.e(LOG_TAG, "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(LOG_TAG, "onBind");
        // Returning null means clients cannot bind. The service is only used in started form.
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Does no work, since uploads are driven from onStartCommand and the network callbacks.
        Log.e(LOG_TAG, "onHandleIntent");
    }

    /**
     * Picks the next item to upload. The creation and payment callbacks call it again after an
     * item is removed, so each run sees the new head of the queue. Any exception thrown inside,
     * including one caused by a missing queue, is caught and stops the service.
     */
    public void startUploadVideoQueue() {
        try {
            videoPresenter = new VideoPresenter();
            realm = Realm.getDefaultInstance();
            db = new DB();

            Log.e("startUploadVideoQueue", "startUploadVideoQueue");
            Queue queue = db.getCurrentQue(realm);

            Log.e("size", String.valueOf(queue.getUploadVideos().size()));

            Log.e("UploadVideoService", "Upload video queue(" + queue.getUploadVideos().size() + "):");
            // Only the item at index 0 is uploaded. The others wait until it is removed and this
            // method runs again.
            if (queue.getUploadVideos().size() > 0) {
                int index = 0;
                // This loop only logs the queue contents and changes nothing.
                for (UploadVideo video : queue.getUploadVideos()) {
                    Log.e("UploadVideoService", index +  ". Video comment=" + video.getComment() + " uuid=" + video.getUUID());
                    index++;
                }

                UploadVideo uploadVideo = queue.getUploadVideos().get(0);
                try {
                    uploadVideo(uploadVideo);
                } catch (FileNotFoundException e) {
                    Log.e("UploadVideoService", "Exception", e);
                }
            } else {
                // An empty queue means there is nothing left to do, so the service stops itself.
                Log.e("queue", "is empty");
                stopSelf();
                onDestroy();
                Log.e("stopSelf", "stopSelf");
            }
        } catch (Exception e) {
            Log.e("startUploadVideoQueue", e.getMessage());
            stopSelf();
            onDestroy();
            Log.e("stopSelf", "stopSelf");
        }
    }

    /**
     * Copies the item's fields into locals, then enqueues one POST per file path. enqueue returns
     * immediately, so all the files of an item upload in parallel. Single-element arrays let the
     * anonymous body and callbacks read and update values they capture as effectively final.
     */
    void uploadVideo(UploadVideo uploadVideo) throws FileNotFoundException {
        Log.e("UploadVideoService", "Video uploading process started...");

        String comment = uploadVideo.getComment();
        RealmList<String> peoplesId = uploadVideo.getPeoplesId();
        String[] peoples = peoplesId.toArray(new String[0]);
        final boolean isTeacher = uploadVideo.isTeacher();
        final int[] isFreeVideo = {0};
        final String intent_id = uploadVideo.getIntent_id();
        final String[] sourceId = {""};
        final String[] stripeTokenId = {""};
        final boolean[] isSaveForLater = {false};
        final String[] nameOfCard = {""};
        final String UUID = uploadVideo.getUUID();

        // Payment details and the free flag are read only for non-teacher items. Teacher items
        // keep empty strings, false and 0.
        if (!isTeacher) {
            if (uploadVideo.getSourceInf() != null) {
                sourceId[0] = uploadVideo.getSourceInf().getSourceId();
                stripeTokenId[0] = uploadVideo.getSourceInf().getStripe_token_id();
                isSaveForLater[0] = uploadVideo.getSourceInf().isSave_for_later();
                nameOfCard[0] = uploadVideo.getSourceInf().getNameOfCard();
            }
            isFreeVideo[0] = uploadVideo.getIsFreeVideo();
        }

        RealmList<String> pathToVideo = uploadVideo.getPathToVideoFile();

        // The number of successful responses that must be collected before the video item can be
        // created.
        int needUploadVideo = pathToVideo.size();

        // Shared by every file of the item. Each writeTo adds its file's length to remaining when
        // it starts, so the percentage covers the bytes of the files started so far. Example with
        // files sent one after the other: a 100-byte file finishes at 100%; a 300-byte file then
        // raises remaining to 400, and after its first 100 bytes uploaded is 200, giving 50%.
        final Long[] remaining = {0L};
        final Long[] uploaded = {0L};

        if (needUploadVideo > 0) {
            // Collects the parsed responses in file order. Every callback of this item touches it
            // inside a synchronized block on the list.
            final List<UploadVideoResponse> listUploadedVidInform = new ArrayList<>();

            int i = 0;
            Log.e("UploadVideoService", "File list:");
            for (String path : pathToVideo) {
                // Captures the file's index so its callback can place the response in that file's
                // slot.
                int finalPos = i;

                Log.e("UploadVideoService", i + ". path: " + path);

                final File file = new File(path);
                Uri uri = Uri.fromFile(file);
                ContentResolver contentResolver = getContentResolver();
                AssetFileDescriptor fd = null;
                try {
                    // The descriptor is opened only so the callbacks can close it. If opening
                    // fails, the exception is swallowed and finalFd stays null, which both
                    // callbacks check before closing.
                    fd = contentResolver.openAssetFileDescriptor(uri, "r");
                } catch (Exception ex) {
                }
                final AssetFileDescriptor finalFd = fd;

                // Streams the file from disk instead of loading it into memory. contentLength
                // reports the file size so the multipart body can declare its total length.
                RequestBody fileBody = new RequestBody() {
                    @Override
                    public long contentLength() {
                        return file.length();
                    }

                    @Override
                    public MediaType contentType() {
                        return MediaType.parse("video/mp4");
                    }

                    @Override
                    public void writeTo(BufferedSink sink) {
                        try (Source source = Okio.source(file)) {

                            Buffer buffer = new Buffer();
                            remaining[0] += contentLength();
                            uploaded[0] += 0L;
                            // last logged percentage, logged again every 5%
                            int loggedPercent = 0;
                            // Each read moves up to CHUNK_SIZE bytes into buffer and returns -1 at
                            // end of file. sink.write then drains exactly those bytes, so the
                            // buffer is empty before the next read.
                            for (long readCount; (readCount = source.read(buffer, CHUNK_SIZE)) != -1; ) {
                               // Connectivity is checked before every chunk. Losing it throws
                               // ConnectException, which the catch below routes to onError.
                               if (!Utils.isOnline(UploadVideoService.this)) {
                                   throw new ConnectException();
                               }
                                sink.write(buffer, readCount);

                                uploaded[0] += readCount;
                                // Multiplying before dividing keeps integer precision, and the
                                // long arithmetic avoids overflow on large files. Example: 512
                                // bytes sent out of 2048 gives 51200 / 2048 = 25.
                                int current_percent = (int) ((uploaded[0] * 100) / remaining[0]);
                                // Logging happens only when the percentage rises by at least 5
                                // points since the last logged value, or reaches 100. A progress
                                // event is still posted for every chunk.
                                if (current_percent >=  loggedPercent + 5 || current_percent == 100){
                                    loggedPercent = current_percent;
                                    Log.e("UploadVideoService", "uploading... " + current_percent + "%");
                                }
                                // The second argument is -1 while streaming. The callbacks post 0
                                // after a 200 response and 1 after a failure, each with 100 as the
                                // percentage.
                                EventBus.getDefault().post(new EventProgress(current_percent, -1));

                            }
                        } catch (Exception ex) {
                            // Any exception while streaming, including the ConnectException above,
                            // is logged and passed to onError, which stops the service.
                            ex.printStackTrace();
                            onError(ex.getLocalizedMessage());
                        }
                    }
                };

                RequestBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("video/*", file.getName(), fileBody)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.videoservice.example/api/upload")
                        .post(requestBody)
                        .header("Authorization", Utils.getHeaderToken())
                        .build();

                try {
                    Log.e("UploadVideoService", "@File uploading start " + "https://api.videoservice.example/api/upload");
                    // The callbacks below run on an OkHttp dispatcher thread, not the main thread.
                    call = client.newCall(request);
                    call.enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("UploadVideoService", "Upload video failed");
                            Log.e("UploadVideo", "failed", e);
                            try {
                                if (finalFd != null) finalFd.close();
                            } catch (IOException e1) {
                                Log.e("UploadVideoService", "IOException", e);
                                // A close failure is attached to the original exception as a
                                // suppressed exception rather than replacing it.
                                e.addSuppressed(e1);
                            } finally {
                                EventBus.getDefault().post(new EventProgress(100, 1));
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read in full before the status code is checked, so it
                            // can be logged in every branch.
                            String result = getResult(response);
                            final UploadVideoResponse uploadVideoResponse;

                            Log.e("UploadVideoService", "@File uploaded end " + "https://api.videoservice.example/api/upload");
                            Log.e("UploadVideoService", "@RESPONSE " + response.code() + ": " + result);

                            // Only status 200 counts as success. Any other code stops the service
                            // and leaves the item queued.
                            if (response.code() == 200) {
                                EventBus.getDefault().post(new EventProgress(100, 0));

                                // If the body lacks a complete "original" object, the parser
                                // returns a response with a null original, and the else branch
                                // below only logs it.
                                uploadVideoResponse = getUploadVideoRespose(result);

                                if (uploadVideoResponse.getOriginal() != null) synchronized (listUploadedVidInform) {

                                    // keep the responses at the position of their file
                                    try {
                                        // Responses can arrive in either order, and these cases
                                        // place them by file position for positions 0 and 1. If
                                        // file 1 answers first, the list becomes [null, r1], and
                                        // file 0 later hits the set branch, giving [r0, r1]. If
                                        // file 0 answers first, the list becomes [r0], and file 1
                                        // is then added at index 1.
                                        if (listUploadedVidInform.size() == 0) {
                                            if (finalPos == 1) {
                                                listUploadedVidInform.add(0, null);
                                                listUploadedVidInform.add(finalPos, uploadVideoResponse);
                                            } else if (finalPos == 0) {
                                                listUploadedVidInform.add(finalPos, uploadVideoResponse);
                                            }
                                        } else if (listUploadedVidInform.size() == 1 && finalPos == 1) {
                                            listUploadedVidInform.add(finalPos, uploadVideoResponse);
                                        } else {
                                            listUploadedVidInform.set(finalPos, uploadVideoResponse);
                                        }
                                    } catch (Exception ex) {
                                        // When the chosen add or set throws, the response is
                                        // appended at the end instead.
                                        listUploadedVidInform.add(uploadVideoResponse);
                                    }

                                    // The first analytics event fires when the list holds one
                                    // entry and the second when it holds two. A null placeholder
                                    // counts toward the size. Failures to send these events are
                                    // ignored.
                                    if (listUploadedVidInform.size() == 1) {
                                        try {
                                            CustomEvents.generalEvent(UploadVideoService.this, "event_succ_upload_on_server_f_video");
                                        } catch (Exception ex) {
                                        }
                                    } else if (listUploadedVidInform.size() == 2) {
                                        try {
                                            CustomEvents.generalEvent(UploadVideoService.this, "event_succ_upload_on_server_b_video");
                                        } catch (Exception ex) {
                                        }
                                    }

                                    // May be the null placeholder when file 1 answered before file
                                    // 0.
                                    UploadVideoResponse first = listUploadedVidInform.get(0);

                                    // Creation waits until the list size equals needUploadVideo
                                    // and slot 0 is filled. Example with two files: [null, r1] has
                                    // size 2 but a null head, so it only logs; once r0 arrives the
                                    // list is [r0, r1] and creation proceeds.
                                    if (listUploadedVidInform.size() != needUploadVideo || first == null) {
                                        Log.e("UploadVideoService", "Upload video result (listUploadedVidInform.size() != needUploadVideo): " + result);
                                    } else {
                                        // The role is read from Hawk storage, and any role other
                                        // than these two creates nothing. The player path sends
                                        // only the first person id, so peoples must have at least
                                        // one entry here.
                                        if (HawkUtils.get_string_hawk("role").equals("player")) {
                                            createVideoItemPlayer(UUID, "Video successfully uploaded", listUploadedVidInform,
                                                    peoples[0], comment, sourceId[0], stripeTokenId[0],
                                                    isSaveForLater[0], nameOfCard[0], isFreeVideo[0], intent_id);
                                        } else if (HawkUtils.get_string_hawk("role").equals("trainer")) {
                                            Log.e("UploadVideoService", "Teacher: After uploaded video, create video item.");
                                            createVideoItemTeacher(UUID, "Video success uploaded", listUploadedVidInform, peoples, comment);
                                        }
                                    }
                                } else {
                                    Log.e("UploadVideoService", "Upload video error (Original==null): " + result);
                                }
                            } else {
                               Log.e("UploadVideoService", "Upload video error (code!=200): " + result);
                                stopSelf();
                                onDestroy();
                                Log.e("stopSelf", "stopSelf");
                            }

                         // Runs after every branch of a handled response, releasing the descriptor
                         // opened for this file.
                         if(finalFd != null)   finalFd.close();
                        }
                    });
                } catch (Exception ex) {
                    // Catches synchronous failures from newCall or enqueue. It posts failure
                    // progress and stops the service.
                    Log.e("UploadVideoService", "Upload video Exception", ex);
                    EventBus.getDefault().post(new EventProgress(100, 1));
                    stopSelf();
                    onDestroy();
                    Log.e("stopSelf", "stopSelf");
                }
                i++;
            }
        } else {
            Log.e("UploadVideoService", "Warning: item has no video");
            // An item with no paths can never be uploaded, so it is removed. removeItemFromQueue
            // then stops the service if the queue becomes empty.
            removeItemFromQueue(UUID);
        }
    }

    /**
     * Hands the collected responses, the first person id, the comment and the free flag to the
     * presenter. On success it removes the item, optionally completes a payment, and moves on to
     * the next item.
     */
    public void createVideoItemPlayer(final String UUID, String message, List<UploadVideoResponse> listUploadedVidInform, final String peopleId,
                                      String bodyComment, String sourceId, String stripeTokenId, boolean isSaveForLater,
                                      String nameOfCard, int isFreeVideo,
                                      final String intent_id) {

        Log.e("UploadVideoService", "Create video item for Player");
        videoPresenter.createVideoItemPlayer(listUploadedVidInform,
                peopleId,
                bodyComment,
                isFreeVideo,
                new VideoPresenter.EventListener() {
                    @Override
                    public void onSuccess(final CreateVideoItemResponse response) {
                        try {
                            Log.e("UploadVideoService", "Create video item - Success");
                            // The queue removal and the payment run on a new thread, while the
                            // upload notification below is posted immediately from the callback
                            // thread.
                            new Thread(() -> {
                                try {
                                    removeItemFromQueue(UUID);
                                    // countOfsendVideo is set to 1 after a successful creation and
                                    // reset to 0 on either failure path.
                                    HawkUtils.save_int_hawk("countOfsendVideo", 1);
                                    // With a payment intent, the payment is completed using the
                                    // transaction id from the creation response. The next item
                                    // starts whether payment succeeds or fails, and only the
                                    // appended notification text differs.
                                    if (intent_id != null) {
                                        PaymentCoreV2 paymentCoreV2 = new PaymentCoreV2();
                                        paymentCoreV2.completePayment(intent_id, String.valueOf(response.getData().getTransaction_id()), new PaymentCoreV2.CompletePaymentView() {
                                            @Override
                                            public void successPayment() {
                                                startUploadVideoQueue();
                                                NotificationHelper noti = new NotificationHelper(getApplicationContext());
                                                noti.createNotification("iGolf video", message + " " + getResources().getString(R.string.nrfpayments));
                                            }

                                            @Override
                                            public void error() {
                                                startUploadVideoQueue();
                                                NotificationHelper noti = new NotificationHelper(getApplicationContext());
                                                noti.createNotification("iGolf video", message + " " + getResources().getString(R.string.nrfpaymentnot));
                                            }
                                        });
                                    } else {
                                        startUploadVideoQueue();
                                    }
                                } catch (Exception ex) {
                                    Log.e("UploadVideoService", "Exception createVideoItemPlayer", ex);
                                }
                            }).start();

                            createNotification(getResources().getString(R.string.ntfuplvid), message);
                        } catch (Exception e) {
                            // An exception while handling success resets the counter. Whether the
                            // item was removed depends on how far the new thread got.
                            HawkUtils.save_int_hawk("countOfsendVideo", 0);
                            Log.e("UploadVideoService", "Create video item - Exception", e);
                        }
                    }

                    @Override
                    public void onError() {
                        HawkUtils.save_int_hawk("countOfsendVideo", 0);
                        Log.e("UploadVideoService", "Create video item - Error");
                        // A failed creation stops the service. The item stays queued, so the same
                        // upload is retried on the next start.
                        stopSelf();
                        onDestroy();
                        Log.e("stopSelf", "stopSelf");
                    }
                });
    }

    /**
     * Charges lessonPrice with a new card token and card name through the presenter. Every
     * outcome, including an exception, starts the next queue run.
     */
    public void completePaymentNewCardSave(String uuid, String intent_id, int lessonPrice, String stripeTokenId, String nameOfCard) {
        Log.e("UploadVideoService", "Complete Payment NewCard Save");
        videoPresenter.completePaymentNewCardSave(lessonPrice, stripeTokenId, nameOfCard,
                new VideoPresenter.EventListenerPayment() {
                    @Override
                    public void onSuccess(ResponseComplatePayment response) {
                        Log.e("UploadVideoService", "Success Complete Payment NewCard Save");
                        try {
                            // Any status other than "success" takes the failure notification. A
                            // null status throws, and the catch still continues the queue.
                            if (response.getStatus().equals("success")) {
                                startUploadVideoQueue();
                                NotificationHelper noti = new NotificationHelper(getApplicationContext());
                                noti.createNotification("iGolf", getResources().getString(R.string.nrfpayments));

                            } else {
                                startUploadVideoQueue();

                                NotificationHelper noti = new NotificationHelper(getApplicationContext());
                                noti.createNotification("iGolf", getResources().getString(R.string.nrfpaymentnot));

                            }
                        } catch (Exception e) {
                            Log.e("UploadVideoService", "Exception Payment NewCard Save", e);
                            startUploadVideoQueue();

                        }
                    }

                    @Override
                    public void onError() {
                        Log.e("UploadVideoService", "Error Payment NewCard Save");
                        startUploadVideoQueue();
                        try {
                            NotificationHelper noti = new NotificationHelper(getApplicationContext());
                            noti.createNotification("iGolf video", uuid + " " + getResources().getString(R.string.nrfpaymentnot));
                        } catch (Exception ex) {
                            Log.e("UploadVideoService", "Exception Error Payment NewCard Save", ex);
                        }
                    }
                });
    }

    /**
     * Same flow as the saved-card variant, but charges the new card token without a card name and
     * includes uuid in both notifications.
     */
    public void completePaymentNewCardNotSave(String uuid, String intent_id, int lessonPrice, String stripeTokenId) {
        Log.e("UploadVideoService", "Complete Payment NewCard NotSave");
        videoPresenter.completePaymentNewCardNotSave(lessonPrice,
                stripeTokenId,
                new VideoPresenter.EventListenerPayment() {
                    @Override
                    public void onSuccess(ResponseComplatePayment response) {
                        try {
                            Log.e("UploadVideoService", "Success Payment NewCard NotSave");

                            if (response.getStatus().equals("success")) {
                                startUploadVideoQueue();
                                NotificationHelper noti = new NotificationHelper(getApplicationContext());
                                noti.createNotification("iGolf video", uuid + " " + getResources().getString(R.string.nrfpayments));
                            } else {
                                startUploadVideoQueue();
                                NotificationHelper noti = new NotificationHelper(getApplicationContext());
                                noti.createNotification("iGolf video", uuid + " " + getResources().getString(R.string.nrfpaymentnot));
                            }
                        } catch (Exception e) {
                            Log.e("UploadVideoService", "Exception Payment NewCard NotSave", e);
                            startUploadVideoQueue();
                        }
                    }

                    @Override
                    public void onError() {
                        Log.e("UploadVideoService", "Error Payment NewCard NotSave");
                        startUploadVideoQueue();
                        try {
                            NotificationHelper noti = new NotificationHelper(getApplicationContext());
                            noti.createNotification("iGolf video", uuid + " " + getResources().getString(R.string.nrfpaymentnot));
                        } catch (Exception ex) {
                            Log.e("UploadVideoService", "Exception Error Payment NewCard NotSave", ex);
                        }
                    }
                });
    }

    /**
     * Same flow again for a card token passed to completePaymentExistCard. Its success handler
     * swallows exceptions without logging them.
     */
    public void completePaymentExitCard(String uuid, String intent_id, int lessonPrice, String stripeTokenId) {
        Log.e("UploadVideoService", "Complete Payment ExitCard");
        videoPresenter.completePaymentExistCard(lessonPrice,
                stripeTokenId,
                new VideoPresenter.EventListenerPayment() {
                    @Override
                    public void onSuccess(ResponseComplatePayment response) {
                        try {
                            Log.e("UploadVideoService", "Success complete Payment ExitCard");
                            if (response.getStatus().equals("success")) {
                                startUploadVideoQueue();
                                NotificationHelper noti = new NotificationHelper(getApplicationContext());
                                noti.createNotification("iGolf video", uuid + " " + getResources().getString(R.string.nrfpayments));
                            } else {
                                startUploadVideoQueue();
                                NotificationHelper noti = new NotificationHelper(getApplicationContext());
                                noti.createNotification("iGolf video", uuid + " " + getResources().getString(R.string.nrfpaymentnot));
                            }
                        } catch (Exception e) {
                            startUploadVideoQueue();
                        }
                    }

                    @Override
                    public void onError() {
                        Log.e("UploadVideoService", "Error complete Payment ExitCard");
                        startUploadVideoQueue();
                        try {
                            NotificationHelper noti = new NotificationHelper(getApplicationContext());
                            noti.createNotification("iGolf video", uuid + " " + getResources().getString(R.string.nrfpaymentnot));
                        } catch (Exception ex) {
                            Log.e("UploadVideoService", "Exception Error complete Payment ExitCard", ex);
                        }
                    }
                });
    }

    /**
     * Unlike the player path, all person ids are sent, and no payment step follows a successful
     * creation.
     */
    public void createVideoItemTeacher(final String UUID, String message, List<UploadVideoResponse> listUploadedVidInform,
                                       String[] peoplesId, String bodyComment) {
        Log.e("UploadVideoService", "Create video item for Teacher");
        videoPresenter.createVideoItemTeacher(
                listUploadedVidInform,
                peoplesId,
                bodyComment,
                new VideoPresenter.EventListener() {
                    @Override
                    public void onSuccess(CreateVideoItemResponse response) {
                        try {
                            Log.e("UploadVideoService", "Create video item Success");
                            // Removal must come before the next queue run. Otherwise
                            // startUploadVideoQueue would find this same item at index 0 and
                            // upload it again.
                            removeItemFromQueue(UUID);
                            startUploadVideoQueue();
                            createNotification("iGolf video", message);
                        } catch (Exception e) {
                            Log.e("UploadVideoService", "Create video item Exception", e);
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed creation stops the service and keeps the item queued.
                        Log.e("UploadVideoService", "createVideoItemTeacher");
                        stopSelf();
                        onDestroy();
                        Log.e("stopSelf", "stopSelf");
                    }
                });
    }

    /**
     * Works in two phases, each with its own Realm instance that try-with-resources closes. The
     * first deletes the queue entry with this UUID, and the second stops the service if nothing is
     * left.
     */
    public void removeItemFromQueue(String UUID) {
        Log.e("UploadVideoService", "Remove item from Queue");
        try (Realm realm = Realm.getDefaultInstance()) {
            // The first phase takes the first Queue object, while the second uses
            // db.getCurrentQue. db must already have been set by startUploadVideoQueue.
            final Queue queue = realm.where(Queue.class).findFirst();

            // Realm transactions cannot nest, so if this instance is already in a transaction the
            // removal is skipped.
            if (!realm.isInTransaction()) {
                realm.executeTransaction(realm1 -> {
                    Iterator<UploadVideo> iter = queue.getUploadVideos().iterator();
                    while (iter.hasNext()) {
                        UploadVideo uploadVideo = iter.next();
                        if (uploadVideo.getUUID().equals(UUID)) {
                            Log.e("start del", UUID);
                            try {

                                Log.e("start del", uploadVideo.getPathToVideoFile().toString());

                            } catch (Exception ex) {

                            }

                            // Removes the entry from the queue's list inside the transaction.
                            // Thanks to the break below, only the first entry with a matching UUID
                            // is removed, and later duplicates stay.
                            iter.remove();
                            Log.e("success delete", UUID);
                            break;
                        }
                    }
                    Log.e("UploadVideoService", "Item removed from Queue");
                });
            }
        } catch (Exception e) {
            Log.e("UploadVideoService", "Remove item from Queue Exception", e);
        }

        try (Realm realm = Realm.getDefaultInstance()) {
            Queue queue = db.getCurrentQue(realm);
            Log.e("size", String.valueOf(queue.getUploadVideos().size()));

            // An empty queue stops the service. Otherwise it keeps running so the caller's next
            // startUploadVideoQueue call can pick up the new head.
            if (queue.getUploadVideos().size() == 0) {
                stopSelf();
                onDestroy();
                Log.e("stopSelf", "stopSelf");
                Log.e("service", "OFFLINE");

            } else {
                Log.e("size", String.valueOf(queue.getUploadVideos().size()));
            }
        } catch (Exception e) {
            Log.e("UploadVideoService", "Check service error", e);
        }
    }

    public void createNotification(String title, String text) {
        // Errors while building or showing the notification are logged and never propagated to the
        // upload callbacks.
        try {
            NotificationHelper noti = new NotificationHelper(this);
            noti.createNotification(title, text);
        } catch (Exception ex) {
            Log.e("createNotification", ex.getMessage());
        }
    }

    /**
     * Copies seven fields of the "original" object as strings. Any missing key throws
     * JSONException before setOriginal runs, so the result has a null original. A null result
     * becomes the text "null", which is not a JSON object, and ends the same way.
     */
    public UploadVideoResponse getUploadVideoRespose(String result) {
        UploadVideoResponse uploadVideoResponse = new UploadVideoResponse();
        JSONObject json;
        try {
            json = new JSONObject(String.valueOf(result));

            Original original = new Original();
            original.setDisk(json.getJSONObject("original").get("disk").toString());
            original.setFull_name(json.getJSONObject("original").get("full_name").toString());
            original.setMime_type(json.getJSONObject("original").get("mime_type").toString());
            original.setName_without_storage(json.getJSONObject("original").get("name_without_storage").toString());
            original.setPath(json.getJSONObject("original").get("path").toString());
            original.setName(json.getJSONObject("original").get("name").toString());
            original.setFile_id(json.getJSONObject("original").get("file_id").toString());

            uploadVideoResponse.setOriginal(original);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uploadVideoResponse;
    }

    /**
     * Reads the body line by line and joins the lines with no separators. Example: a body "{",
     * "\"a\":1", "}" on three lines becomes {"a":1}. An empty body returns null.
     */
    public String getResult(Response response) throws IOException {
        InputStream in = response.body().byteStream();
        BufferedReader br = new BufferedReader(
                new InputStreamReader(in));
        StringBuilder total = new StringBuilder();
        String line = br.readLine();
        if (line == null) {
            return null;
        }
        total.append(line);
        while ((line = br.readLine()) != null) {
            total.append(line);
        }
        return total.toString();
    }

    @Override
    public void onError(String err) {
        Log.e("error internet", "error " + err);
        stopSelf();
        onDestroy();
        Log.e("stopSelf", "stopSelf");

    }

    @Subscribe
    public void onEvent(EventUploadService event) {
        Log.e("stop", "stop");
        try {
            Log.e("call", String.valueOf(call.isCanceled()));
            call.cancel();
            Log.e("call", String.valueOf(call.isCanceled()));

            // cancelAll already covers queued and running calls. The two loops then cancel
            // whatever the dispatcher still lists.
            client.dispatcher().cancelAll();
            call = null;
            for (Call c : client.dispatcher().queuedCalls()) {
                c.cancel();
            }
            for (Call c : client.dispatcher().runningCalls()) {
                c.cancel();
            }
            stopSelf();
            onDestroy();
            Log.e("stopSelf", "stopSelf");
        } catch (Exception ex) {
            Log.e("onEvent", ex.getMessage());
        }
    }
}
