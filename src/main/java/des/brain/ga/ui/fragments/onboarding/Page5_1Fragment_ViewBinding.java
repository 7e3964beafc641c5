/*
 * Attaches debouncing click listeners from the like and close views to Page5_1Fragment.like and
 * close, keeping both views so unbind can remove the listeners. A second unbind throws because
 * target is already null.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page5_1Fragment_ViewBinding implements Unbinder {
  private Page5_1Fragment target;

  private View view2131296680;

  private View view2131296441;

  public Page5_1Fragment_ViewBinding(final Page5_1Fragment target, View source) {
    this.target = target;

    View view;
    // The debouncing listener keeps a quick double tap from firing like twice and launching the
    // page twice.
    view = Utils.findRequiredView(source, R.id.like, "method 'like'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
