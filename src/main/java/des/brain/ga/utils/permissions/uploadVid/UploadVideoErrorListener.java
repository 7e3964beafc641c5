/*
 * Logs any Dexter permission-request error at error level under the tag Dexter via its toString,
 * and does nothing else.
 */
package des.brain.ga.utils.permissions.uploadVid;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class UploadVideoErrorListener implements PermissionRequestErrorListener {
    @Override
    public void onError(DexterError dexterError) {
        Log.e("Dexter", "There was an error: " + dexterError.toString());
    }
}
