/*
 * Adapts Dexter's single-permission callbacks to UploadVideoFragment. A grant passes the
 * permission name, and a denial passes the name plus the permanent-denial flag. A rationale
 * request passes only the token.
 */
package des.brain.ga.utils.permissions.uploadVid;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import des.brain.ga.ui.upload_video.UploadVideoFragment;

/**
 * Hands each Dexter result to the fragment, on the thread Dexter calls from.
 */
public class UploadVideoPermissionListener implements PermissionListener {

    /**
     * A strong reference: the fragment stays reachable while Dexter holds this listener.
     */
    private final UploadVideoFragment fragment;

    public UploadVideoPermissionListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        fragment.showPermissionGranted(response.getPermissionName());
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // The flag is true after the user has chosen never to be asked again. In that case the
        // system will not prompt on the next request.
        fragment.showPermissionDenied(response.getPermissionName(), response.isPermanentlyDenied());
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                   PermissionToken token) {
        // The PermissionRequest is dropped. The fragment resumes or cancels the paused request
        // through this token.
        fragment.showPermissionRationale(token);
    }
}
