/*
 * Connects the single-video screen to the network API, the local SingVideoDBWorker store and two
 * view callbacks. getVideoInf loads a video online when logged in and otherwise rebuilds it from
 * JSON saved in the database. downloadFile saves that item and then downloads the file, recording
 * video files by URL so getVideoByURL can find them later. Other calls report comments and videos
 * as viewed, post new comments and format dates. Methods that touch the views need the
 * three-argument constructor, because the one-argument form leaves them unset.
 */
package des.brain.ga.ui.fragments.video_item;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.esafirm.rxdownloader.RxDownloader;
import com.google.gson.Gson;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.db.SingVideoDBWorker;
import des.brain.ga.db.model.sing_video.SingVidRespDB;
import des.brain.ga.model.single_video.CreateComment;
import des.brain.ga.model.single_video.SingVidResp;
import des.brain.ga.ui.base.BaseFragmentView;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.HttpException;

import rx.schedulers.Schedulers;

public class VideoSinglePresenter {

    private static final String TAG = "VideoSinglePresenter";
    Context context;
    /**
     * Computed once in the three-argument constructor from whether an access_token string is
     * stored, and never refreshed; it stays false with the one-argument constructor.
     */
    boolean isLogin = false;
    VideoSingleView videoSingleView;
    BaseFragmentView baseFragmentView;
    SingVideoDBWorker dbWorker;

    public VideoSinglePresenter(Context context, VideoSingleView videoSingleView, BaseFragmentView baseFragmentView) {
        this.context = context;
        isLogin = HawkUtils.get_string_hawk("access_token") != null;
        this.videoSingleView = videoSingleView;
        this.baseFragmentView = baseFragmentView;
        dbWorker = new SingVideoDBWorker();
    }

    public VideoSinglePresenter(Context context) {
        this.context = context;
        dbWorker = new SingVideoDBWorker();
    }

