/*
 * Adapts Dexter's single-permission callbacks to TutorialOneFragment. A grant forwards the
 * permission name, and a denial forwards the name plus the permanent-denial flag. A rationale
 * request forwards only the token.
 */
package des.brain.ga.utils.permissions.tutoria;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import des.brain.ga.ui.fragments.onboarding.OLD.TutorialOneFragment;

/**
 * Hands each Dexter result to the fragment, on the thread Dexter calls from.
 */
public class TutorialUploadPermissionListener implements PermissionListener {

    /**
     * A strong reference: the fragment stays reachable while Dexter holds this listener.
     */
    private final TutorialOneFragment fragment;

    public TutorialUploadPermissionListener(TutorialOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        fragment.showPermissionGranted(response.getPermissionName());
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // The flag is true after the user has chosen never to be asked again. In that case a new
        // request gets no system prompt.
        fragment.showPermissionDenied(response.getPermissionName(), response.isPermanentlyDenied());
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                   PermissionToken token) {
        // Only the token reaches the fragment, which settles the paused request through it.
        fragment.showPermissionRationale(token);
    }
}
