/*
 * Connects TutorialOneFragment to its layout: it fills switcherTermOfUse and termOfUseTxt, and
 * sends clicks on termOfUseTxt, start and skip to termOfUse, start and skip through debouncing
 * listeners. The clicked views are kept in fields so unbind can remove their listeners.
 */
package des.brain.ga.ui.fragments.onboarding.OLD;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class TutorialOneFragment_ViewBinding implements Unbinder {
  private TutorialOneFragment target;

  private View view7f0902e5;

  private View view7f0902b3;

  private View view7f0902c4;

  public TutorialOneFragment_ViewBinding(final TutorialOneFragment target, View source) {
    this.target = target;

    View view;
    target.switcherTermOfUse = Utils.findRequiredViewAsType(source, R.id.termOfUseSwitcher, "field 'switcherTermOfUse'", AppCompatCheckBox.class);
    // termOfUseTxt is both a field and a click target, so it is looked up once and then cast; a
    // missing id or a wrong view type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.termOfUseTxt, "field 'termOfUseTxt' and method 'termOfUse'");
    target.termOfUseTxt = Utils.castView(view, R.id.termOfUseTxt, "field 'termOfUseTxt'", TextView.class);
    view7f0902e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termOfUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.start, "method 'start'");
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "method 'skip'");
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its view fields can still be cleared after this.target is
    // nulled; a second unbind finds null and throws.
    TutorialOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switcherTermOfUse = null;
    target.termOfUseTxt = null;

    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
  }
}
