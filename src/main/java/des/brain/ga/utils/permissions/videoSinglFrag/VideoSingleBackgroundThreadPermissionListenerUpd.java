/*
 * Delays each Dexter permission callback by posting it to the main thread's message queue, where
 * the matching VideoSingPermissionListenerUpd handler is then called with the same arguments. The
 * overrides return at once, so the parent handlers always run later on the main thread, in the
 * order the callbacks arrived.
 */
package des.brain.ga.utils.permissions.videoSinglFrag;

import android.os.Handler;
import android.os.Looper;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

import des.brain.ga.ui.fragments.video_item.VideoSingleFragmentUPD;

public class VideoSingleBackgroundThreadPermissionListenerUpd extends VideoSingPermissionListenerUpd {

    /**
     * Created on the main looper, so runnables posted here run on the main thread whichever thread
     * constructs the listener.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public VideoSingleBackgroundThreadPermissionListenerUpd(VideoSingleFragmentUPD fragment) {
        super(fragment);
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                VideoSingleBackgroundThreadPermissionListenerUpd.super.onPermissionGranted(response);
            }
        });
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                VideoSingleBackgroundThreadPermissionListenerUpd.super.onPermissionDenied(response);
            }
        });
    }

    /**
     * The permission request and token are handed to the parent unchanged once the posted runnable
     * runs.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                   PermissionToken token) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                VideoSingleBackgroundThreadPermissionListenerUpd.super.onPermissionRationaleShouldBeShown(
                        permission, token);
            }
        });
    }
}
