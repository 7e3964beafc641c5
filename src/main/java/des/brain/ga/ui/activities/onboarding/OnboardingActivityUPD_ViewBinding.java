/*
 * Links OnboardingActivityUPD to its inflated views. The constructor puts the deviceId EditText
 * into the activity's field and wires the showDeviceId view to call showDeviceId through a
 * debouncing click listener. unbind undoes both.
 */
package des.brain.ga.ui.activities.onboarding;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class OnboardingActivityUPD_ViewBinding implements Unbinder {
  private OnboardingActivityUPD target;

  private View view7f0902ab;

  public OnboardingActivityUPD_ViewBinding(OnboardingActivityUPD target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequired lookups throw if an id is missing from source, so a layout without either
   * view fails at bind time.
   */
  public OnboardingActivityUPD_ViewBinding(final OnboardingActivityUPD target, View source) {
    this.target = target;

    View view;
    target.deviceIdET = Utils.findRequiredViewAsType(source, R.id.deviceId, "field 'deviceIdET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.showDeviceId, "method 'showDeviceId'");
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeviceId();
      }
    });
  }

  /**
   * Valid only once: target is cleared here, so a second call throws.
   */
  @Override
  public void unbind() {
    OnboardingActivityUPD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceIdET = null;

    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
  }
}
