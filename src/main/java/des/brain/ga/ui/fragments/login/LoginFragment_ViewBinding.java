/*
 * Binds the login fragment's views and click handlers. The constructor looks up five fields, the
 * same as the older binding minus the scroll view, and wires four clickable views to fragment
 * methods; unbind() reverses this. unbind() may run only once and only after the constructor.
 */
package des.brain.ga.ui.fragments.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import des.brain.ga.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: unbind() nulls it first and throws if it is already null.
     */
    private LoginFragment target;

    private View view7f0900e5;

    private View view7f0902b1;

    private View view7f090082;

    /**
     * These four views are stored solely for unbind() to detach their listeners.
     */
    private View view7f0902b2;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming 'field emailET' when the id is absent from source or the
        // view is not an EditText, so the layout must contain all five ids.
        target.emailET = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailET'", EditText.class);
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordET'", EditText.class);
        target.panelLogin = Utils.findRequiredViewAsType(source, R.id.panelLogin, "field 'panelLogin'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.loginFacebook = Utils.findRequiredViewAsType(source, R.id.loginFacebook, "field 'loginFacebook'", LoginButton.class);
        view = Utils.findRequiredView(source, R.id.custom_fb_login, "method 'custom_fb_login'");
        view7f0900e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.custom_fb_login();
            }
        });
        // Each handler is debounced: after one click, further clicks are dropped until a reset
        // posted to the main thread runs, so a double tap on signIn calls launchMain once.
        view = Utils.findRequiredView(source, R.id.signIn, "method 'launchMain'");
        view7f0902b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.launchMain();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnForgotPsw, "method 'launchForgotPsw'");
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.launchForgotPsw();
            }
        });
        view = Utils.findRequiredView(source, R.id.singUp, "method 'launchSingUp'");
        view7f0902b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.launchSingUp();
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before any field is cleared so a repeated call fails at the check above.
        this.target = null;

        target.emailET = null;
        target.passwordET = null;
        target.panelLogin = null;
        target.rootLayout = null;
        target.loginFacebook = null;

        // Listeners are set to null so the views stop referencing the fragment through them.
        view7f0900e5.setOnClickListener(null);
        view7f0900e5 = null;
        view7f0902b1.setOnClickListener(null);
        view7f0902b1 = null;
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
        view7f0902b2.setOnClickListener(null);
        view7f0902b2 = null;
    }
}
