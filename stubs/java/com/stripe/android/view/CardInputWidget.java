// Stand-in for Stripe's CardInputWidget: number, MM/YY expiry and CVC fields giving a valid Card or null.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

/**
 * The expiry is read as month and year split on a slash, and a year under 100 gets 2000 added
 * ("04/27" gives month 4 of 2027). A parse failure, such as a missing slash or a non-numeric part,
 * gives null, as does a card that fails validateCard.
 */
public class CardInputWidget extends LinearLayout {
    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        number = field("Card number", 2f);
        expiry = field("MM/YY", 1f);
        cvc = field("CVC", 1f);
    }

    /** Returns the entered card, or null when it is not a valid card. */
    public Card getCard() {
        try {
            String[] date = expiry.getText().toString().split("/");
            int year = Integer.parseInt(date[1].trim());
            Card card = new Card(number.getText().toString(), Integer.parseInt(date[0].trim()),
                    year < 100 ? 2000 + year : year, cvc.getText().toString());
            return card.validateCard() ? card : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private EditText field(String hint, float weight) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(hint.equals("MM/YY") ? InputType.TYPE_CLASS_DATETIME : InputType.TYPE_CLASS_NUMBER);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }
}
