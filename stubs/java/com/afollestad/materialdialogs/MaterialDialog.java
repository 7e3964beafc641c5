// Stand-in for material-dialogs 0.9 MaterialDialog: an android.app.AlertDialog set up by its Builder.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Unlike the library's MaterialDialog, which extends its own Dialog subclass and inflates its own
 * layout, this stub is a plain platform AlertDialog, so its title, message and buttons are the
 * platform dialog's.
 */
public class MaterialDialog extends AlertDialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private int positiveColorRes, negativeColorRes;
        private SingleButtonCallback onPositive, onNegative;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            positiveColorRes = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            negativeColorRes = colorRes;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            dialog.setCancelable(cancelable);
            button(dialog, BUTTON_POSITIVE, positiveText, onPositive, DialogAction.POSITIVE);
            button(dialog, BUTTON_NEGATIVE, negativeText, onNegative, DialogAction.NEGATIVE);
            dialog.show();
            color(dialog, BUTTON_POSITIVE, positiveText, positiveColorRes);
            color(dialog, BUTTON_NEGATIVE, negativeText, negativeColorRes);
            return dialog;
        }

        private void button(MaterialDialog dialog, int which, CharSequence text, SingleButtonCallback callback, DialogAction action) {
            if (text != null) dialog.setButton(which, text, (d, w) -> {
                if (callback != null) callback.onClick(dialog, action);
            });
        }

        private void color(MaterialDialog dialog, int which, CharSequence text, int colorRes) {
            if (text != null && colorRes != 0) dialog.getButton(which).setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }
}
