/*
 * Connects a WarningActivity's reload button to its reload method through a debouncing listener,
 * and detaches it on unbind. Constructing without a root view searches the activity's decor view.
 */
package des.brain.ga.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class WarningActivity_ViewBinding implements Unbinder {
  private WarningActivity target;

  private View view7f090351;

  @UiThread
  public WarningActivity_ViewBinding(WarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningActivity_ViewBinding(final WarningActivity target, View source) {
    this.target = target;

    View view;
    // A missing button fails here with an error naming reload.
    view = Utils.findRequiredView(source, R.id.warNreloadBtn, "method 'reload'");
    view7f090351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the nulled view
    // field.
    target = null;

    view7f090351.setOnClickListener(null);
    view7f090351 = null;
  }
}
