/*
 * Maps the viewExample view of Page3Fragment's layout to its back method and the close view to
 * close. Both views are kept in fields so unbind can strip their listeners.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page3Fragment_ViewBinding implements Unbinder {
  private Page3Fragment target;

  private View view2131297095;

  private View view2131296441;

  public Page3Fragment_ViewBinding(final Page3Fragment target, View source) {
    this.target = target;

    // The description names back, the method being called, so a missing viewExample view produces
    // an error that points at that handler.
    View view = Utils.findRequiredView(source, R.id.viewExample, "method 'back'");
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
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
    // Throws on a second unbind, because the first call sets target to null.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
