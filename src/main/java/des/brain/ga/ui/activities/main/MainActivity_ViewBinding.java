/*
 * Wires MainActivity's views and click handlers. The constructor looks up each view by id in the
 * given root, stores it in the activity's fields and attaches listeners that call the activity's
 * handler methods, and unbind undoes both. Views that only receive clicks are kept in private
 * fields so unbind can detach their listeners. One binding object serves one activity, and once
 * unbound it cannot be unbound again.
 */
package des.brain.ga.ui.activities.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import des.brain.ga.R;

  @UiThread
  public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * These fields keep the clicked views so unbind can remove their listeners; they are set only in
   * the constructor.
   */
  private View profileClickView;
  private View termOfUseTxtClickView;
  private View clearSearchView;
  private View menuBtnView;
  private View btnEnglishView;
  private View btnFrenchView;
  private View termOfUseBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity's whole decor view as the root, so every id must exist somewhere in its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, since those need both the found view and a cast
    // copy.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.Bar1, "field 'progressBar'", ProgressBar.class);
    target.panelUploadLL = Utils.findRequiredViewAsType(source, R.id.panelUpload, "field 'panelUploadLL'", RelativeLayout.class);
    // The profile view is both a field and a click target: it is found once, cast for the field,
    // and the same view gets the listener. The description string names both, for the error raised
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.profile, "field 'profileImg' and method 'launchProfile'");
    target.profileImg = Utils.castView(view, R.id.profile, "field 'profileImg'", ImageView.class);
    profileClickView = view;
    // The debouncing listener ignores further clicks, on this or any other such listener, until a
    // posted re-enable runs on the main thread, so a quick double tap calls launchProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchProfile();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.parentHeader = Utils.findRequiredViewAsType(source, R.id.parentHeader, "field 'parentHeader'", RelativeLayout.class);
    target.panelSearch = Utils.findRequiredViewAsType(source, R.id.panelSearch, "field 'panelSearch'", RelativeLayout.class);
    target.chooseLanguagePanelRL = Utils.findRequiredViewAsType(source, R.id.chooseLanguagePanel, "field 'chooseLanguagePanelRL'", RelativeLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.termOfUsePanelRL = Utils.findRequiredViewAsType(source, R.id.termOfUsePanel, "field 'termOfUsePanelRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.termOfUseTxt, "field 'termOfUseTxtTV' and method 'gotToTermOfUseScreen'");
    target.termOfUseTxtTV = Utils.castView(view, R.id.termOfUseTxt, "field 'termOfUseTxtTV'", TextView.class);
    termOfUseTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotToTermOfUseScreen();
      }
    });
    // No field is bound here; the view is needed only to call clearSearch on click.
    view = Utils.findRequiredView(source, R.id.clearSearch, "method 'clearSearch'");
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_btn, "method 'openMenu'");
    menuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_english, "method 'selectEnglish'");
    btnEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEnglish();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_french, "method 'selectFrench'");
    btnFrenchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFrench();
      }
    });
    // The handler shares its name with the button id; it is a method on the activity, not a field.
    view = Utils.findRequiredView(source, R.id.termOfUseBtn, "method 'termOfUseBtn'");
    termOfUseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termOfUseBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw instead of running over null views.
    this.target = null;

    target.progressBar = null;
    target.panelUploadLL = null;
    target.profileImg = null;
    target.rootLayout = null;
    target.appBar = null;
    target.searchET = null;
    target.parentHeader = null;
    target.panelSearch = null;
    target.chooseLanguagePanelRL = null;
    target.navigationView = null;
    target.termOfUsePanelRL = null;
    target.termOfUseTxtTV = null;

    // Detaching the listeners drops their references to the activity, and the views are then
    // released.
    profileClickView.setOnClickListener(null);
    profileClickView = null;
    termOfUseTxtClickView.setOnClickListener(null);
    termOfUseTxtClickView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    menuBtnView.setOnClickListener(null);
    menuBtnView = null;
    btnEnglishView.setOnClickListener(null);
    btnEnglishView = null;
    btnFrenchView.setOnClickListener(null);
    btnFrenchView = null;
    termOfUseBtnView.setOnClickListener(null);
    termOfUseBtnView = null;
  }
}
