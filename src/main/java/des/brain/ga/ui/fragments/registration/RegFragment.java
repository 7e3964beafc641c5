/*
 * Registration screen that collects name, surname, email, password and confirmation, hands them to
 * RegPresenter and shows the results through the RegView callbacks. ButterKnife wires the views
 * and the two click handlers when the view is created. The pending request is dropped when the
 * view is destroyed. After a success the fields are cleared and a dialog leads to the login
 * screen, and the login link clears the form and goes there directly. Each screen action is also
 * reported through CustomEvents.nonAuthEvent under its own event name.
 */
package des.brain.ga.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;

import des.brain.ga.R;
import des.brain.ga.model.register.RegRequest;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.custom_view.PopUp;

import java.util.Objects;

public class RegFragment extends BaseFragment implements RegView {

    @BindView(R.id.profName)
    EditText profNameET;

    @BindView(R.id.profSurname)
    EditText profSurnameET;

    @BindView(R.id.profEmail)
    EditText profEmailET;

    @BindView(R.id.proPass)
    EditText profPassET;

    @BindView(R.id.profConfPass)
    EditText profConfPassET;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;


    private KProgressHUD kProgressHUD;
    private RegPresenter regPresenter;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        // Binding must come before scrollUp and before any presenter callback, since both use the
        // bound views.
        ButterKnife.bind(this,view);
        // The progress dialog must exist before the presenter can call showLoading.
        kProgressHUD = Utils.getKProgressHUD(getActivity());
        regPresenter = new RegPresenter(this, getActivity());
        CustomEvents.nonAuthEvent(getActivity(),"registration_view");
        // The screen starts scrolled to the top each time its view is created.
        scrollUp();
        return view;
    }

    @Override
    public void onDestroyView() {
        // A registration still pending must not call back into this screen once it is gone.
        regPresenter.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Clears the same fields as clearAllFields, but swallows any exception so launchToLogin still
     * switches screens.
     */
    public void clearView(){
        try {
            profNameET.setText("");
            profSurnameET.setText("");
            profEmailET.setText("");
            profPassET.setText("");
            profConfPassET.setText("");
        } catch (Exception e){
        }
    }

    public void scrollUp(){
        // Posted to the view's queue so it runs after the current creation pass. It scrolls to the
        // top both before and after expanding the app bar. The cast requires the host to be
        // MainActivity, and requireNonNull throws if the fragment is detached when the task runs.
        nestedScrollView.post(() -> {
            nestedScrollView.fullScroll(View.FOCUS_UP);
            nestedScrollView.scrollTo(0, 0);
            ((MainActivity) Objects.requireNonNull(getActivity())).appBarSetExpanded();
            nestedScrollView.scrollTo(0, 0);
        });
    }

    @OnClick(R.id.loginScreen)
    public void loginScreen(){
        launchToLogin();
    }


    /**
     * Reports the cancel event, clears the form, then calls setLoginFragment(3) on MainActivity.
     */
    public void launchToLogin(){
        CustomEvents.nonAuthEvent(getActivity(),"registration_cancel_clc");
        clearView();
        ((MainActivity) Objects.requireNonNull(getActivity())).setLoginFragment(3);
    }

    @OnClick(R.id.registration)
    public void regAction(){
        CustomEvents.nonAuthEvent(getActivity(),"registration_save_clc");
        // Field texts are read at click time and used twice. They go raw to the presenter for
        // validation and into the RegRequest with the fixed "player" string, while the
        // confirmation is used only for validation. The request values are not trimmed, so " Ann "
        // is sent with its spaces even though validation trims.
        regPresenter.registration(profNameET.getText().toString(),
                profSurnameET.getText().toString(),
                profEmailET.getText().toString(),
                profPassET.getText().toString(),
                profConfPassET.getText().toString(),
                new RegRequest(
                        profNameET.getText().toString(),
                        profSurnameET.getText().toString(),
                        "player",
                        profEmailET.getText().toString(),
                        profPassET.getText().toString()
                        ));

    }


    /**
     * setError marks the field. The presenter also shows the same message in a dialog.
     */
    @Override
    public void errorName(String message) {
        profNameET.setError(message);
    }

    @Override
    public void errorSurname(String message) {
        profSurnameET.setError(message);
    }

    @Override
    public void errorEmail(String message) {
        profEmailET.setError(message);
    }

    @Override
    public void errorPass(String message) {
        profPassET.setError(message);
    }

    @Override
    public void errorConfPass(String message) {
        profConfPassET.setError(message);
    }

    @Override
    public void showLoading() {
        // The isShowing guards mean repeated calls from doOnSubscribe and doOnTerminate never show
        // the dialog twice or dismiss one that is hidden.
        if (!kProgressHUD.isShowing())
            kProgressHUD.show();
    }

    @Override
    public void hideLoading() {
        if (kProgressHUD.isShowing())
            kProgressHUD.dismiss();
    }

    @Override
    public void showError(String message) {
        // Hides the keyboard before the dialog opens. The dialog's positive callback is empty.
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        PopUp.showDialog(Objects.requireNonNull(getActivity()), getString(R.string.warning), message, getResources().getString(R.string.submit), () -> {
        });
    }

    @Override
    public void successRegister() {
        // Fields are cleared before the dialog opens. Its positive action switches to login with
        // setLoginFragment(3), as launchToLogin does, but sends no cancel event.
        clearAllFields();
        Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
        PopUp.showDialog(getActivity(), getString(R.string.success),
                getString(R.string.successRegister), getResources().getString(R.string.submit), new PopUp.DialogListenerPos() {
                    @Override
                    public void onPositive() {
                        ((MainActivity) Objects.requireNonNull(RegFragment.this.getActivity())).setLoginFragment(3);
                    }
                });
    }

    public void clearAllFields(){
        // Unlike clearView, any exception here propagates.
        profNameET.setText("");
        profSurnameET.setText("");
        profEmailET.setText("");
        profPassET.setText("");
        profConfPassET.setText("");
    }

}
