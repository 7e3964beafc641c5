/*
 * Attaches debouncing click listeners to the close and fb views of Page2_8_2Fragment's layout,
 * calling its close and launchFb methods, and removes them in unbind. If fb is missing,
 * construction throws after close already has its listener.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page2_8_2Fragment_ViewBinding implements Unbinder {
  private Page2_8_2Fragment target;

  private View view2131296441;

  private View view2131296591;

  public Page2_8_2Fragment_ViewBinding(final Page2_8_2Fragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb, "method 'launchFb'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchFb();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, since the first call nulls target before the listeners are
    // cleared.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
