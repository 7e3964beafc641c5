/*
 * Fetches home and archive video lists through DefaultApi with the shared timeout and hands each
 * page to VideoListView.setData. It also sends archive and unarchive requests whose replies are
 * only logged. Each list call first works out whether page one should carry the bundled
 * introduction row, then goes through load() when online or offline() when not. A failed list load
 * hides the loading state and shows a warning. On a 401 it then asks the server for this device's
 * guest data to choose the login or onboarding scenario.
 */
package des.brain.ga.ui.fragments.video_list;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.list_video.DataVideoList;
import des.brain.ga.model.list_video.HomeResponce;
import des.brain.ga.ui.base.BaseFragmentView;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.HttpException;

import rx.Observable;

/**
 * Loads the home list (with search) and the archive list page by page, and moves videos between
 * them. The bundled introduction video is put on top of page one of the list its Hawk
 * "introduction_video_archived" flag belongs to; offline that row is the whole list.
 */
public class VideoListPresenter {
    private static final String TAG = "VideoListPresenter";
    private Context context;
    private VideoListView videoListView;
    private BaseFragmentView baseFragmentView;

    public VideoListPresenter(Context context, VideoListView videoListView, BaseFragmentView baseFragmentView) {
        this.context = context;
        this.videoListView = videoListView;
        this.baseFragmentView = baseFragmentView;
    }

    public void getSearchVideoList(int page, String search) {
        // Example: page 1 with an empty search and the flag unset gives true. Page 2, a non-empty
        // search or a set flag gives false, so search results never show the intro.
        boolean withIntro = page == 1 && search.isEmpty() && !HawkUtils.get_bool_hawk("introduction_video_archived");
        if (Utils.isOnline(context)) {
            load(new DefaultApi().getSearchVideoList(Utils.getHeaderToken(), page, search), withIntro);
        } else {
            videoListView.hideSearch();
            offline(withIntro);
        }
    }

    public void getArchiveVideoList(int page) {
        // The archive tests the opposite flag value. The intro row therefore appears on the
        // archive when the flag is set, and on the unsearched home list when it is not.
        boolean withIntro = page == 1 && HawkUtils.get_bool_hawk("introduction_video_archived");
        if (Utils.isOnline(context)) {
            load(new DefaultApi().getArchiveList(Utils.getHeaderToken(), page), withIntro);
        } else {
            offline(withIntro);
        }
    }

    /**
     * The row is removed by the screen at once; the reply is only logged.
     */
    public void videoToArchive(String videoId) {
        new DefaultApi().videoToArchive(Utils.getHeaderToken(), videoId)
                .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                .subscribe(resp -> Log.e(TAG, "archived " + videoId), e -> Log.e(TAG, String.valueOf(e.getMessage())));
    }

    public void videoToList(String videoId) {
        new DefaultApi().videoToList(Utils.getHeaderToken(), videoId)
                .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                .subscribe(resp -> Log.e(TAG, "unarchived " + videoId), e -> Log.e(TAG, String.valueOf(e.getMessage())));
    }

    /**
     * The intro row is built from string, drawable and raw resources rather than server data, so
     * it looks the same offline and online.
     */
    private DataVideoList intro() {
        return new DataVideoList(true, context.getString(R.string.introduction_video_title),
                context.getString(R.string.introduction_video_desc), R.drawable.start_preview, R.raw.start_video, false, 1);
    }

    private void offline(boolean withIntro) {
        if (withIntro) {
            // Parsing an empty list with last_page 1 gives a response whose data list accepts
            // additions and which tells the screen there is no further page.
            HomeResponce homeResponce = new Gson().fromJson("{\"data\":[],\"meta\":{\"last_page\":1}}", HomeResponce.class);
            homeResponce.getData().add(intro());
            videoListView.setData(homeResponce);
        } else {
            // Without the intro row there is nothing to show offline, so the loading state is
            // ended and the no-internet view is shown.
            baseFragmentView.hideLoading();
            baseFragmentView.noInternet();
        }
    }

    private void load(Observable<HomeResponce> request, boolean withIntro) {
        request.timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                .subscribe(homeResponce -> {
                    // The intro is inserted at index 0 so it leads page one. A response with a
                    // null data list is passed on unchanged.
                    if (withIntro && homeResponce.getData() != null) {
                        homeResponce.getData().add(0, intro());
                    }
                    videoListView.setData(homeResponce);
                }, throwable -> {
                    baseFragmentView.hideLoading();
                    baseFragmentView.warningFragment();
                    Log.e(TAG, String.valueOf(throwable.getMessage()));
                    if (throwable instanceof HttpException) {
                        HttpException error = (HttpException) throwable;
                        if (error.code() == 401) {
                            // Rejected session: a guest with activity goes to login, otherwise to onboarding
                            new DefaultApi().getGuestData(Utils.getUUIDdevice(context))
                                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                                    .subscribe(guestResp -> {
                                        // Any of these counts as activity: a claimed user, a sent
                                        // video, a response comment or a response video.
                                        if (guestResp.getData().getUser() != null || guestResp.getData().getSent_videos_count() != 0 ||
                                                guestResp.getData().getResponse_comments_count() != 0 || guestResp.getData().getResponse_videos_count() != 0) {
                                            videoListView.loginScenario();
                                        } else {
                                            videoListView.onBoardingScenario();
                                        }
                                    }, e -> {
                                    });
                        } else {
                            try {
                                // For other HTTP errors only the server's message field is logged.
                                // A missing body or field lands in the catch and is logged there.
                                JSONObject jsonObj = new JSONObject(error.response().errorBody().string());
                                Log.e(TAG, jsonObj.getString("message"));
                            } catch (Exception ex) {
                                Log.e(TAG, String.valueOf(ex.getMessage()));
                            }
                        }
                    }
                });
    }
}
