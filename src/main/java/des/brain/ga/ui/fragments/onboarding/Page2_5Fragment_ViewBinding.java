/*
 * Connects the three clickable views of Page2_5Fragment's layout to its playVideo, goToPoll and
 * goToPreviewScreen methods. Each found view is kept in a field so unbind can detach it later.
 * Construction needs an inflated layout, because every view is looked up as required.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page2_5Fragment_ViewBinding implements Unbinder {
  private Page2_5Fragment target;

  private View view2131297084;

  private View view2131296850;

  private View view2131296623;

  public Page2_5Fragment_ViewBinding(final Page2_5Fragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the description string names
    // the method in that error.
    View view = Utils.findRequiredView(source, R.id.video, "method 'playVideo'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.poll, "method 'goToPoll'");
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPoll();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToPreview, "method 'goToPreviewScreen'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPreviewScreen();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here instead of touching the already-nulled fields.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing a listener drops the anonymous listener that captured target, so the view no longer
    // reaches the fragment.
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
