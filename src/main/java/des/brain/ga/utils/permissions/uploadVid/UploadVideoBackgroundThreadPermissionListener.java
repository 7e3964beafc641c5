/*
 * Re-posts each Dexter permission callback to the main thread's queue and only there calls the
 * matching UploadVideoPermissionListener handler, so those handlers always run on the main thread.
 * Every override returns immediately; the parent handler runs later, in the order the callbacks
 * were posted, with the same arguments.
 */
package des.brain.ga.utils.permissions.uploadVid;

import android.os.Handler;
import android.os.Looper;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

import des.brain.ga.ui.upload_video.UploadVideoFragment;

public class UploadVideoBackgroundThreadPermissionListener extends UploadVideoPermissionListener {

    /**
     * Uses the main looper, so posted runnables run on the main thread no matter which thread
     * built this listener.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public UploadVideoBackgroundThreadPermissionListener(UploadVideoFragment fragment) {
        super(fragment);
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UploadVideoBackgroundThreadPermissionListener.super.onPermissionGranted(response);
            }
        });
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UploadVideoBackgroundThreadPermissionListener.super.onPermissionDenied(response);
            }
        });
    }

    /**
     * Request and token reach the parent unchanged, but only after the posted runnable runs.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                   PermissionToken token) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UploadVideoBackgroundThreadPermissionListener.super.onPermissionRationaleShouldBeShown(
                        permission, token);
            }
        });
    }
}
