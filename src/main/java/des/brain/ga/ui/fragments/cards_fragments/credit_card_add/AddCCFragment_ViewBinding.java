/*
 * Connects AddCCFragment's card widget field and its two button handlers to views found in the
 * inflated layout, and undoes that in unbind. Each lookup is required, so a layout without one of
 * these ids fails when the binding is built. Clicks go through DebouncingOnClickListener, which
 * drops rapid repeat taps.
 */
package des.brain.ga.ui.fragments.cards_fragments.credit_card_add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

import des.brain.ga.R;

public class AddCCFragment_ViewBinding implements Unbinder {
  private AddCCFragment target;

  private View viewCreateCardBtn;

  private View viewCancelCardBtn;

  public AddCCFragment_ViewBinding(final AddCCFragment target, View source) {
    this.target = target;

    View view;
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'cardInputWidget'", CardInputWidget.class);
    view = Utils.findRequiredView(source, R.id.createCardBtn, "method 'addCard'");
    viewCreateCardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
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
    AddCCFragment target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and the listeners lets the fragment and its views be released after the
    // view is destroyed.
    target.cardInputWidget = null;

    viewCreateCardBtn.setOnClickListener(null);
    viewCreateCardBtn = null;
    viewCancelCardBtn.setOnClickListener(null);
    viewCancelCardBtn = null;
  }
}
