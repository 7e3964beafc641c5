/*
 * Forwards the three Dexter permission callbacks to the inherited
 * TutorialUploadThreePermissionListener handlers after posting each one to the main thread's
 * message queue, so those handlers run on the main thread whatever thread Dexter reports on. Each
 * override returns at once; the parent handler runs later, in the order the callbacks were posted.
 */
package des.brain.ga.utils.permissions.tutThree;

import android.os.Handler;
import android.os.Looper;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

import des.brain.ga.ui.fragments.onboarding.OLD.TutorialThreeFragment;

public class TutorialUploadThreeBackgroundThreadPermissionListener extends TutorialUploadThreePermissionListener {

    /**
     * Bound to the main looper at construction, so posted runnables always run on the main thread,
     * wherever this listener was created.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public TutorialUploadThreeBackgroundThreadPermissionListener(TutorialThreeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TutorialUploadThreeBackgroundThreadPermissionListener.super.onPermissionGranted(response);
            }
        });
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TutorialUploadThreeBackgroundThreadPermissionListener.super.onPermissionDenied(response);
            }
        });
    }

    /**
     * The request and token are passed through unchanged; the parent receives them only once the
     * posted runnable runs.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                   PermissionToken token) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TutorialUploadThreeBackgroundThreadPermissionListener.super.onPermissionRationaleShouldBeShown(
                        permission, token);
            }
        });
    }
}
