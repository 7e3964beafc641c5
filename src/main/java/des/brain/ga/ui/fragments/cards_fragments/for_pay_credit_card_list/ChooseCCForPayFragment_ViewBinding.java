/*
 * Binds ChooseCCForPayFragment's card RecyclerView and empty-list text. It routes the
 * confirmPayment, addNewCardBtn and cancelPayment views to their handlers through debounced
 * listeners that ignore quick repeat taps. Every view is required, so a layout missing any of
 * these ids fails as the binding is built. unbind clears the fields and removes all three
 * listeners.
 */
package des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class ChooseCCForPayFragment_ViewBinding implements Unbinder {
  private ChooseCCForPayFragment target;

  private View viewConfirmPayment;

  private View viewAddNewCardBtn;

  private View viewCancelPayment;

  public ChooseCCForPayFragment_ViewBinding(final ChooseCCForPayFragment target, View source) {
    this.target = target;

    View view;
    // Both fields must be set before onCreateCustomView uses cardRV to attach the adapter.
    target.cardRV = Utils.findRequiredViewAsType(source, R.id.cardRV, "field 'cardRV'", RecyclerView.class);
    target.emptyCardListTV = Utils.findRequiredViewAsType(source, R.id.emptyCardList, "field 'emptyCardListTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmPayment, "method 'confirmPayment'");
    viewConfirmPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.addNewCardBtn, "method 'addNewCard'");
    viewAddNewCardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelPayment, "method 'cancelPayment'");
    viewCancelPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPayment();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCCForPayFragment target = this.target;
    // unbind is allowed once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardRV = null;
    target.emptyCardListTV = null;

    // Each stored view is kept only so that its listener can be removed here.
    viewConfirmPayment.setOnClickListener(null);
    viewConfirmPayment = null;
    viewAddNewCardBtn.setOnClickListener(null);
    viewAddNewCardBtn = null;
    viewCancelPayment.setOnClickListener(null);
    viewCancelPayment = null;
  }
}
