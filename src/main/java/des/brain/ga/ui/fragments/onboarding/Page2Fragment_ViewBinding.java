/*
 * Connects Page2Fragment's layout to the fragment. The two picker labels are both assigned to
 * fields and made clickable, the comment box and the description label are only assigned, and the
 * example, skip and upload buttons only get click listeners. Each listener is a debouncing wrapper
 * that calls the matching fragment method, and unbind clears the fields, listeners and stored
 * views.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page2Fragment_ViewBinding implements Unbinder {
  private Page2Fragment target;

  private View chooseVideo1View;
  private View chooseVideo2View;
  private View exampleView;
  private View skipView;
  private View uploadView;

  public Page2Fragment_ViewBinding(final Page2Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chose_video1, "field 'chose_videoTV1' and method 'chose_video_btn1'");
    // castView checks that the found view really is a TextView and throws otherwise, so one view
    // serves as both the label field and the click target.
    target.chose_videoTV1 = Utils.castView(view, R.id.chose_video1, "field 'chose_videoTV1'", TextView.class);
    chooseVideo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chose_video_btn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.chose_video2, "field 'chose_videoTV2' and method 'chose_video_btn2'");
    target.chose_videoTV2 = Utils.castView(view, R.id.chose_video2, "field 'chose_videoTV2'", TextView.class);
    chooseVideo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chose_video_btn2();
      }
    });
    // These two views are looked up and cast in one step and get no listener, so no view reference
    // is kept for them in this class.
    target.commentET = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentET'", EditText.class);
    target.txtDescUpload1TV = Utils.findRequiredViewAsType(source, R.id.txtDescUpload1, "field 'txtDescUpload1TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.example, "method 'goToExample'");
    exampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToExample();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "method 'skip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "method 'uploadVideo'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadVideo();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled so its fields can still be
    // cleared below; a second call throws.
    Page2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chose_videoTV1 = null;
    target.chose_videoTV2 = null;
    target.commentET = null;
    target.txtDescUpload1TV = null;

    // Detaching the listeners stops clicks from reaching a fragment whose view fields are now
    // null.
    chooseVideo1View.setOnClickListener(null);
    chooseVideo1View = null;
    chooseVideo2View.setOnClickListener(null);
    chooseVideo2View = null;
    exampleView.setOnClickListener(null);
    exampleView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
