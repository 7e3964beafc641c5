/*
 * Wraps the TutorialUploadPermissionListener handlers so each Dexter callback (granted, denied,
 * rationale) is re-posted to the main thread before the parent handler runs. The override returns
 * immediately; the inherited handler runs later on the main thread, in posting order, with the
 * same response, request or token objects.
 */
package des.brain.ga.utils.permissions.tutoria;

import android.os.Handler;
import android.os.Looper;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

import des.brain.ga.ui.fragments.onboarding.OLD.TutorialOneFragment;

public class TutorialUploadBackgroundThreadPermissionListener extends TutorialUploadPermissionListener {

    /**
     * Tied to the main looper at construction, so every posted runnable runs on the main thread
     * regardless of the constructing thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public TutorialUploadBackgroundThreadPermissionListener(TutorialOneFragment fragment) {
        super(fragment);
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TutorialUploadBackgroundThreadPermissionListener.super.onPermissionGranted(response);
            }
        });
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TutorialUploadBackgroundThreadPermissionListener.super.onPermissionDenied(response);
            }
        });
    }

    /**
     * Passes the permission request and token through untouched; the parent sees them only after
     * the post runs.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                   PermissionToken token) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TutorialUploadBackgroundThreadPermissionListener.super.onPermissionRationaleShouldBeShown(
                        permission, token);
            }
        });
    }
}
