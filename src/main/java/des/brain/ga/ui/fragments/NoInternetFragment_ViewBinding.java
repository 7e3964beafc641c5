/*
 * Connects the reload button of a NoInternetFragment to its reloadInternet method. Binding fails
 * at once if the button id is absent, and unbind detaches the listener.
 */
package des.brain.ga.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class NoInternetFragment_ViewBinding implements Unbinder {
  private NoInternetFragment target;

  private View view2131296881;

  public NoInternetFragment_ViewBinding(final NoInternetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reloadBtn, "method 'reloadInternet'");
    view2131296881 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadInternet();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296881.setOnClickListener(null);
    view2131296881 = null;
  }
}
