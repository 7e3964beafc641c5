/*
 * Binds a DeffMessageFragment's layout to it through ButterKnife: the constructor looks up each
 * required view in the source hierarchy, stores thirteen of them in the fragment's fields, and
 * attaches debounced click listeners to six views that forward to fragment methods. The six
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. A lookup throws if its id is absent from source or the view has another type,
 * and unbind may run only once, after which the fragment's view fields are null.
 */
package des.brain.ga.ui.fragments.profile.def_mess;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class DeffMessageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and click callbacks; set to null by unbind, which is how a
   * second unbind call is detected.
   */
  private DeffMessageFragment target;

  /**
   * Clickable views held only so unbind can remove their listeners; apart from cancelProcessing,
   * the fragment keeps no field for these views.
   */
  private View view7f090092;

  private View view7f09007e;

  private View view7f0900a5;

  private View view7f090338;

  private View view7f090090;

  private View view7f090285;

  public DeffMessageFragment_ViewBinding(final DeffMessageFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, since those are first looked up untyped and then
    // cast or just stored.
    View view;
    target.viewModeLL = Utils.findRequiredViewAsType(source, R.id.viewMode, "field 'viewModeLL'", LinearLayout.class);
    target.editModeLL = Utils.findRequiredViewAsType(source, R.id.editMode, "field 'editModeLL'", LinearLayout.class);
    target.viewCommentTV = Utils.findRequiredViewAsType(source, R.id.viewComment, "field 'viewCommentTV'", TextView.class);
    target.defVideo = Utils.findRequiredViewAsType(source, R.id.defVideo, "field 'defVideo'", ImageView.class);
    target.containerDefVideoRL = Utils.findRequiredViewAsType(source, R.id.containerDefVideo, "field 'containerDefVideoRL'", RelativeLayout.class);
    target.haveNotVidTV = Utils.findRequiredViewAsType(source, R.id.haveNotVid, "field 'haveNotVidTV'", TextView.class);
    target.defVidCommentET = Utils.findRequiredViewAsType(source, R.id.defVidComment, "field 'defVidCommentET'", EditText.class);
    target.languageTV = Utils.findRequiredViewAsType(source, R.id.languageTV, "field 'languageTV'", TextView.class);
    target.progressPanelLL = Utils.findRequiredViewAsType(source, R.id.progressPanel, "field 'progressPanelLL'", LinearLayout.class);
    target.progressUpload = Utils.findRequiredViewAsType(source, R.id.progressUpload, "field 'progressUpload'", ProgressBar.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.cancelProcessing, "field 'cancelProcessingTV' and method 'cancelUploadCommentMedia'");
    // Checks that the already found view is a TextView before it is assigned to the fragment.
    target.cancelProcessingTV = Utils.castView(view, R.id.cancelProcessing, "field 'cancelProcessingTV'", TextView.class);
    view7f090092 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap cancels the upload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelUploadCommentMedia();
      }
    });
    target.fileNameUpload = Utils.findRequiredViewAsType(source, R.id.fileNameUpload, "field 'fileNameUpload'", TextView.class);
    target.successImg = Utils.findRequiredViewAsType(source, R.id.successImg, "field 'successImg'", ImageView.class);
    // Only the click is bound here; the fragment gets no reference to the language button itself.
    view = Utils.findRequiredView(source, R.id.btnChooseLanguage, "method 'actionChooseLng'");
    view7f09007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionChooseLng();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeMode, "method 'changeMode'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadFile, "method 'chooseDefVideFile'");
    view7f090338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDefVideFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelEdit, "method 'turnOffEditMode'");
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnOffEditMode();
      }
    });
    // Tapping save calls updateDeffMess; like the others, this view is stored so unbind can later
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.saveDeffMess, "method 'updateDeffMess'");
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDeffMess();
      }
    });
  }

  @Override
  public void unbind() {
    DeffMessageFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the view hierarchy be collected while the
    // fragment object itself can outlive it.
    target.viewModeLL = null;
    target.editModeLL = null;
    target.viewCommentTV = null;
    target.defVideo = null;
    target.containerDefVideoRL = null;
    target.haveNotVidTV = null;
    target.defVidCommentET = null;
    target.languageTV = null;
    target.progressPanelLL = null;
    target.progressUpload = null;
    target.cancelProcessingTV = null;
    target.fileNameUpload = null;
    target.successImg = null;

    // Each anonymous listener captures the fragment, so clearing it releases that reference before
    // the view field is dropped.
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f09007e.setOnClickListener(null);
    view7f09007e = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
  }
}
