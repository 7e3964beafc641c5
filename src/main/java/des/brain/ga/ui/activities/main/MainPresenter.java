/*
 * Handles MainActivity's server logout and its app update check. When the device is online,
 * isNeedUpdate starts a background task that reads the version listed on the app's store page.
 * onPostExecute compares that with the built-in version 2.0.015. On a missing, empty or unparsable
 * result it falls back to firebaseCheckVersion, which reads a version string from Remote Config.
 * Either path calls MainView.showUpdateAppPopUp only when the fetched version is higher, and the
 * Firebase path needs the context to be an Activity.
 */
package des.brain.ga.ui.activities.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import des.brain.ga.api.DefaultApi;
import des.brain.ga.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.HttpException;

@SuppressLint("LongLogTag")
public class MainPresenter {

    /**
     * Used for the package name and the online check, and cast to Activity to scope the Firebase
     * listener.
     */
    Context context;
    MainView mainView;

    public MainPresenter(Context context, MainView mainView) {
        this.context = context;
        this.mainView = mainView;
    }

    public void logout() {
        // Fire-and-forget: the result is only logged, and a call slower than 10 seconds ends in
        // the error branch with a timeout that is not an HttpException.
        new DefaultApi().logOut(Utils.getHeaderToken())
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(
                        response -> Log.e("success", "success"),
                        throwable -> {
                            if (throwable instanceof HttpException) {
                                HttpException error = (HttpException) throwable;
                                try {
                                    // The error body is parsed as JSON only to log it; a missing
                                    // or non-JSON body lands in the catch below.
                                    String errorBody = error.response().errorBody().string();
                                    JSONObject jsonObject = new JSONObject(errorBody);
                                    Log.e("error", jsonObject.toString());
                                } catch (Exception e) {
                                    Log.e("error", e.getMessage());
                                }
                            } else {
                                Log.e("error", "error");
                            }
                        }
                );
    }

    // Reads the published version from the store page; returns null when not found
    private class GetVersionCode extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // This is a blocking network fetch with a 30-second timeout, which works here
                // because doInBackground runs off the main thread.
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();

                if (doc != null) {
                    // Returns the text of the first sibling element of the first element whose own
                    // text contains "Current Version" and that has siblings.
                    Elements element = doc.getElementsContainingOwnText("Current Version");
                    for (Element e : element) {
                        if (e.siblingElements() != null) {
                            Elements ve = e.siblingElements();
                            for (Element v : ve) {
                                return v.text();
                            }
                        }
                    }
                }

            } catch (IOException e1) {
                e1.printStackTrace();
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String oldVersion) {
            super.onPostExecute(oldVersion);
            try {
                if (oldVersion != null && !oldVersion.isEmpty()) {
                    // Versions are compared part by part as numbers, so "2.0.016" and "2.1" are
                    // both newer than "2.0.015" and show the popup.
                    if (isNewer("2.0.015", oldVersion)) {
                        mainView.showUpdateAppPopUp();
                    }
                } else {
                    firebaseCheckVersion();
                }
                Log.e("update", "Current version 2.0.015playstore version " + oldVersion);
            } catch (Exception e) {
                // A version string with non-numeric parts makes isNewer throw, and this catch
                // turns that case into the Firebase check as well.
                firebaseCheckVersion();
            }
        }
    }

    // True when the dotted version other is higher than current, part by part; text that is no number throws.
    static boolean isNewer(String current, String other) {
        // Missing trailing parts count as 0. For other "2.0" against current "2.0.015", the third
        // step compares 15 with 0 and returns false, so "2.0" is not newer.
        String[] currentParts = current.split("\\."), otherParts = other.trim().split("\\.");
        for (int i = 0; i < Math.max(currentParts.length, otherParts.length); i++) {
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            int otherPart = i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0;
            // The first differing part decides, and equal versions fall through to false.
            if (currentPart != otherPart) return currentPart < otherPart;
        }
        return false;
    }

    public void isNeedUpdate() {
        // When offline, neither check runs and no popup appears.
        if (Utils.isOnline(context)) {
            new GetVersionCode().execute();
        }
    }

    public void firebaseCheckVersion() {
        try {
            final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();
            mFirebaseRemoteConfig.setConfigSettings(configSettings);

            // Seconds a fetched config stays cached, set to zero when the reported settings have
            // developer mode on so every fetch then reaches the server.
            long cacheExpiration = 3600;
            if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }
            mFirebaseRemoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener((Activity) context, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.e("firebase", "success");
                                // Makes the fetched values the ones getString returns; without it
                                // the earlier values stay in effect.
                                mFirebaseRemoteConfig.activateFetched();
                            } else {
                                Log.e("firebase", "error");
                            }
                            // Read even when the fetch failed, so the last activated value still
                            // drives the check.
                            String androidUpdateVersion = FirebaseRemoteConfig.getInstance().getString("android_current_version");
                            Log.e("firebase", androidUpdateVersion);
                            if (!androidUpdateVersion.isEmpty()) {
                                // Same part-by-part comparison as the store check.
                                if (isNewer("2.0.015", androidUpdateVersion)) {
                                    mainView.showUpdateAppPopUp();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            Log.e("main presener", e.getMessage() + "");
        }

    }
}
