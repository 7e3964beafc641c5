/*
 * Wires the page-five layout into Page5Fragment. It first fills the e-mail, password and Facebook
 * button fields, then attaches debouncing click listeners that call goToPage6, launchMain and
 * custom_fb_login. unbind reverses both steps and nulls the fragment's fields, so after that the
 * fragment must not touch those views.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import des.brain.ga.R;

public class Page5Fragment_ViewBinding implements Unbinder {
  private Page5Fragment target;

  private View view2131296945;

  private View view2131296485;

  private View view2131296622;

  public Page5Fragment_ViewBinding(final Page5Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so the layout and the field types must match.
    target.emailET = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordET'", EditText.class);
    target.loginFacebook = Utils.findRequiredViewAsType(source, R.id.loginFacebook, "field 'loginFacebook'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.goToPage6, "method 'goToPage6'");
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPage6();
      }
    });
    view = Utils.findRequiredView(source, R.id.signIn, "method 'launchMain'");
    view2131296945 = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so one double
    // tap starts only one sign-in request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_fb_login, "method 'custom_fb_login'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.custom_fb_login();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared because its view fields still
    // need to be set to null. Clearing the field first makes a second unbind throw.
    Page5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailET = null;
    target.passwordET = null;
    target.loginFacebook = null;

    // Removing the listeners stops the kept views from calling into the fragment after unbind.
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
