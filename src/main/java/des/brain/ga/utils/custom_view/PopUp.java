/*
 * Shows styled MaterialDialog dialogs in the app's primary and accent colors through three
 * showDialog overloads. A button press runs the caller's listener first and then hides the dialog,
 * so a listener that throws leaves the dialog on screen.
 */
package des.brain.ga.utils.custom_view;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import des.brain.ga.R;

public class PopUp {
    public interface DialogListener {
        void onPositive();

        void onNegative();
    }

    public interface DialogListenerPos {
        void onPositive();
    }

    /**
     * Two-button form: the caller supplies both button texts, and each press calls the matching
     * DialogListener method, so callback must not be null.
     */
    public static void showDialog(final Context context, String title, String message,
                                  String btnYesText, String btnNoText, final DialogListener callback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(btnYesText)
                .negativeText(btnNoText)
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorAccent)
                .onPositive((dialog, which) -> {
                    callback.onPositive();
                    dialog.hide();
                })
                .onNegative((dialog, which) -> {
                    callback.onNegative();
                    dialog.hide();
                })
                .show();
    }

    /**
     * One-button form with cancelable false, so back presses and outside taps do not close it and
     * the positive button is the only way out.
     */
    public static void showDialog(final Context context, String title, String message,
                                  String btnYesText, final DialogListenerPos callback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(btnYesText)
                .positiveColorRes(R.color.colorPrimary)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    callback.onPositive();
                    dialog.hide();
                })
                .show();
    }

    /**
     * Fixed "Ok" and "No" buttons with no listener: both only hide the dialog, so the choice is
     * not reported.
     */
    public static void showDialog(final Context context, String title, String message) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText("Ok")
                .negativeText("No")
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorAccent)
                .onPositive((dialog, which) -> dialog.hide())
                .onNegative((dialog, which) -> dialog.hide())
                .show();
    }
}
