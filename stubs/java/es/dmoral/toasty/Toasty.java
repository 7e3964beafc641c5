// Stand-in for Toasty: Toasts tinted by kind, with an optional icon.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * error and success always use a fixed background color, so they always get the custom view.
 * custom returns a plain Toast only when the resolved tint is 0 and there is no icon. An icon id
 * of 0 means no icon is drawn.
 */
public class Toasty {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, 0xFFD32F2F, withIcon ? android.R.drawable.ic_dialog_alert : 0);
    }

    public static Toast error(Context context, int messageRes, int duration, boolean withIcon) {
        return error(context, context.getString(messageRes), duration, withIcon);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, 0xFF388E3C, withIcon ? android.R.drawable.checkbox_on_background : 0);
    }

    public static Toast custom(Context context, int messageRes, int iconRes, int tintColorRes, int duration,
                               boolean withIcon, boolean shouldTint) {
        return make(context, context.getString(messageRes), duration,
                shouldTint ? ContextCompat.getColor(context, tintColorRes) : 0, withIcon ? iconRes : 0);
    }

    private static Toast make(Context context, CharSequence message, int duration, int color, int icon) {
        Toast toast = Toast.makeText(context, message, duration);
        if (color == 0 && icon == 0) return toast;
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 16, 32, 16);
        view.setCompoundDrawablePadding(16);
        if (color != 0) view.setBackgroundColor(color);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        toast.setView(view);
        return toast;
    }
}
