// Stand-in for MultiSelectSpinner: shows the chosen items; a tap opens a multi-choice dialog.
package com.yash.tongaonkar.multiselectspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A tap opens a dialog that edits a copy of the checks, which is kept only on OK, so Cancel leaves
 * the selection as it was. setItems labels each item by the public field named labelField, using
 * String.valueOf(item) when that field can't be read, and clears all checks. setSelection leaves
 * just one index checked and throws for an index outside the items.
 */
public class MultiSelectSpinner extends TextView {
    private List<Object> items = new ArrayList<>();
    private String[] labels = {};
    private boolean[] checked = {};

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            boolean[] pick = checked.clone();
            new AlertDialog.Builder(context)
                    .setMultiChoiceItems(labels, pick, (d, i, on) -> pick[i] = on)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        checked = pick;
                        update();
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
    }

    // Each item is shown by the value of its public field named labelField.
    public void setItems(List<Object> items, String labelField) {
        this.items = new ArrayList<>(items);
        labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            try {
                labels[i] = String.valueOf(item.getClass().getField(labelField).get(item));
            } catch (ReflectiveOperationException e) {
                labels[i] = String.valueOf(item);
            }
        }
        checked = new boolean[labels.length];
        update();
    }

    public void setSelection(int index) {
        Arrays.fill(checked, false);
        checked[index] = true;
        update();
    }

    public List<Object> getSelectedObjects() {
        List<Object> selected = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) if (checked[i]) selected.add(items.get(i));
        return selected;
    }

    private void update() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) if (checked[i]) names.add(labels[i]);
        setText(TextUtils.join(", ", names));
    }
}
