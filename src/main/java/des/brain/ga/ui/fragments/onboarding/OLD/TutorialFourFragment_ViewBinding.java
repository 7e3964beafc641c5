/*
 * Finds the success view in the fragment's layout, sends its clicks to exploreApp through a
 * debouncing listener, and keeps the view so unbind can detach that listener.
 */
package des.brain.ga.ui.fragments.onboarding.OLD;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class TutorialFourFragment_ViewBinding implements Unbinder {
  private TutorialFourFragment target;

  private View view7f0902d3;

  public TutorialFourFragment_ViewBinding(final TutorialFourFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no success view.
    view = Utils.findRequiredView(source, R.id.success, "method 'exploreApp'");
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exploreApp();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind works only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
  }
}
