/*
 * Binds the close, fb and go_to_page_2 views of Page2_8_3Fragment's layout to close, launchFb and
 * launchPage2, keeping each view in a field for unbind. The debouncing listeners drop further
 * clicks in the same frame after the first, so tapping two of these buttons at once runs only one
 * action.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page2_8_3Fragment_ViewBinding implements Unbinder {
  private Page2_8_3Fragment target;

  private View view2131296441;

  private View view2131296591;

  private View view2131296631;

  public Page2_8_3Fragment_ViewBinding(final Page2_8_3Fragment target, View source) {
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
    // If go_to_page_2 is missing, this lookup throws after the first two listeners are already
    // set.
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
    // Rejects a second unbind call.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}
