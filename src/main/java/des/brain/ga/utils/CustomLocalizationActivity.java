/*
 * Base activity that sends context, resources and lifecycle through a
 * CustomLocalizationActivityDelegate, so subclasses display in the app's chosen language. onCreate
 * registers the activity as the delegate's locale listener. It then installs the optional recreate
 * hook and applies the language from LanguageUtils, all before the framework's onCreate.
 * attachBaseContext, getResources and getApplicationContext return what the same delegate derives
 * from the framework values. The chooseLanguage methods update the resource configuration and the
 * delegate together, and showToast picks a Snackbar or a Toast depending on the current layout.
 */
package des.brain.ga.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.google.android.material.snackbar.Snackbar;

import des.brain.ga.R;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * A base Activity that implements {@link OnLocaleChangedListener}
 * and delegates the {@link CustomLocalizationActivityDelegate}.
 */
 public abstract class CustomLocalizationActivity extends AppCompatActivity implements OnLocaleChangedListener {



     /**
      * Initialised with the object, so it already exists when the framework calls
      * attachBaseContext, which happens before onCreate.
      */
     private CustomLocalizationActivityDelegate localizationDelegate = new CustomLocalizationActivityDelegate(this);

    /**
     * Null whenever the current content view has no view with id rootLayout; showToast looks it up
     * again on each call.
     */
    @Nullable ViewGroup rootLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A failed lookup is only logged; the finally block still runs the localization setup and
        // super.onCreate.
        try {
            rootLayout = findViewById(R.id.rootLayout);
        }
        catch (Exception ex){
            Log.e("CustomLocalization","Exception",ex);
        }
        finally {
            // The order is listener, delegate state, recreate hook and then the language, so the
            // hook is in place before any language is applied.
            localizationDelegate.addOnLocaleChangedListener(this);
            localizationDelegate.onCreate(savedInstanceState);
            localizationDelegate.setRecreate(onRecreate());
            chooseLanguage(LanguageUtils.getStringLanguage());
            super.onCreate(savedInstanceState);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity is built on the context the delegate returns for newBase rather than on
        // newBase itself.
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }


    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public Resources getResources() {
        return localizationDelegate.getResources(super.getResources());
    }

    /**
     * Subclasses override this to supply a hook that runs before the activity is recreated on a
     * language change; the default null means no hook.
     */
    protected CustomLocalizationActivityDelegate.Recreate onRecreate() {
        return null;
    }


    /**
     * Both listener callbacks are empty; subclasses may override them to act around a locale
     * change.
     */
    @Override public void onBeforeLocaleChanged() {
    }

    @Override public void onAfterLocaleChanged() {

    }

    /**
     * @param ln language code
     */
    public final void chooseLanguage(@Nullable String ln) {

        // Logs the requested code next to a sample string from the current resources, showing
        // which language was active before the switch.
        Log.e("Language","Language:"+ln+ " Example:"+
                "\"" + getResources().getString(R.string.error_something) + "\"");
        // Only null falls back to "en"; an empty string reaches the isEmpty check below, which
        // gives the configuration the device default locale while the empty code still goes to the
        // delegate.
        if(ln==null) {
            Log.e("Language","WARNING: using default language!");
            ln = "en";
        }


        Configuration config = new Configuration();


        if (!TextUtils.isEmpty(ln)) {
            config.locale = new Locale(ln);
        } else {
            config.locale = Locale.getDefault();
        }
        // The resource configuration is updated first, then the delegate stores the code as both
        // the current and the default language.
        getResources().updateConfiguration(config, null);
        localizationDelegate.setLanguage( this,ln);
        localizationDelegate.setDefaultLanguage(ln);
    }

    /**
     * @param ln language code
     */
    public final void chooseLanguage(@Nullable String ln, LocalizationListener ll) {

        // Same steps as the one-argument overload, then ll is notified on the same thread; ll must
        // not be null, or onChanged throws after the language has already been applied.
        Log.e("Language","Language:"+ln+ " Example:"+
                "\"" + getResources().getString(R.string.error_something) + "\"");
        if(ln==null) {
            Log.e("Language","WARNING: using default language!");
            ln = "en";
        }


        Configuration config = new Configuration();


        if (!TextUtils.isEmpty(ln)) {
            config.locale = new Locale(ln);
        } else {
            config.locale = Locale.getDefault();
        }
        getResources().updateConfiguration(config, null);
        localizationDelegate.setLanguage( this,ln);
        localizationDelegate.setDefaultLanguage(ln);

        ll.onChanged();
    }


    public interface LocalizationListener{
        void onChanged();
    }



    public void showToast(int resToast) {
        // Resolves the resource in the current language before showing it.
        showToast(getResources().getString(resToast));
    }
    /**
     * Uses a Snackbar when the content view has rootLayout, otherwise a Toast.
     */
    public void showToast(String strToast) {
        // Looked up on every call because the content view may have changed since onCreate.
        rootLayout = findViewById(R.id.rootLayout);
        if(rootLayout!=null) {
            Snackbar.make(rootLayout, strToast, Snackbar.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(this, strToast, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * @param languageCode language code
     */
    public final void setLanguage(String languageCode) {
        // These setters and the getter go straight to the delegate and skip the Configuration
        // update that chooseLanguage performs.
        localizationDelegate.setLanguage(this, languageCode);
    }

    /**
     * @param locale locale
     */
    public final void setLanguage(Locale locale) {
        localizationDelegate.setLanguage(this, locale);
    }

    /**
     * @param languageCode language code
     */
    public final void setDefaultLanguage(String languageCode) {
        localizationDelegate.setDefaultLanguage(languageCode);
    }

    /**
     * @param locale locale
     */
    public final void setDefaultLanguage(Locale locale) {
        localizationDelegate.setDefaultLanguage(locale);
    }

    /**
     * @return current language
     */
    public final Locale getCurrentLanguage() {
        return localizationDelegate.getLanguage(this);
    }
}
