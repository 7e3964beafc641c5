/*
 * Wires the continue and close buttons of Page1_5_8_1Fragment to its handlers through debouncing
 * listeners, keeping each view so unbind can detach the listener and drop the reference.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page1_5_8_1Fragment_ViewBinding implements Unbinder {
  private Page1_5_8_1Fragment target;

  private View goToPage2View;
  private View closeView;

  public Page1_5_8_1Fragment_ViewBinding(final Page1_5_8_1Fragment target, View source) {
    this.target = target;

    View view;
    // Both ids are required: a layout missing either button makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.go_to_page_2, "method 'go_to_page_2'");
    goToPage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_to_page_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goToPage2View.setOnClickListener(null);
    goToPage2View = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
