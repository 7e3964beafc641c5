/*
 * Wires ResetPsw1stFragment's two fields and two click handlers to the views of a layout, and
 * undoes this in unbind. The constructor runs once per view hierarchy, and unbind may follow only
 * once.
 */
package des.brain.ga.ui.activities.reset_psw;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class ResetPsw1stFragment_ViewBinding implements Unbinder {
    private ResetPsw1stFragment target;

    private View viewLoginScreen;

    private View viewResetPsw;

    public ResetPsw1stFragment_ViewBinding(final ResetPsw1stFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type, and its message
        // names the field.
        target.emailET = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailET'", EditText.class);
        target.panelReset1 = Utils.findRequiredViewAsType(source, R.id.panelReset1, "field 'panelReset1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.loginScreen, "method 'loginScreen'");
        viewLoginScreen = view;
        // DebouncingOnClickListener drops a click that comes right after the previous one, so a
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginScreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.resetPsw, "method 'resetPsw'");
        viewResetPsw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetPsw();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPsw1stFragment target = this.target;
        // A second unbind throws instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailET = null;
        target.panelReset1 = null;

        viewLoginScreen.setOnClickListener(null);
        viewLoginScreen = null;
        viewResetPsw.setOnClickListener(null);
        viewResetPsw = null;
    }
}
