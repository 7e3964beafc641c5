/*
 * Validates password-reset input and runs the two reset requests. resetPassword sends an email
 * address, and changePassword sends the link token with a new password. Each instance serves the
 * one screen chosen by its constructor. After a successful change, saveDataToCache stores the
 * returned session in Hawk and starts follow-up requests for the push token, the people list and
 * the profile, then passes the message to successChange. Both request paths check connectivity
 * first and show a progress dialog while the request runs.
 */
package des.brain.ga.ui.activities.reset_psw;

import android.content.Context;
import android.util.Log;

import des.brain.ga.R;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.db.DB;
import des.brain.ga.model.change_psw.ChangePsw;
import des.brain.ga.model.change_psw.ChangePswResponse;
import des.brain.ga.model.change_psw.ResetPsw;
import des.brain.ga.model.firebase.TokenReq;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.LanguageUtils;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.firebase.TokenHelper;

import java.util.concurrent.TimeUnit;

public class ResetPswPresenter {
    /**
     * Only one of the two view fields is set, depending on the constructor, and the other stays
     * null. changePassword therefore needs the ResetPsw2stView constructor, and resetPassword
     * needs the ResetPswView one.
     */
    private ResetPswView resetPswView;
    private ResetPsw2stView resetPsw2stView;
    private Context context;

    /**
     * @param resetPswView   интерфейс фрагмента ResetPsw1stFragment
     * @param context        контекст приложения
     */
    ResetPswPresenter(ResetPswView resetPswView, Context context) {
        this.resetPswView = resetPswView;
        this.context = context;
    }

    /**
     * Конструктор
     *
     * @param resetPsw2stView интерфейс вью ResetPsw2stActivity
     * @param context         контекст приложения
     */
    ResetPswPresenter(ResetPsw2stView resetPsw2stView, Context context) {
        this.resetPsw2stView = resetPsw2stView;
        this.context = context;
    }

    /**
     * Изменение пароля
     *
     * @param resetToken         токен восстановления пароля
     * @param email              адрес электронной почты
     * @param newPassword        новый пароль
     * @param newPasswordConfirm подтверждение нового пароля
     */
    public void changePassword(String resetToken, String email, String newPassword, String newPasswordConfirm) {
        if (Utils.isOnline(context)) {
            // The checks form an else-if chain, so only the first failing one is reported, and the
            // flag decides whether the request is sent.
            boolean checkForSuccess = true;
            if (!isCorrectMail(email)) {
                resetPsw2stView.showError(context.getResources().getString(R.string.regEmail));
                checkForSuccess = false;
            } else if (newPassword.trim().length() == 0) {
                resetPsw2stView.showError(context.getResources().getString(R.string.regPass));
                checkForSuccess = false;
            } else if (newPassword.trim().length() < 8) {
                resetPsw2stView.showError(context.getResources().getString(R.string.regPassSmall));
                checkForSuccess = false;
            } else if (newPasswordConfirm.trim().length() == 0) {
                resetPsw2stView.showError(context.getResources().getString(R.string.regConfPass));
                checkForSuccess = false;
            } else if (!newPassword.equals(newPasswordConfirm)) {
                resetPsw2stView.showError(context.getResources().getString(R.string.pswnotmatch));
                checkForSuccess = false;
            }
            if (checkForSuccess) {
                // The dialog is shown when the request is subscribed and hidden when it ends
                // either way; the timeout is 10 seconds.
                new DefaultApi()
                        .changePsw("https://api.app.example/api/password/reset/", new ChangePsw(resetToken, email, newPassword, newPasswordConfirm))
                        .timeout(10, TimeUnit.SECONDS)
                        .doOnSubscribe(resetPsw2stView::showLoading)
                        .doOnTerminate(resetPsw2stView::hideLoading)
                        .subscribe(changePsw -> {
                            saveDataToCache(changePsw.getUser(), changePsw.getToken(), changePsw.getMessage());
                        }, error -> {
                            // Any failure, the timeout included, shows a fixed localized message
                            // instead of the server's reason.
                            resetPsw2stView.showError(context.getResources().getString(R.string.notchangepsw));
                        });

            }
        } else {
            resetPsw2stView.showError(context.getResources().getString(R.string.pleaseCheckInternet));
        }
    }

