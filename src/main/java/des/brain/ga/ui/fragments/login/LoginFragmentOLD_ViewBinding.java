/*
 * Binds the old login fragment's views and click handlers. The constructor looks up six fields and
 * four clickable views in the given root view, and unbind() clears them. The constructor must run
 * once before unbind(), and unbind() may run only once. The clickable views are kept in fields
 * only so their listeners can be removed later.
 */
package des.brain.ga.ui.fragments.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import des.brain.ga.R;

public class LoginFragmentOLD_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(), which uses null to detect a second call.
     */
    private LoginFragmentOLD target;

    /**
     * Kept only so unbind() can remove the click listener; the other three view fields follow the
     * same rule.
     */
    private View view7f0900e5;

    private View view7f0902b1;

    private View view7f090082;

    private View view7f0902b2;

    public LoginFragmentOLD_ViewBinding(final LoginFragmentOLD target, View source) {
        this.target = target;

        View view;
        // Throws when the root has no view with this id or the view is not an EditText; the quoted
        // text names the binding in that error.
        target.emailET = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailET'", EditText.class);
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordET'", EditText.class);
        target.panelLogin = Utils.findRequiredViewAsType(source, R.id.panelLogin, "field 'panelLogin'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.loginFacebook = Utils.findRequiredViewAsType(source, R.id.loginFacebook, "field 'loginFacebook'", LoginButton.class);
        view = Utils.findRequiredView(source, R.id.custom_fb_login, "method 'custom_fb_login'");
        view7f0900e5 = view;
        // A debouncing listener drops further clicks until the main thread has run the reset it
        // posts after a click, so a fast double tap calls custom_fb_login once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.custom_fb_login();
            }
        });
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
        LoginFragmentOLD target = this.target;
        // A second call throws instead of clearing already-cleared state.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.emailET = null;
        target.passwordET = null;
        target.panelLogin = null;
        target.rootLayout = null;
        target.nestedScrollView = null;
        target.loginFacebook = null;

        // Removing listeners stops the views from holding the anonymous listeners, which reference
        // target.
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
