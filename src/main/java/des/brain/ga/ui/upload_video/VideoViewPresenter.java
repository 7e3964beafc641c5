/*
 * Wraps PopUp so upload screens open either a two-button dialog with the app's submit and cancel
 * labels, answered through DialogListener, or a plain message dialog.
 */
package des.brain.ga.ui.upload_video;

import android.app.Activity;
import android.content.Context;

import des.brain.ga.R;
import des.brain.ga.utils.custom_view.PopUp;

/**
 * Shows the upload screens' information and warning dialogs.
 */
public class VideoViewPresenter {
    private Activity activity;

    public VideoViewPresenter(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(Context context, String title, String message, DialogListener listener) {
        // The labels come from the context passed in, so they follow that context's locale.
        PopUp.showDialog(context, title, message, context.getString(R.string.submit), context.getString(R.string.cancel), listener);
    }

    public void showDialog(Context context, String title, String message) {
        PopUp.showDialog(context, title, message);
    }

    /**
     * Adds no members, so any implementation can be handed straight to PopUp.
     */
    public interface DialogListener extends PopUp.DialogListener {
    }
}
