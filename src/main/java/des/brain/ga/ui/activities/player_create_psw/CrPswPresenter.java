/*
 * Validates a new password and its confirmation against a token, then sends the password with the
 * device UUID to the player-password endpoint and reports to a CrPswView. savePassword does
 * nothing when offline; otherwise checkFields runs first and reports the first failing rule to the
 * view, and only a pass lets the request go out. While the request runs the view's loading
 * indicator is shown, and any failure or a five-second timeout ends in one generic error.
 */
package des.brain.ga.ui.activities.player_create_psw;

import android.content.Context;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.player_pass.PlayerPassReq;
import des.brain.ga.utils.Utils;

import java.util.concurrent.TimeUnit;

public class CrPswPresenter {

    CrPswView crPswView;
    Context context;

    public CrPswPresenter(CrPswView crPswView, Context context) {
        this.crPswView = crPswView;
        this.context = context;
    }

    /**
     * Both passwords must be non-null, since checkFields calls trim on them.
     */
    public void savePassword(String password_input, String password_input_conf, String token) {
        if (Utils.isOnline(context)) {
            if (checkFields(password_input, password_input_conf, token)) {

                // The raw token gets the Bearer scheme prefix; null and empty tokens were already
                // rejected by checkFields.
                String mToken = "Bearer " + token;

                try {
                    // doOnTerminate runs on both success and error, so the loading indicator is
                    // hidden either way.
                    new DefaultApi().changePlayerPass(mToken, new PlayerPassReq(password_input, Utils.getUUIDdevice(context)))
                            .timeout(5, TimeUnit.SECONDS)
                            .doOnSubscribe(crPswView::showLoading)
                            .doOnTerminate(crPswView::hideLoading)
                            .subscribe(
                                    responce -> crPswView.success(),
                                    throwable -> crPswView.showError(context.getString(R.string.tryAgainLater))
                            );
                } catch (Exception e) {
                    // Exceptions thrown while building or subscribing to the call are reported
                    // like a network failure.
                    crPswView.showError(context.getString(R.string.tryAgainLater));
                }

            }
        }
    }

    /**
     * Rules are checked in order and only the first failure is reported: empty password, password
     * under 8 characters after trimming, empty confirmation, mismatch, then null or empty token.
     * For example "  abc1234  " trims to 7 characters and fails the length rule.
     */
    public boolean checkFields(String password_input, String password_input_conf, String token) {
        if (password_input.trim().length() == 0) {
            crPswView.showError(context.getResources().getString(R.string.regPass));
            crPswView.errorPass(context.getResources().getString(R.string.regPass));
            return false;
        } else if (password_input.trim().length() < 8) {
            crPswView.showError(context.getResources().getString(R.string.regPassSmall));
            crPswView.errorPass(context.getResources().getString(R.string.regPassSmall));
            return false;
        } else if (password_input_conf.trim().length() == 0) {
            crPswView.showError(context.getResources().getString(R.string.regConfPass));
            crPswView.errorConfPass(context.getResources().getString(R.string.regConfPass));
            return false;
        } else if (!password_input.equals(password_input_conf)) {
            crPswView.showError(context.getResources().getString(R.string.regEqualsPsw));
            crPswView.errorConfPass(context.getResources().getString(R.string.regEqualsPsw));
            return false;
        }else if (token == null) {
            crPswView.showError(context.getResources().getString(R.string.tokenNull));
            return false;
        }else if (token.isEmpty()) {
            crPswView.showError(context.getResources().getString(R.string.tokenNull));
            return false;
        } else {
            return true;
        }
    }
}
