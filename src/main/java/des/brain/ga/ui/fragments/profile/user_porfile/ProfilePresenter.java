/*
 * Fetches the stored user's profile, saves profile edits and changes the user picture through
 * DefaultApi, then reports to two views: baseView for loading, warning and no-connection screens,
 * and profileView for data and success callbacks. Each public method follows the same steps: check
 * Utils.isOnline, build the call, add a timeout delivered on the main thread, show loading on
 * subscribe and hide it on terminate, then route the response or the error. The profile id is read
 * from the "profile_id" key in HawkUtils at call time, so it must be stored before these methods
 * run. Error bodies are parsed only for logging, and the user sees the same warning for every
 * failure.
 */
package des.brain.ga.ui.fragments.profile.user_porfile;

import android.content.Context;
import android.util.Log;

import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.profile.ChangeUserImgReq;
import des.brain.ga.model.profile.ProfileRequest;
import des.brain.ga.ui.base.BaseFragmentView;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.LanguageUtils;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;

public class ProfilePresenter {

    private Context context;
    private BaseFragmentView baseView;

    private ProfileView profileView;


    public ProfilePresenter(Context context, BaseFragmentView baseView, ProfileView profileView) {
        this.context = context;
        this.baseView = baseView;
        this.profileView = profileView;
    }

    /**
     * Builds a language value in HTTP Accept-Language form from the stored language and requests
     * the profile for the stored id. On success the response goes to setData unchanged.
     */
    public void getProfileInf(){
        if (Utils.isOnline(context)){

            String strLang = LanguageUtils.getStringLanguage();
            // A null language falls back to "en", so it then takes the first mapping below.
            if (strLang == null) {
                strLang = "en";
            }
            // "en" becomes "en-US,en;q=0.5" and "fr" becomes "en-US,fr;q=0.5". Any other code, for
            // example "de", is sent as the bare code.
            if (strLang.equals("en")) {
                strLang = "en-US,en;q=0.5";
            } else if (strLang.equals("fr")) {
                strLang = "en-US,fr;q=0.5";
            }

            // The stored int is sent as a string and is not checked here.
            int profId = HawkUtils.get_int_hawk("profile_id");

            // doOnTerminate runs before onCompleted or onError reaches the subscriber. On success
            // setData therefore runs while the indicator still shows, and hideLoading follows at
            // completion.
            new DefaultApi().getProfile(Utils.getHeaderToken(),strLang,String.valueOf(profId))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnSubscribe(baseView::showLoading)
                    .doOnTerminate(baseView::hideLoading)
                    .subscribe(
                            resp -> profileView.setData(resp),
                            e -> {

                                // Every failure ends here, the timeout included, so loading is
                                // hidden a second time and the warning screen is shown whatever
                                // the cause.
                                baseView.hideLoading();
                                baseView.warningFragment();

                                // Only Retrofit HTTP errors carry a response body, and its
                                // "message" field is logged. A body that is not JSON or has no
                                // "message" throws inside the try, and that exception's message is
                                // logged instead.
                                if(e instanceof HttpException){
                                    HttpException exception = (HttpException) e;
                                    String errorBody = null;
                                    try {
                                        errorBody = exception.response().errorBody().string();
                                        JSONObject jsonObject = new JSONObject(errorBody);
                                        String massage = jsonObject.getString("message");
                                        Log.e("VideoListPresenter",massage);

                                    } catch (Exception ex){
                                        Log.e("VideoListPresenter",ex.getMessage());
                                    }
                                } else {
                                    // Timeouts and network errors log only a fixed text, not the
                                    // throwable.
                                    Log.e("VideoListPresenter","error");
                                }
                            }
                    );
        } else {
            // No request is made here: loading is hidden and the no-connection screen is shown.
            baseView.hideLoading();
            baseView.noInternet();
        }
    }

    /**
     * Sends profileRequest for the stored profile id. Success calls successUpdateProf without
     * passing the response, and errors take the same path as in getProfileInf.
     */
    public void updateProfile(ProfileRequest profileRequest){
        if (Utils.isOnline(context)){

            int profId = HawkUtils.get_int_hawk("profile_id");
            new DefaultApi().updateProf(Utils.getHeaderToken(), String.valueOf(profId),profileRequest)
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnSubscribe(baseView::showLoading)
                    .doOnTerminate(baseView::hideLoading)
                    .subscribe(
                            resp -> profileView.successUpdateProf(),
                            e -> {

                                baseView.hideLoading();
                                baseView.warningFragment();

                                if(e instanceof HttpException){
                                    HttpException exception = (HttpException) e;
                                    String errorBody = null;
                                    try {
                                        errorBody = exception.response().errorBody().string();
                                        JSONObject jsonObject = new JSONObject(errorBody);
                                        String massage = jsonObject.getString("message");
                                        Log.e("VideoListPresenter",massage);

                                    } catch (Exception ex){
                                        Log.e("VideoListPresenter",ex.getMessage());
                                    }
                                } else {
                                    Log.e("VideoListPresenter","error");
                                }
                            }
                    );
        } else {
            baseView.hideLoading();
            baseView.noInternet();
        }
    }

    /**
     * Wraps the image string in ChangeUserImgReq. No profile id is sent, only the header token and
     * the request body.
     */
    public void changeImageProfile(String image){
        if (Utils.isOnline(context)){

            new DefaultApi().changeUserImg(Utils.getHeaderToken(),new ChangeUserImgReq(image))
                    .timeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnSubscribe(baseView::showLoading)
                    .doOnTerminate(baseView::hideLoading)
                    .subscribe(
                            resp -> profileView.successChangeUserImg(),
                            e -> {

                                baseView.hideLoading();
                                baseView.warningFragment();

                                if(e instanceof HttpException){
                                    HttpException exception = (HttpException) e;
                                    String errorBody = null;
                                    try {
                                        errorBody = exception.response().errorBody().string();
                                        JSONObject jsonObject = new JSONObject(errorBody);
                                        String massage = jsonObject.getString("message");
                                        Log.e("VideoListPresenter",massage);

                                    } catch (Exception ex){
                                        Log.e("VideoListPresenter",ex.getMessage());
                                    }
                                } else {
                                    Log.e("VideoListPresenter","error");
                                }
                            }
                    );
        } else {
            baseView.hideLoading();
            baseView.noInternet();
        }
    }

}
