/*
 * Connects the fragment's annotated fields to views found in the inflated layout and routes
 * add-card clicks to addNewCard. Each lookup throws if the view is missing or has the wrong type.
 * unbind clears the fields and the click listener. It may be called only once, since a second call
 * throws.
 */
package des.brain.ga.ui.fragments.cards_fragments.credit_card_list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class CreditCardsFragment_ViewBinding implements Unbinder {
  private CreditCardsFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View view7f09004b;

  public CreditCardsFragment_ViewBinding(final CreditCardsFragment target, View source) {
    this.target = target;

    View view;
    target.creditCardsRV = Utils.findRequiredViewAsType(source, R.id.creditCardsRV, "field 'creditCardsRV'", RecyclerView.class);
    target.parentCreditCards = Utils.findRequiredViewAsType(source, R.id.parentCreditCards, "field 'parentCreditCards'", FrameLayout.class);
    target.emptyCardListTV = Utils.findRequiredViewAsType(source, R.id.emptyCardList, "field 'emptyCardListTV'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.addNewCard, "method 'addNewCard'");
    view7f09004b = view;
    // The debouncing listener drops repeat taps that come in quick succession, so add-card
    // navigation is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewCard();
      }
    });
  }

  @Override
  public void unbind() {
    CreditCardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat unbind hits the check above.
    this.target = null;

    target.creditCardsRV = null;
    target.parentCreditCards = null;
    target.emptyCardListTV = null;
    target.nestedScrollView = null;

    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
  }
}
