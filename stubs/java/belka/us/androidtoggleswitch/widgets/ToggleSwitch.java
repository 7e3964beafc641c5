// Stand-in for ToggleSwitch: a row of buttons (labels from android:entries), one checked at a time.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class ToggleSwitch extends LinearLayout {
    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChange(int position, boolean isChecked);
    }

    private OnToggleSwitchChangeListener listener;
    private int checked = -1;

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] labels = a.getTextArray(0);
        a.recycle();
        for (int i = 0; labels != null && i < labels.length; i++) {
            Button button = new Button(context);
            button.setText(labels[i]);
            int position = i;
            button.setOnClickListener(v -> {
                if (position == checked) return;
                setCheckedTogglePosition(position);
                if (listener != null) listener.onToggleSwitchChange(position, true);
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setCheckedTogglePosition(int position) {
        checked = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }
}
