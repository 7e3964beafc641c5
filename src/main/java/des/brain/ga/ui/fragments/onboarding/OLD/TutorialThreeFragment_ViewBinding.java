/*
 * Butter Knife view binding for TutorialThreeFragment: the constructor finds each view by id
 * inside the source view, casts it and stores it in the fragment's fields. For six of those views
 * it also installs a click listener that calls the matching fragment method, and it keeps each of
 * those views in its own field. unbind() later clears the fragment's fields and removes the six
 * listeners. A binding object can be unbound only once, because a second call to unbind() throws.
 */
package des.brain.ga.ui.fragments.onboarding.OLD;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class TutorialThreeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); a null value means the bindings were already cleared, which
   * unbind() checks first.
   */
  private TutorialThreeFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind() can remove its listener after the
   * fragment's own field has been nulled.
   */
  private View view2131296490;

  private View view2131296674;

  private View view2131296557;

  private View view2131296963;

  private View view2131296935;

  private View view2131296964;

  /**
   * findRequiredView and castView raise an error if the id is not in the layout or the view has
   * another type; the quoted description names the field and method, so the failure shows which
   * binding broke.
   */
  public TutorialThreeFragment_ViewBinding(final TutorialThreeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chose_video1, "field 'chose_videoTV1' and method 'chose_video_btn1'");
    target.chose_videoTV1 = Utils.castView(view, R.id.chose_video1, "field 'chose_videoTV1'", TextView.class);
    view2131296490 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on this view does
    // not call chose_video_btn1 twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chose_video_btn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.chose_video2, "field 'chose_videoTV2' and method 'chose_video_btn2'");
    target.chose_videoTV2 = Utils.castView(view, R.id.chose_video2, "field 'chose_videoTV2'", TextView.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chose_video_btn2();
      }
    });
    // Views with no click handler are looked up and cast in one call, and no reference to them is
    // kept here.
    target.commentET = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentET'", EditText.class);
    target.txtDescUpload1TV = Utils.findRequiredViewAsType(source, R.id.txtDescUpload1, "field 'txtDescUpload1TV'", TextView.class);
    target.loadVideoPanelRL = Utils.findRequiredViewAsType(source, R.id.loadVideoPanel, "field 'loadVideoPanelRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'uploadTV' and method 'uploadVideo'");
    target.uploadTV = Utils.castView(view, R.id.upload, "field 'uploadTV'", TextView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadVideo();
      }
    });
    target.descThreeTV = Utils.findRequiredViewAsType(source, R.id.descThree, "field 'descThreeTV'", TextView.class);
    // The success view feeds both the field successTV and a fragment method also named successTV,
    // so one id serves both roles.
    view = Utils.findRequiredView(source, R.id.success, "field 'successTV' and method 'successTV'");
    target.successTV = Utils.castView(view, R.id.success, "field 'successTV'", TextView.class);
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.successTV();
      }
    });
    target.titleTutTV = Utils.findRequiredViewAsType(source, R.id.titleTut, "field 'titleTutTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tryAgain, "field 'tryAgainTV' and method 'tryAgain'");
    target.tryAgainTV = Utils.castView(view, R.id.tryAgain, "field 'tryAgainTV'", TextView.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.remindMeLater, "field 'remindMeLaterTV' and method 'remindMeLater'");
    target.remindMeLaterTV = Utils.castView(view, R.id.remindMeLater, "field 'remindMeLaterTV'", TextView.class);
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remindMeLater();
      }
    });
    target.stayIV = Utils.findRequiredViewAsType(source, R.id.stay, "field 'stayIV'", ImageView.class);
    target.dotsIV = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dotsIV'", ImageView.class);
    target.dotsContainer = Utils.findRequiredViewAsType(source, R.id.dotsContainer, "field 'dotsContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled, so any later call to unbind() finds null and
    // throws instead of clearing twice.
    TutorialThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chose_videoTV1 = null;
    target.chose_videoTV2 = null;
    target.commentET = null;
    target.txtDescUpload1TV = null;
    target.loadVideoPanelRL = null;
    target.uploadTV = null;
    target.descThreeTV = null;
    target.successTV = null;
    target.titleTutTV = null;
    target.tryAgainTV = null;
    target.remindMeLaterTV = null;
    target.stayIV = null;
    target.dotsIV = null;
    target.dotsContainer = null;

    // Each listener captured the fragment, so removing it drops that reference from the view as
    // well as the field nulling above.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
  }
}
