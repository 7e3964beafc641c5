/*
 * Links the fragment's @BindView fields to views in the inflated layout by ID, and releases them
 * again. The constructor fills every field through findRequiredViewAsType, which fails when an ID
 * is missing or the view has another type. unbind nulls the same fields so that the fragment keeps
 * no views afterwards.
 */
package des.brain.ga.ui.fragments.transaction_list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;

import des.brain.ga.R;

public class TransactionsFragment_ViewBinding implements Unbinder {
  private TransactionsFragment target;

  public TransactionsFragment_ViewBinding(TransactionsFragment target, View source) {
    this.target = target;

    // The description string passed with each lookup names the field in the error raised when that
    // lookup fails.
    target.transactionListRV = Utils.findRequiredViewAsType(source, R.id.transactionList, "field 'transactionListRV'", RecyclerView.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", TextView.class);
    target.headerRV = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerRV'", RecyclerViewHeader.class);
    target.revenueTV = Utils.findRequiredViewAsType(source, R.id.revenue, "field 'revenueTV'", TextView.class);
    target.videosSentTV = Utils.findRequiredViewAsType(source, R.id.videosSent, "field 'videosSentTV'", TextView.class);
    target.videoReceivedTV = Utils.findRequiredViewAsType(source, R.id.videoReceived, "field 'videoReceivedTV'", TextView.class);
    target.clientsTV = Utils.findRequiredViewAsType(source, R.id.clients, "field 'clientsTV'", TextView.class);
    target.parentTransaction = Utils.findRequiredViewAsType(source, R.id.parentTransaction, "field 'parentTransaction'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TransactionsFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionListRV = null;
    target.emptyList = null;
    target.headerRV = null;
    target.revenueTV = null;
    target.videosSentTV = null;
    target.videoReceivedTV = null;
    target.clientsTV = null;
    target.parentTransaction = null;
  }
}
