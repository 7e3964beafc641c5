/*
 * Connects ProfileFragment to its inflated layout. The constructor finds each annotated view by
 * id, casts it into the matching fragment field, and attaches debounced click listeners that call
 * the fragment's handler methods. The views that carry listeners are kept in fields so unbind can
 * detach them. unbind clears the fragment's view fields and every listener, and may run only once,
 * because a second call finds target already null and throws.
 */
package des.brain.ga.ui.fragments.profile.user_porfile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.CountryCodePicker;

import des.brain.ga.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null state is how a repeated unbind is
   * detected.
   */
  private ProfileFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners. Bound views without a
   * click handler are not stored here.
   */
  private View profCountryTVView;
  private View profEditImgBtnView;
  private View createPlayerAccBtnView;
  private View editDefMessBtnView;
  private View changeMonIndexView;
  private View saveBtnView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the given description, when the id is absent, so every bound
    // id must exist in the layout. profCountryTV is both a field and a click target, so a single
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.profCountryTV, "field 'profCountryTV' and method 'chooseCountry'");
    target.profCountryTV = Utils.castView(view, R.id.profCountryTV, "field 'profCountryTV'", TextView.class);
    profCountryTVView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap calls chooseCountry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCountry();
      }
    });
    target.phoneCountry = Utils.findRequiredViewAsType(source, R.id.phoneCountry, "field 'phoneCountry'", CountryCodePicker.class);
    target.profDateOfBirthET = Utils.findRequiredViewAsType(source, R.id.profDateOfBirth, "field 'profDateOfBirthET'", EditText.class);
    target.profPhoneNumbET = Utils.findRequiredViewAsType(source, R.id.profPhoneNumb, "field 'profPhoneNumbET'", EditText.class);
    target.profTitleET = Utils.findRequiredViewAsType(source, R.id.profTitle, "field 'profTitleET'", EditText.class);
    target.profSurnameET = Utils.findRequiredViewAsType(source, R.id.profSurname, "field 'profSurnameET'", EditText.class);
    target.profNameET = Utils.findRequiredViewAsType(source, R.id.profName, "field 'profNameET'", EditText.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profileImg'", ImageView.class);
    target.quastionRV = Utils.findRequiredViewAsType(source, R.id.qustionRV, "field 'quastionRV'", RecyclerView.class);
    target.teatcherContainerLL = Utils.findRequiredViewAsType(source, R.id.teatcherContainer, "field 'teatcherContainerLL'", LinearLayout.class);
    target.profParentRL = Utils.findRequiredViewAsType(source, R.id.profParent, "field 'profParentRL'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.profEmailET = Utils.findRequiredViewAsType(source, R.id.profEmail, "field 'profEmailET'", EditText.class);
    target.monIndexTV = Utils.findRequiredViewAsType(source, R.id.monIndexTV, "field 'monIndexTV'", TextView.class);
    target.indexProfileSpinner = Utils.findRequiredViewAsType(source, R.id.indexProfileSpinner, "field 'indexProfileSpinner'", Spinner.class);
    // These buttons have no field in the fragment, so they are looked up only to attach their
    // handler.
    view = Utils.findRequiredView(source, R.id.profEditImgBtn, "method 'changeProfImgAction'");
    profEditImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeProfImgAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.createPlayerAccBtn, "method 'createPlayerAccAction'");
    createPlayerAccBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPlayerAccAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.editDefMessBtn, "method 'setDeffMessageFragment'");
    editDefMessBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDeffMessageFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeMonIndex, "method 'showSpinnerIndexProfile'");
    changeMonIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSpinnerIndexProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'saveBtn'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // target is cleared before anything else, so a second unbind fails at once instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profCountryTV = null;
    target.phoneCountry = null;
    target.profDateOfBirthET = null;
    target.profPhoneNumbET = null;
    target.profTitleET = null;
    target.profSurnameET = null;
    target.profNameET = null;
    target.profileImg = null;
    target.quastionRV = null;
    target.teatcherContainerLL = null;
    target.profParentRL = null;
    target.nestedScrollView = null;
    target.profEmailET = null;
    target.monIndexTV = null;
    target.indexProfileSpinner = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, which
    // reference the fragment.
    profCountryTVView.setOnClickListener(null);
    profCountryTVView = null;
    profEditImgBtnView.setOnClickListener(null);
    profEditImgBtnView = null;
    createPlayerAccBtnView.setOnClickListener(null);
    createPlayerAccBtnView = null;
    editDefMessBtnView.setOnClickListener(null);
    editDefMessBtnView = null;
    changeMonIndexView.setOnClickListener(null);
    changeMonIndexView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
