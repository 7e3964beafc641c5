/*
 * Collects an email address for a password reset, passes it to ResetPswPresenter, and shows the
 * presenter's loading, error and success results as a progress dialog and toasts.
 * onCreateCustomView binds the views and builds the dialog and presenter, and it attaches the
 * keyboard listener, so the click handlers depend on it having run first. Going back to login goes
 * through the host activity, which must be a MainActivity.
 */
package des.brain.ga.ui.activities.reset_psw;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;

import des.brain.ga.R;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class ResetPsw1stFragment extends BaseFragment implements ResetPswView {
    @BindView(R.id.email_address)
    EditText emailET;
    @BindView(R.id.panelReset1)
    LinearLayout panelReset1;

    /**
     * Built with the one-view constructor, so only the presenter's resetPassword path has a view
     * to report to here.
     */
    private ResetPswPresenter resetPswPresenter;
    private KProgressHUD kProgressHUD;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_reset_psw, container, false);
        // Binding has to come before listener(), whose callback reads panelReset1.
        ButterKnife.bind(this, rootView);
        CustomEvents.nonAuthEvent(getActivity(), "reset_psw_put_email_view");
        kProgressHUD = Utils.getKProgressHUD(getActivity());
        resetPswPresenter = new ResetPswPresenter(this, getActivity());
        listener();
        return rootView;
    }

    @OnClick(R.id.loginScreen)
    public void loginScreen() {
        clearView();
        CustomEvents.nonAuthEvent(getActivity(), "reset_psw_put_email_cancel_clc");
        launchToLogin();
    }

    //изменение видимой области при отрытии фокуса на форсой ввода
    public void listener() {
        // Only the panel's placement changes. When the keyboard opens, the centre rule is dropped
        // and the panel is pinned 50 px from the top. When it closes, the panel is centred again
        // with no top margin. Side margins stay at 20 raw pixels either way.
        KeyboardVisibilityEvent.setEventListener(
                Objects.requireNonNull(getActivity()),
                isOpen -> {
                    if (isOpen) {
                        Log.e("MyActivity", "keyboard opened");
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) panelReset1.getLayoutParams();
                        // A value of 0 removes the CENTER_IN_PARENT rule, so the top margin takes
                        // effect.
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        lp.setMargins(20, 50, 20, 0);
                        panelReset1.setLayoutParams(lp);
                    } else {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) panelReset1.getLayoutParams();
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        lp.setMargins(20, 0, 20, 0);
                        panelReset1.setLayoutParams(lp);
                        Log.e("MyActivity", "keyboard closed");
                    }
                });
    }

    /**
     * Exceptions are swallowed, so calling this while emailET is unbound does nothing instead of
     * crashing.
     */
    public void clearView() {
        try {
            emailET.setText("");
        } catch (Exception ignored) {

        }
    }

    /**
     * The cast throws ClassCastException under any activity other than MainActivity, and
     * requireNonNull throws once the fragment is detached.
     */
    @Override
    public void launchToLogin() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setLoginFragment(3);
    }

    //отправка запроса на восстановление пароля
    @OnClick(R.id.resetPsw)
    public void resetPsw() {
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        resetPswPresenter.resetPassword(emailET.getText().toString());
        // The field is cleared as soon as its text is read, before the request finishes, so after
        // a failure the user must type the address again.
        emailET.setText("");
        CustomEvents.nonAuthEvent(getActivity(), "reset_psw_put_email_confirm_clc");
    }

    @Override
    public void showLoading() {
        // The isShowing check keeps a second call from showing the dialog twice; hideLoading
        // mirrors it for dismiss.
        if (!kProgressHUD.isShowing()) kProgressHUD.show();
    }

    @Override
    public void hideLoading() {
        if (kProgressHUD.isShowing()) kProgressHUD.dismiss();
    }

    //ошибка восстановления пароля
    @Override
    public void showError(String error) {
        // The presenter's subscribe callbacks pick no thread, so the toast and the field reset are
        // posted to the UI thread.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            Toasty.error(getActivity(), error, Toast.LENGTH_SHORT, true).show();
            emailET.setText("");
        });
    }

    //вывод сообщения об успешном восстановлении пароля
    @Override
    public void showSuccess(String success) {
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            Toasty.success(getActivity(), success, Toast.LENGTH_SHORT, true).show();
            emailET.setText("");
        });
    }
}
