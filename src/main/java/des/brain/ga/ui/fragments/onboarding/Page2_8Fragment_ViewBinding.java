/*
 * Wires the four goToPage2_8 views of Page2_8Fragment's layout to the fragment methods of the same
 * names, in order 1 to 4. Each found view is kept so unbind can remove its listener. The listeners
 * are ButterKnife's debouncing kind: after one click, further clicks in the same frame are dropped
 * on all bound views, so a double tap triggers only one page change.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page2_8Fragment_ViewBinding implements Unbinder {
  private Page2_8Fragment target;

  private View view2131296618;

  private View view2131296619;

  private View view2131296620;

  private View view2131296621;

  public Page2_8Fragment_ViewBinding(final Page2_8Fragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, naming the method in the message. A layout that
    // lacks one of the four buttons therefore fails at bind time instead of silently losing a
    // route.
    View view = Utils.findRequiredView(source, R.id.goToPage2_8_1, "method 'goToPage2_8_1'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPage2_8_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToPage2_8_2, "method 'goToPage2_8_2'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPage2_8_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToPage2_8_3, "method 'goToPage2_8_3'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPage2_8_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToPage2_8_4, "method 'goToPage2_8_4'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPage2_8_4();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before the views are cleared, so a repeat call trips the guard above.
    this.target = null;

    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
