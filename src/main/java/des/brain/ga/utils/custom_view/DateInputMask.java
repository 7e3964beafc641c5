/*
 * The constructor registers the mask as the field's TextWatcher. After each edit, the mask
 * rebuilds the text from its digits alone and writes it back with the cursor at the end.
 */
package des.brain.ga.utils.custom_view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a date field in the form dd.MM.yyyy (as ProfileFragment fills it): digits only, at most 8,
 * with the dots put in while typing.
 */
public class DateInputMask implements TextWatcher {

    private EditText input;
    /**
     * The text this watcher last wrote. setText fires afterTextChanged again, and the check
     * against this value ends that second pass.
     */
    private String current = "";

    public DateInputMask(EditText input) {
        this.input = input;
        input.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().equals(current)) {
            return;
        }
        String digits = s.toString().replaceAll("[^\\d]", "");
        StringBuilder date = new StringBuilder();
        // A dot goes before the third and fifth digits, so typing 31122024 gives 31.12.2024.
        // Digits past the eighth are dropped.
        for (int i = 0; i < digits.length() && i < 8; i++) {
            if (i == 2 || i == 4) {
                date.append('.');
            }
            date.append(digits.charAt(i));
        }
        current = date.toString();
        input.setText(current);
        // The cursor always jumps to the end, even after an edit in the middle of the date.
        input.setSelection(current.length());
    }
}
