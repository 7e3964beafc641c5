/*
 * Reads saved video records through SingVideoDBWorker and turns their stored JSON back into
 * SingVidResp objects. It checks each record's two paths against stored videos. It also forwards
 * delete requests to the worker and reports the outcome through OfflineStatus.
 */
package des.brain.ga.ui.fragments.offline_video_list;

import android.util.Log;

import com.google.gson.Gson;

import des.brain.ga.db.SingVideoDBWorker;
import des.brain.ga.db.model.sing_video.SingVidRespDB;
import des.brain.ga.model.single_video.SingVidResp;

import java.util.ArrayList;
import java.util.List;

public class OfflinePresenter {
    SingVideoDBWorker singVideoDBWorker = new SingVideoDBWorker();

    public List<SingVidResp> getOfflineVideos() {
        List<SingVidResp> singleVideoRespList = new ArrayList<>();
        // A null result from the worker gives an empty list, so callers never receive null.
        List<SingVidRespDB> videoList = singVideoDBWorker.getAllSingItem();
        SingVideoDBWorker _singVideoDBWorker = new SingVideoDBWorker();

        if (videoList != null) {
            for (SingVidRespDB VideoSingDB : videoList) {
                try {
                    Gson gson = new Gson();
                    // A record whose JSON fails to parse, or that lacks data, is logged and
                    // skipped, so one bad record does not stop the rest.
                    SingVidResp VideoSing = gson.fromJson(VideoSingDB.getJson(), SingVidResp.class);
                    // A second worker instance does the lookups; path and path2 are checked
                    // separately.
                    boolean exist1 = _singVideoDBWorker.getVideoByUrl(VideoSing.getData().getPath()) != null;
                    boolean exist2 = _singVideoDBWorker.getVideoByUrl(VideoSing.getData().getPath2()) != null;
                    // Only videos with at least one downloaded file are listed
                    if (exist1 || exist2) {
                        singleVideoRespList.add(VideoSing);
                    }
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                }
            }
        }
        return singleVideoRespList;
    }

    public void removeById(String id, OfflineStatus offlineStatus) {
        // Both worker callbacks are passed straight through. This code does not choose the thread
        // they run on, and the fragment posts its list changes to the UI thread itself.
        singVideoDBWorker.removeVideoSingItem(id, new SingVideoDBWorker.SingVideoDBIntf() {
            @Override
            public void onSuccess() {
                offlineStatus.onSuccess();
            }

            @Override
            public void onError() {
                offlineStatus.onError();
            }
        });
    }

    public interface OfflineStatus {
        void onSuccess();

        void onError();
    }

}
