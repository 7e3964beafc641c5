// Stands in for LocalizationActivity's LocalizationActivityDelegate: stores the chosen locale and applies it to an activity.
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationActivityDelegate {
    private static final String PREFS = "localization_activity";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_CHANGED = "activity_locale_changed";
    private static final String KEY_DEFAULT = "default_language";

    protected final Activity activity;
    private final List<OnLocaleChangedListener> listeners = new ArrayList<>();
    private Locale currentLanguage;
    private boolean localeChanged;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public void addOnLocaleChangedListener(OnLocaleChangedListener listener) {
        listeners.add(listener);
    }

    // A recreation caused by a locale change is reported to the listeners at the next onResume.
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        localeChanged = intent != null && intent.getBooleanExtra(KEY_CHANGED, false);
        if (localeChanged) intent.removeExtra(KEY_CHANGED);
    }

    public void onResume(Context context) {
        if (localeChanged) {
            localeChanged = false;
            for (OnLocaleChangedListener listener : listeners) listener.onAfterLocaleChanged();
        } else if (currentLanguage != null && !currentLanguage.equals(getLanguage(context))) {
            currentLanguage = getLanguage(context);
            notifyLanguageChanged();
        }
    }

    public Context attachBaseContext(Context context) {
        currentLanguage = getLanguage(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(currentLanguage);
        return context.createConfigurationContext(config);
    }

    public Context getApplicationContext(Context applicationContext) {
        applyLocale(applicationContext.getResources());
        return applicationContext;
    }

    public Resources getResources(Resources resources) {
        return applyLocale(resources);
    }

    private Resources applyLocale(Resources resources) {
        Configuration config = resources.getConfiguration();
        if (currentLanguage != null && !currentLanguage.equals(config.getLocales().get(0))) {
            config = new Configuration(config);
            config.setLocale(currentLanguage);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    public void setLanguage(Context context, String language) {
        setLanguage(context, new Locale(language));
    }

    public void setLanguage(Context context, Locale locale) {
        if (locale.equals(getLanguage(context))) return;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        currentLanguage = locale;
        notifyLanguageChanged();
    }

    public void setDefaultLanguage(String language) {
        setDefaultLanguage(new Locale(language));
    }

    public void setDefaultLanguage(Locale locale) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_DEFAULT, locale.toLanguageTag()).apply();
    }

    public Locale getLanguage(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return Locale.forLanguageTag(prefs.getString(KEY_LANGUAGE, prefs.getString(KEY_DEFAULT, "en")));
    }

    protected void notifyLanguageChanged() {
        sendOnBeforeLocaleChangedEvent();
        activity.getIntent().putExtra(KEY_CHANGED, true);
        callDummyActivity();
        activity.recreate();
    }

    protected void sendOnBeforeLocaleChangedEvent() {
        for (OnLocaleChangedListener listener : listeners) listener.onBeforeLocaleChanged();
    }

    // Brings the application-wide resources to the new locale before the activity is recreated.
    protected void callDummyActivity() {
        // Where the library starts a blank dummy activity to refresh the application's resources,
        // this stub only updates the application Resources configuration in place, so no extra
        // activity is ever started.
        applyLocale(activity.getApplication().getResources());
    }
}
