package des.brain.ga.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app language kept in Hawk under "language"; null means none chosen, so the system locale
 * applies.
 */
public class LanguageUtils {

    public static String getStringLanguage() {
        return HawkUtils.get_string_hawk(HawkUtils.KEY_LANGUAGE);
    }

    /**
     * A context whose resources resolve in lang.
     */
    public static Context changeLang(Context context, String lang) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(lang));
        return context.createConfigurationContext(config);
    }
}