    /**
     * No request started here is awaited, so successChange at the end runs before any of them
     * answers.
     */
    public void saveDataToCache(ChangePswResponse.User user, String access_token, String success_message) {
        // The push token arrives through a callback and is stored under user_token_firebase only
        // when that callback fires.
        TokenHelper.getToken(new TokenHelper.TokenStatuses() {
            @Override
            public void token(String token) {
                HawkUtils.save_string_hawk("user_token_firebase", token);
            }

            @Override
            public void onError(String error) {
                Log.e("saveDataToCache", error);
            }
        });

        // The session fields are stored before the follow-up requests below are built.
        HawkUtils.save_string_hawk("access_token", access_token);
        HawkUtils.save_string_hawk("role", user.getRole().getName());
        HawkUtils.save_int_hawk("user_id", user.getId());
        HawkUtils.save_int_hawk("profile_id", user.getProfile().getId());

        // createToken sends whatever is stored under user_token_firebase at this moment; its
        // result and its errors are both ignored.
        new DefaultApi()
                .createToken(Utils.getHeaderToken(), new TokenReq(HawkUtils.get_string_hawk("user_token_firebase")))
                .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                .subscribe(tokenResp -> {

                }, error -> {

                });

        try {
            DB db = new DB();
            new DefaultApi()
                    .getPeoples(Utils.getHeaderToken())
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(peopleResponse -> {
                            // The people list is written to the local DB, and both success and
                            // failure are only logged.
                            db.updateListPeople(peopleResponse, new DB.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    Log.e("upd people", "success");
                                }

                                @Override
                                public void onError(String error) {
                                    Log.e("upd people", error);
                                }
                            });
                    }, error -> {
                        Log.e("Login", error.getMessage());
                    });
        } catch (Exception e) {
            Log.e("Tag", "Exception", e);
        }

        try {
            // A missing language becomes en. Then en maps to "en-US,en;q=0.5" and fr maps to
            // "en-US,fr;q=0.5", while any other code, such as de, is sent unchanged.
            String language = LanguageUtils.getStringLanguage();
            if (language == null) language = "en";
            if (language.equals("en")) language = "en-US,en;q=0.5";
            if (language.equals("fr")) language = "en-US,fr;q=0.5";

            // Reads back the profile id stored just above.
            int profileId = HawkUtils.get_int_hawk("profile_id");
            new DefaultApi()
                    .getProfile(
                            Utils.getHeaderToken(),
                            language,
                            String.valueOf(profileId))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                    .subscribe(profResp -> {
                        HawkUtils.save_string_hawk("free_video_expires_at", profResp.getData().getFree_video_expires_at());
                        HawkUtils.save_int_hawk("free_video", profResp.getData().getFree_video());
                    }, error -> {
                        Log.e("getProfile", error.getMessage());
                    });
        } catch (Exception e) {
            Log.e("Tag", "Exception", e);
        }

        resetPsw2stView.successChange(success_message);
    }

    /**
     * Сброс пароля
     */
    public void resetPassword(String email) {
        // Connectivity is checked before the address, so an offline user sees only the internet
        // message.
        if (Utils.isOnline(context)) {
            if (!isCorrectMail(email)) {
                resetPswView.showError(context.getResources().getString(R.string.regEmail));
            } else {
                new DefaultApi()
                        .resetPsw("https://api.app.example/api/reset-password", new ResetPsw(email))
                        .timeout(10, TimeUnit.SECONDS)
                        .doOnSubscribe(resetPswView::showLoading)
                        .doOnTerminate(resetPswView::hideLoading)
                        .subscribe(responce -> {
                            resetPswView.showSuccess(context.getResources().getString(R.string.rstpswlink));
                            // On success the view shows the link-sent message and then returns to
                            // login.
                            resetPswView.launchToLogin();
                        }, throwable -> {
                            // String.valueOf turns a null message into the text "null" instead of
                            // throwing.
                            resetPswView.showError(String.valueOf(throwable.getMessage()));
                        });
            }
        } else {
            resetPswView.showError(context.getResources().getString(R.string.pleaseCheckInternet));
        }
    }

    private boolean isCorrectMail(String email) {
        // An empty address is rejected before Utils.isValidEmail is consulted.
        return !email.isEmpty() && Utils.isValidEmail(email);
    }
}
