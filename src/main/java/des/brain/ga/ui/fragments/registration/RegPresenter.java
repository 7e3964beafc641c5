/*
 * Validates the registration form, then posts the request through DefaultApi and maps the outcome
 * onto RegView. Validation stops at the first failing field and reports it twice, in a dialog and
 * on the field. The request times out after five seconds, and its subscription is kept so
 * unsubscribe can detach the view's callbacks when the screen goes away.
 */
package des.brain.ga.ui.fragments.registration;

import android.content.Context;
import android.util.Log;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.register.RegRequest;
import des.brain.ga.utils.Utils;

import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RegPresenter {

    RegView regView;
    Context context;
    Subscription subscription;

    public RegPresenter(RegView regView, Context context) {
        this.regView = regView;
        this.context = context;
    }

    public void registration(String name,String surname,String email,String psw,String confirmPsw, RegRequest regRequest){
        // When offline, neither validation nor the request runs, and only the internet message is
        // shown.
        if (Utils.isOnline(context)){
            if (checkFields(name, surname, email, psw, confirmPsw)){

                // The subscription is stored so unsubscribe can reach it. Loading shows on
                // subscribe and hides on terminate, before the error callback runs.
                subscription = new DefaultApi().registration(regRequest)
                        .timeout(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .doOnSubscribe(regView::showLoading)
                        .doOnTerminate(regView::hideLoading)
                        .subscribe(
                                response ->  {
                                    regView.successRegister();
                                },
                                e -> {
                                    // A refusal by the server is shown as the already-registered
                                    // email message on both dialog and field; timeouts and network
                                    // errors as the generic message.
                                    Log.e("registration", String.valueOf(e.getMessage()));
                                    if (!(e instanceof HttpException)) {
                                        regView.showError(context.getResources().getString(R.string.somethingWrong));
                                        return;
                                    }
                                    regView.showError(context.getResources().getString(R.string.regEmailAlready));
                                    regView.errorEmail(context.getResources().getString(R.string.regEmailAlready));
                                }
                        );
            }
        } else {
            regView.showError(context.getResources().getString(R.string.pleaseCheckInternet));
        }
    }


    /**
     * Drops the pending request's callbacks; the screen calls it when its view is destroyed.
     */
    public void unsubscribe() {
        if (subscription != null) subscription.unsubscribe();
    }

    /**
     * Checks run in order: name, email, empty password, password length, empty confirmation, then
     * match. Length checks use trimmed text, but the match compares raw strings. For example,
     * "abc1234 " trims to 7 characters and fails as too short, while "password" with confirmation
     * "password " passes every length check and fails the match.
     */
    public boolean checkFields(String name,String surname,String email,String psw,String confirmPsw){
        boolean fieldsValid = false;

        if (name.trim().length() == 0){
            regView.showError(context.getResources().getString(R.string.regName));
            regView.errorName(context.getResources().getString(R.string.regName));
        } else if (!Utils.isValidEmail(email)){
            regView.showError(context.getResources().getString(R.string.regEmail));
            regView.errorEmail(context.getResources().getString(R.string.regEmail));
        } else if (psw.trim().length() == 0){
            regView.showError(context.getResources().getString(R.string.regPass));
            regView.errorPass(context.getResources().getString(R.string.regPass));
        } else if(psw.trim().length() < 8){
            regView.showError(context.getResources().getString(R.string.regPassSmall));
            regView.errorPass(context.getResources().getString(R.string.regPassSmall));
        } else if (confirmPsw.trim().length() == 0){
            regView.showError(context.getResources().getString(R.string.regConfPass));
            regView.errorConfPass(context.getResources().getString(R.string.regConfPass));
        } else if(!psw.equals(confirmPsw)){
            regView.showError(context.getResources().getString(R.string.regEqualsPsw));
            regView.errorConfPass(context.getResources().getString(R.string.regEqualsPsw));
        } else {

            fieldsValid = true;
        }

        return fieldsValid;
    }
}
