/*
 * Gives every activity built on it a base context set to the stored language before any resources
 * are read. When no language is stored, the platform context is passed on unchanged.
 */
package des.brain.ga.ui.base;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import des.brain.ga.utils.LanguageUtils;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        String lang = LanguageUtils.getStringLanguage();
        if (lang!=null) {
            Log.e("set language",lang);
            super.attachBaseContext(LanguageUtils.changeLang(newBase, lang));
        } else {
            Log.e("set language","null");
            super.attachBaseContext(newBase);
        }
    }
}
