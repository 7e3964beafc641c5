/*
 * Extends Page2PermissionListener for Dexter requests whose answers may arrive on a background
 * thread. Each of the three overrides wraps the matching superclass call in a Runnable and posts
 * it to a main-looper Handler. The fragment therefore sees each result some time after Dexter
 * reports it, in the order the results were posted.
 */
package des.brain.ga.utils.permissions.page2;

import android.os.Handler;
import android.os.Looper;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

import des.brain.ga.ui.fragments.onboarding.Page2Fragment;

/**
 * Posts every Dexter result to the main thread before the parent listener hands it to the fragment.
 */
public class Page2BackgroundThreadPermissionListener extends Page2PermissionListener {

    /**
     * Tied to the main looper when the listener is built, so the listener can be built on any
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public Page2BackgroundThreadPermissionListener(Page2Fragment fragment) {
        super(fragment);
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super is required: a plain super inside the anonymous Runnable
                // would refer to Object, which has no such method.
                Page2BackgroundThreadPermissionListener.super.onPermissionGranted(response);
            }
        });
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Page2BackgroundThreadPermissionListener.super.onPermissionDenied(response);
            }
        });
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                   PermissionToken token) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The token is passed along unchanged. Continuing or cancelling the request
                // through it then happens on the main thread.
                Page2BackgroundThreadPermissionListener.super.onPermissionRationaleShouldBeShown(
                        permission, token);
            }
        });
    }
}
