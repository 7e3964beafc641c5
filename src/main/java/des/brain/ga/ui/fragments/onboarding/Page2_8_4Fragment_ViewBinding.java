/*
 * Connects the close and go_to_page_2 views of Page2_8_4Fragment's layout to its close and
 * launchPage2 methods. Both views are stored so unbind can clear their listeners and release the
 * fragment.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page2_8_4Fragment_ViewBinding implements Unbinder {
  private Page2_8_4Fragment target;

  private View view2131296441;

  private View view2131296631;

  public Page2_8_4Fragment_ViewBinding(final Page2_8_4Fragment target, View source) {
    this.target = target;

    // Throws if the layout has no close view; the description names the target method in that
    // message.
    View view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_page_2, "method 'launchPage2'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchPage2();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled first, so a repeat unbind hits the guard.
    this.target = null;

    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}
