/*
 * Connects the page-four login and goToPage6 views to the fragment's handlers through debouncing
 * click listeners, keeping each view so unbind can take the listener off again. The constructor
 * runs with the inflated layout as source. Calling unbind a second time throws.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page4Fragment_ViewBinding implements Unbinder {
  private Page4Fragment target;

  private View view2131296691;

  private View view2131296622;

  public Page4Fragment_ViewBinding(final Page4Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing button fails
    // when binding rather than when clicked.
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToPage6, "method 'goToPage6'");
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPage6();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
  }
}
