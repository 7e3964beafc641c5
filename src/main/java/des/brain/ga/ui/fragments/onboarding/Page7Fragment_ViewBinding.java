/*
 * Attaches Page7Fragment's fields and click handlers to its inflated layout and removes them in
 * unbind. The two stored views are kept only so that their listeners can be cleared later. Clicks
 * pass through debounced listeners that ignore fast repeat taps.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import des.brain.ga.R;

/**
 * Binds the e-mail, password and Facebook button fields and the signIn and custom_fb_login
 * handlers. Every view is required.
 */
public class Page7Fragment_ViewBinding implements Unbinder {
  private Page7Fragment target;

  private View view2131296945;

  private View view2131296485;

  public Page7Fragment_ViewBinding(final Page7Fragment target, View source) {
    this.target = target;

    View view;
    target.emailET = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordET'", EditText.class);
    // loginFacebook must be bound before onCreateCustomView sets its permissions and fragment.
    target.loginFacebook = Utils.findRequiredViewAsType(source, R.id.loginFacebook, "field 'loginFacebook'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.signIn, "method 'launchMain'");
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchMain();
      }
    });
    // custom_fb_login forwards to the LoginButton bound above, so both bindings must succeed for
    // the Facebook route to work.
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
    Page7Fragment target = this.target;
    // unbind runs once; a second call throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners once the view is gone lets the fragment release the old
    // views.
    target.emailET = null;
    target.passwordET = null;
    target.loginFacebook = null;

    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
