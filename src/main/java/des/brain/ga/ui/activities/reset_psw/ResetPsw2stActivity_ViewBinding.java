/*
 * Binds ResetPsw2stActivity's three input fields and its reset and cancel click handlers to views,
 * and undoes this in unbind. The one-argument constructor searches the activity's whole window, so
 * setContentView must have run first.
 */
package des.brain.ga.ui.activities.reset_psw;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class ResetPsw2stActivity_ViewBinding implements Unbinder {
    private ResetPsw2stActivity target;

    private View viewResetPsw;

    private View viewLoginScreen;

    public ResetPsw2stActivity_ViewBinding(ResetPsw2stActivity target) {
        // The decor view is the window's root, so ids anywhere in the content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPsw2stActivity_ViewBinding(final ResetPsw2stActivity target, View source) {
        this.target = target;

        View view;
        // Each of these ids must exist as an EditText, or the constructor throws and its message
        // names the field.
        target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'confirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.resetPsw, "method 'resetPassword'");
        viewResetPsw = view;
        // Debouncing drops an immediate repeat click, so a double tap submits the reset only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.loginScreen, "method 'loginScreen'");
        viewLoginScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginScreen();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPsw2stActivity target = this.target;
        // unbind may run once; a second call throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailAddress = null;
        target.password = null;
        target.confirmPassword = null;

        viewResetPsw.setOnClickListener(null);
        viewResetPsw = null;
        viewLoginScreen.setOnClickListener(null);
        viewLoginScreen = null;
    }
}
