/*
 * Base class for fragments hosted in MainActivity. It fulfils the shared view contract by
 * forwarding calls to that activity or to a progress HUD. Subclasses supply their layout through
 * onCreateCustomView, which onCreateView returns as is. The HUD is created in onCreate, so
 * showLoading and hideLoading do nothing before that. Calls to the host activity are wrapped so
 * that a detached fragment or a host that is not a MainActivity is skipped instead of crashing;
 * only warningFragment logs the exception.
 */
package des.brain.ga.ui.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.karumi.dexter.PermissionToken;

import des.brain.ga.R;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.utils.Utils;

import java.util.Objects;

public abstract class BaseFragment extends Fragment implements BaseFragmentView {
    private KProgressHUD hud;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HUD is bound to the activity attached at creation time and is reused for every later
        // show and dismiss.
        hud = Utils.getKProgressHUD(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateCustomView(inflater, container, savedInstanceState);
    }

    public abstract View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onResume() {
        super.onResume();
        // The header is shown on both resume and pause. A ClassCastException or
        // NullPointerException from the cast is swallowed, so any other host simply skips this.
        try {
            ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();
        } catch (Exception ignored) {
        }
    }


    @Override
    public void showLoading() {
        try {
            // The isShowing checks turn repeated show calls into no-ops, and likewise for dismiss.
            if (hud != null && !hud.isShowing())
                hud.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void hideLoading() {
        try {
            if (hud != null && hud.isShowing())
                hud.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void noInternet() {
        try {
            ((MainActivity) Objects.requireNonNull(getActivity())).setNoInternetFragment();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void warningFragment() {
        try{
            ((MainActivity) Objects.requireNonNull(getActivity())).setWarningFragment();
        } catch (Exception e){
            Log.e("BaseFragment","Exception",e);
        }
    }


    @Override
    public void showToast(String toast) {
        try {
            ((MainActivity) Objects.requireNonNull(getActivity())).showToast(toast);
        } catch (Exception e) {

        }
    }

    /**
     * Either button dismisses the dialog, which also fires the dismiss listener. So OK calls
     * continuePermissionRequest and then cancelPermissionRequest, and Cancel calls
     * cancelPermissionRequest twice. Dismissing any other way cancels once.
     */
    public void showPermissionRationale(PermissionToken token) {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_rationale_title)
                .setMessage(R.string.permissionRead)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    token.cancelPermissionRequest();
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    token.continuePermissionRequest();
                })
                .setOnDismissListener(dialog -> token.cancelPermissionRequest())
                .show();
    }
}
