/*
 * Hooks the close view of Page2_8_1Fragment's layout to its close method and holds the view so
 * unbind can clear the listener. Binding throws if the layout lacks that view.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page2_8_1Fragment_ViewBinding implements Unbinder {
  private Page2_8_1Fragment target;

  private View view2131296441;

  public Page2_8_1Fragment_ViewBinding(final Page2_8_1Fragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.close, "method 'close'");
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
    // unbind may run only once; a second call throws because target was already set to null.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
