/*
 * Finds the required close view in the fragment's layout and routes its debounced taps to
 * Page9_2Fragment.close(). unbind() removes the listener and clears both references.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

/**
 * Connects the close view to the fragment's handler. It is required.
 */
public class Page9_2Fragment_ViewBinding implements Unbinder {
  private Page9_2Fragment target;

  private View view2131296441;

  public Page9_2Fragment_ViewBinding(final Page9_2Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // target also serves as the bound flag: null means unbind already ran, so a second call throws
    // instead of touching a cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