    /**
     * Offline, nothing is stored and noInternet is shown. A failed database write shows the
     * generic error toast through baseFragmentView, so this method needs the three-argument
     * constructor.
     */
    public void downloadFile(final SingVidResp singVidResp, String url, final String name, final String mimetype) {
        Log.e(TAG, String.valueOf(name));
        if (Utils.isOnline(context)) {
            try {

                final RxDownloader rxDownloader = new RxDownloader(context);

                // The item is stored first; the file is only downloaded once that succeeds
                dbWorker.addSingItemToDB(singVidResp, new SingVideoDBWorker.SingVideoDBIntf() {
                    @Override
                    public void onSuccess() {
                        try {
                            // RxDownloader emits to an RxJava 2 Observer, while the DefaultApi
                            // calls below use RxJava 1 operators; each emitted value is the path
                            // of the downloaded file.
                            rxDownloader.download(url, name, mimetype, true)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(String path) {

                                            Log.e(TAG, path);
                                            Log.e(TAG, String.valueOf(singVidResp.getData().getId()));
                                            try {
                                                // Takes the top-level type before the first slash:
                                                // video/mp4 gives video and image/png gives image.
                                                // Only video files get a URL-to-path record, which
                                                // getVideoByURL and the offline comment list look
                                                // up. A mimetype with no slash is compared whole,
                                                // and a null one throws into the catch below.
                                                String result = mimetype.split("/", 2)[0];
                                                if (result.equals("video")) {
                                                    dbWorker.addVideoToDb(url, path, name, new SingVideoDBWorker.SingVideoDBIntf() {
                                                        @Override
                                                        public void onSuccess() {
                                                            Log.e(TAG, "Success save");
                                                        }

                                                        @Override
                                                        public void onError() {
                                                            Log.e(TAG, "Error save");
                                                        }
                                                    });
                                                }
                                            } catch (Exception ex) {
                                                Log.e(TAG, ex.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Log.e(TAG, e.getMessage());
                                        }

                                        @Override
                                        public void onComplete() {
                                            Log.e("Sample", "Is in main thread? " + (Looper.getMainLooper() == Looper.myLooper()));
                                        }
                                    });
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onError() {

                        baseFragmentView.showToast(context.getResources().getString(R.string.somethingWrong));
                    }
                });

            } catch (Exception ex) {
                Log.e(TAG, String.valueOf(ex.getMessage()));
            }
        } else {
            baseFragmentView.noInternet();
        }
    }

    /**
     * True when the database holds a downloaded-video record for exactly this URL, as written by
     * downloadFile.
     */
    public boolean getVideoByURL(String url) {
        return dbWorker.getVideoByUrl(url) != null;
    }

    /**
     * Fetches from the API only when online and logged in; in every other case, including online
     * but logged out, it reads the saved copy. Needs the three-argument constructor.
     */
    public void getVideoInf(String videoID) {


        if (Utils.isOnline(context) && isLogin) {

            videoSingleView.showWhitePanel();

            // Times out after TIME_OUT_SEC seconds, with the timer on the Android main-thread
            // scheduler; loading shows on subscribe and is hidden when the call completes or
            // fails.
            new DefaultApi().getSingleVideo(Utils.getHeaderToken(), videoID)
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> {
                        baseFragmentView.showLoading();
                    })
                    .doOnTerminate(() -> baseFragmentView.hideLoading())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(singVidResp -> {
                        Log.e(TAG, singVidResp.getStatus());
                        // false marks the data as fetched live rather than read from the database.
                        videoSingleView.setData(singVidResp, false);
                        videoSingleView.hideWhitePanel();
                    }, throwable -> {
                        // Every failure clears loading and the white panel and shows the warning
                        // before the type-specific handling below.
                        baseFragmentView.hideLoading();
                        videoSingleView.hideWhitePanel();
                        baseFragmentView.warningFragment();
                        Log.e(TAG, throwable.getMessage());
                        if (throwable instanceof HttpException) {
                            HttpException error = ((HttpException) throwable);
                            if (error.code() == 401) {

                                // Unauthorized: a guest with no activity goes to onboarding, otherwise to login
                                try {
                                    new DefaultApi().getGuestData(Utils.getUUIDdevice(context))
                                            .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                                            .subscribe(guestResp -> {

                                                // A linked user or any nonzero count of sent videos,
                                                // response comments or response videos counts as
                                                // activity; failures of this second call are
                                                // ignored.
                                                if (guestResp.getData().getUser() != null || guestResp.getData().getSent_videos_count() != 0 ||
                                                        guestResp.getData().getResponse_comments_count() != 0 || guestResp.getData().getResponse_videos_count() != 0) {
                                                    videoSingleView.loginScenario();
                                                } else {
                                                    videoSingleView.onBoardingScenario();
                                                }
                                            }, e -> {

                                            });
                                } catch (Exception ex) {

                                }
                            } else {
                                try {
                                    // Other HTTP errors only log the message field of the JSON
                                    // error body; a body that is not JSON or has no message field
                                    // is logged through the catch instead.
                                    String bodyError = error.response().errorBody().string();
                                    JSONObject jsonObj = new JSONObject(bodyError);
                                    Log.e("VideoListPresenter", jsonObj.getString("message"));
                                } catch (Exception ex) {
                                    Log.e("VideoListPresenter", ex.getMessage());
                                }
                            }
                        } else if (throwable instanceof SocketTimeoutException) {

                        } else {
                            Log.e("VideoListPresenter", "error");
                        }
                    });


        } else {

            // Offline or not logged in: fall back to the saved copy
            SingVidRespDB dbItem = dbWorker.getItemById(videoID);
            if (dbItem != null) {
                Gson gson = new Gson();
                // The saved JSON is parsed back into SingVidResp and passed with true so the
                // screen knows it shows the stored copy.
                SingVidResp singVidResp = gson.fromJson(dbItem.getJson(), SingVidResp.class);
                videoSingleView.setData(singVidResp, true);
                videoSingleView.hideWhitePanel();
            } else {
                // With no saved copy, noInternet appears when logged in or when an id was given;
                // only a null id while logged out just hides the panel.
                if (isLogin || videoID != null) {

                    videoSingleView.hideWhitePanel();
                    baseFragmentView.hideLoading();
                    baseFragmentView.noInternet();

                } else {
                    videoSingleView.hideWhitePanel();
                }
            }


        }

    }

    /**
     * Checks only connectivity, not the login flag, so the adapter's one-argument presenter can
     * use it; the result is only logged and errors are dropped.
     */
    public void setViewedComment(String id) {
        try {
            if (Utils.isOnline(context)) {
                new DefaultApi().setViewComment(Utils.getHeaderToken(), id)
                        .subscribe(viewedResp -> Log.e(TAG, "success"), throwable -> {
                        });
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Unlike setViewedComment, this also needs the login flag; both the result and any error are
     * ignored.
     */
    public void setViewedVideo(String id) {
        try {
            if (Utils.isOnline(context) && isLogin) {
                new DefaultApi().setViewedVideo(Utils.getHeaderToken(), id)
                        .subscribe(viewedResp -> {

                        }, e -> {

                        });
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Same conversion as CommentAdapter.getDate: unparseable or null input returns the HH:mm, dd
     * MMM, yy pattern text itself in parentheses.
     */
    public String getDate(String time) {

        String outputPattern = "";

        try {
            String inputPattern = "yyyy-MM-dd HH:mm:ss";

            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            outputPattern = "HH:mm, dd MMM, yy";
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            Date date = inputFormat.parse(time);
            outputPattern = outputFormat.format(date);
        } catch (Exception ex) {

        }

        return "(" + outputPattern + ")";
    }

    /**
     * Posts the text with the video id and the id being replied to, and success calls
     * successAddComment. When offline or logged out it hides loading and shows noInternet without
     * calling the API.
     */
    public void createComment(String videoId, String message, String replyingToId) {

        if (Utils.isOnline(context) && isLogin) {
            new DefaultApi().createComment(Utils.getHeaderToken(),
                    new CreateComment(videoId, message, replyingToId))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> {
                        baseFragmentView.showLoading();
                    })
                    .doOnTerminate(() -> baseFragmentView.hideLoading())
                    .subscribe(commentResp -> {
                        baseFragmentView.hideLoading();
                        videoSingleView.successAddComment();
                    }, throwable -> {
                        // Failures show the warning and, for HTTP errors, log the server's message
                        // field when the body is JSON.
                        baseFragmentView.hideLoading();
                        baseFragmentView.warningFragment();
                        Log.e(TAG, throwable.getMessage());
                        if (throwable instanceof HttpException) {
                            HttpException error = ((HttpException) throwable);
                            try {
                                String bodyError = error.response().errorBody().string();
                                JSONObject jsonObj = new JSONObject(bodyError);
                                Log.e("VideoListPresenter", jsonObj.getString("message"));
                            } catch (Exception ex) {
                                Log.e("VideoListPresenter", ex.getMessage());
                            }
                        } else {
                            Log.e("VideoListPresenter", "error");
                        }
                    });


        } else {
            baseFragmentView.hideLoading();
            baseFragmentView.noInternet();
        }

    }

}
