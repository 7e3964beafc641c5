/*
 * Connects RegFragment to its layout. The constructor looks up each required view by id, casts it
 * and stores it in the fragment's fields, then attaches click handlers that call loginScreen and
 * regAction. unbind reverses this by nulling the fields and removing the listeners, so nothing
 * here keeps the fragment or its views referenced.
 */
package des.brain.ga.ui.fragments.registration;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class RegFragment_ViewBinding implements Unbinder {
  private RegFragment target;

  private View loginScreenView;

  private View registrationView;

  public RegFragment_ViewBinding(final RegFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or of another view type, so a layout change fails at bind time.
    target.profNameET = Utils.findRequiredViewAsType(source, R.id.profName, "field 'profNameET'", EditText.class);
    target.profSurnameET = Utils.findRequiredViewAsType(source, R.id.profSurname, "field 'profSurnameET'", EditText.class);
    target.profEmailET = Utils.findRequiredViewAsType(source, R.id.profEmail, "field 'profEmailET'", EditText.class);
    target.profPassET = Utils.findRequiredViewAsType(source, R.id.proPass, "field 'profPassET'", EditText.class);
    target.profConfPassET = Utils.findRequiredViewAsType(source, R.id.profConfPass, "field 'profConfPassET'", EditText.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.loginScreen, "method 'loginScreen'");
    loginScreenView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable is posted back through
    // the main thread, so a double tap calls the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.registration, "method 'regAction'");
    registrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.regAction();
      }
    });
  }

  @Override
  public void unbind() {
    RegFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profNameET = null;
    target.profSurnameET = null;
    target.profEmailET = null;
    target.profPassET = null;
    target.profConfPassET = null;
    target.nestedScrollView = null;

    loginScreenView.setOnClickListener(null);
    loginScreenView = null;
    registrationView.setOnClickListener(null);
    registrationView = null;
  }
}
