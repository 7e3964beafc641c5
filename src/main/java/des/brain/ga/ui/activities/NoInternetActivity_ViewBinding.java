/*
 * Connects the reload button of a NoInternetActivity to its reloadInternet method, with rapid
 * repeat clicks suppressed by the debouncing listener, and detaches the listener on unbind.
 */
package des.brain.ga.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class NoInternetActivity_ViewBinding implements Unbinder {
  private NoInternetActivity target;

  private View view7f090271;

  @UiThread
  public NoInternetActivity_ViewBinding(NoInternetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoInternetActivity_ViewBinding(final NoInternetActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming reloadInternet if the layout lacks the reload button.
    view = Utils.findRequiredView(source, R.id.reloadBtn, "method 'reloadInternet'");
    view7f090271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadInternet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090271.setOnClickListener(null);
    view7f090271 = null;
  }
}
