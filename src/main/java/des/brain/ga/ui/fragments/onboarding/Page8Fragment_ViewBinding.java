/*
 * Routes clicks on showVideo to Page8Fragment.showVideo through a debounced listener that ignores
 * quick repeats, and detaches that listener in unbind.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

/**
 * Connects the showVideo view to the fragment's handler. It is required.
 */
public class Page8Fragment_ViewBinding implements Unbinder {
  private Page8Fragment target;

  private View view2131296935;

  public Page8Fragment_ViewBinding(final Page8Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.showVideo, "method 'showVideo'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVideo();
      }
    });
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed; a second throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The stored view exists only so that its listener can be removed here.
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
  }
}
