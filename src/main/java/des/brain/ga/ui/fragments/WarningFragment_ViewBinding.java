/*
 * Connects the reload button of a WarningFragment to its reload method. Binding fails at once if
 * the button id is missing, and unbind removes the listener.
 */
package des.brain.ga.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class WarningFragment_ViewBinding implements Unbinder {
  private WarningFragment target;

  private View view2131297105;

  public WarningFragment_ViewBinding(final WarningFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.warNreloadBtn, "method 'reload'");
    view2131297105 = view;
    // The debouncing listener drops a click that comes before the previous one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297105.setOnClickListener(null);
    view2131297105 = null;
  }
}
