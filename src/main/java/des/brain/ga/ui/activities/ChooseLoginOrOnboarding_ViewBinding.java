/*
 * Wires the login and onboarding views of a ChooseLoginOrOnboarding to its goToLogin and
 * goToOnboarding methods, and removes those click listeners again on unbind.
 */
package des.brain.ga.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class ChooseLoginOrOnboarding_ViewBinding implements Unbinder {
  private ChooseLoginOrOnboarding target;

  private View view7f0901b3;

  private View view7f090229;

  @UiThread
  public ChooseLoginOrOnboarding_ViewBinding(ChooseLoginOrOnboarding target) {
    // Without an explicit root view, the views are looked up under the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLoginOrOnboarding_ViewBinding(final ChooseLoginOrOnboarding target, View source) {
    this.target = target;

    View view;
    // The quoted description is what findRequiredView puts in its error when the view is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.login, "method 'goToLogin'");
    view7f0901b3 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap does not call the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding, "method 'goToOnboarding'");
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToOnboarding();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
  }
}
