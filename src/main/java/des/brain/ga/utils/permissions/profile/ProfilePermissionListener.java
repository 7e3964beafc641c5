/*
 * Adapts Dexter's single-permission callbacks to ProfileFragment. A grant sends the permission
 * name, and a denial sends the name plus the permanent-denial flag. A rationale request sends only
 * the token that resumes or cancels the request.
 */
package des.brain.ga.utils.permissions.profile;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import des.brain.ga.ui.fragments.profile.user_porfile.ProfileFragment;

/**
 * Hands each Dexter result to the fragment, on the thread Dexter calls from.
 */
public class ProfilePermissionListener implements PermissionListener {

    /**
     * A strong reference, so the fragment stays reachable while Dexter holds this listener.
     */
    private final ProfileFragment fragment;

    public ProfilePermissionListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        fragment.showPermissionGranted(response.getPermissionName());
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // isPermanentlyDenied is true when the user has chosen never to be asked again, so a new
        // request will not show the system prompt.
        fragment.showPermissionDenied(response.getPermissionName(), response.isPermanentlyDenied());
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                   PermissionToken token) {
        fragment.showPermissionRationale(token);
    }
}
