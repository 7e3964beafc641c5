/*
 * Adapts Dexter's single-permission callbacks to Page2Fragment. A grant sends the permission name,
 * and a denial sends the name plus whether the user chose never to be asked again. A rationale
 * request sends only the token.
 */
package des.brain.ga.utils.permissions.page2;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import des.brain.ga.ui.fragments.onboarding.Page2Fragment;

/**
 * Hands each Dexter result to the fragment, on the thread Dexter calls from.
 */
public class Page2PermissionListener implements PermissionListener {

    /**
     * A strong reference: the fragment stays reachable for as long as Dexter holds this listener.
     */
    private final Page2Fragment fragment;

    public Page2PermissionListener(Page2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        fragment.showPermissionGranted(response.getPermissionName());
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        fragment.showPermissionDenied(response.getPermissionName(), response.isPermanentlyDenied());
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                   PermissionToken token) {
        // The PermissionRequest is dropped. The fragment gets only the token, which it uses to
        // continue or cancel the request.
        fragment.showPermissionRationale(token);
    }
}
