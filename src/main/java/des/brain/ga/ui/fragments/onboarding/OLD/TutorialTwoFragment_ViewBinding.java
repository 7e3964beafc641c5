/*
 * Butter Knife view binding for TutorialTwoFragment: it assigns five views to the fragment's
 * fields and wires the sign-in and custom Facebook views to launchMain and custom_fb_login.
 * Calling unbind() once clears all of it, and a second call throws.
 */
package des.brain.ga.ui.fragments.onboarding.OLD;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import des.brain.ga.R;
import des.brain.ga.utils.custom_fonts.RegularFont;

public class TutorialTwoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null marks the bindings as cleared.
   */
  private TutorialTwoFragment target;

  private View view2131296827;

  private View view2131296485;

  /**
   * A missing id or a wrong view type raises an error that names the listed field or method.
   */
  public TutorialTwoFragment_ViewBinding(final TutorialTwoFragment target, View source) {
    this.target = target;

    View view;
    target.btnForgotpassword = Utils.findRequiredViewAsType(source, R.id.btnForgotPsw, "field 'btnForgotpassword'", RegularFont.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.singUp, "field 'btnSignUp'", RegularFont.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordET'", EditText.class);
    target.loginFacebook = Utils.findRequiredViewAsType(source, R.id.loginFacebook, "field 'loginFacebook'", LoginButton.class);
    // The sign-in view is only a click target, so no fragment field receives it; it is kept here
    // so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.signIn, "method 'launchMain'");
    view2131296827 = view;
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
    TutorialTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnForgotpassword = null;
    target.btnSignUp = null;
    target.emailET = null;
    target.passwordET = null;
    target.loginFacebook = null;

    // Removing the listeners drops the references they captured to the fragment.
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
