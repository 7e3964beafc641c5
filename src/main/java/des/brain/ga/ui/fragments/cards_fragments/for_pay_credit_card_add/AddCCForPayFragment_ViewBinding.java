/*
 * Wires AddCCForPayFragment's card widget, name field and save checkbox, binds createCardBtn to
 * payWithNewCard and binds cancelCardBtn to cancel. The listeners are debounced, so quick repeat
 * taps are ignored. Every view is required, so a layout missing any of these ids fails when the
 * binding is built, and unbind reverses all of it once.
 */
package des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

import des.brain.ga.R;

public class AddCCForPayFragment_ViewBinding implements Unbinder {
  private AddCCForPayFragment target;

  private View viewCreateCardBtn;

  private View viewCancelCardBtn;

  public AddCCForPayFragment_ViewBinding(final AddCCForPayFragment target, View source) {
    this.target = target;

    View view;
    // All three fields must be bound because payWithNewCard reads each of them.
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'cardInputWidget'", CardInputWidget.class);
    target.cardNameET = Utils.findRequiredViewAsType(source, R.id.cardNameET, "field 'cardNameET'", EditText.class);
    target.saveCardCB = Utils.findRequiredViewAsType(source, R.id.saveCardCB, "field 'saveCardCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.createCardBtn, "method 'payWithNewCard'");
    viewCreateCardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payWithNewCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelCardBtn, "method 'cancel'");
    viewCancelCardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    AddCCForPayFragment target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardInputWidget = null;
    target.cardNameET = null;
    target.saveCardCB = null;

    // Removing the listeners stops a later click from calling into a fragment whose fields are now
    // null.
    viewCreateCardBtn.setOnClickListener(null);
    viewCreateCardBtn = null;
    viewCancelCardBtn.setOnClickListener(null);
    viewCancelCardBtn = null;
  }
}
