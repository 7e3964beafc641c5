package des.brain.ga.utils.permissions.profile;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Only logs the error. The fragment is not told.
 */
public class ProfErrorListener implements PermissionRequestErrorListener {
    @Override
    public void onError(DexterError dexterError) {
        Log.e("Dexter", "There was an error: " + dexterError.toString());
    }
}
