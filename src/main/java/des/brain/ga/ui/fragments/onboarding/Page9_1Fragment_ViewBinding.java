/*
 * Keeps the fragment and its two clickable views, and routes taps on the login and close views to
 * Page9_1Fragment.login() and close(). unbind() detaches both listeners and drops every reference.
 * A second unbind() call throws because target is already null.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

/**
 * Connects the login and close views to the fragment's handlers. Both are required.
 */
public class Page9_1Fragment_ViewBinding implements Unbinder {
  private Page9_1Fragment target;

  private View view2131296691;

  private View view2131296441;

  public Page9_1Fragment_ViewBinding(final Page9_1Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    view2131296691 = view;
    // The debouncing listener drops a quick second tap, so one double tap runs the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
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

    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
