/*
 * Extends the library delegate so that a language change can run a hook supplied by the activity
 * before the activity recreates itself.
 */
package des.brain.ga.utils;

import android.app.Activity;
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;

public class CustomLocalizationActivityDelegate extends LocalizationActivityDelegate {

    Recreate recreate;

    public CustomLocalizationActivityDelegate(Activity activity) {
        super(activity);
    }



    public void setRecreate(Recreate recreate){
        this.recreate=recreate;
    }

    @Override
    protected final void notifyLanguageChanged() {
        sendOnBeforeLocaleChangedEvent();
        activity.getIntent().putExtra("activity_locale_changed", true);
        callDummyActivity();
        // The hook runs after the change event, the intent flag and callDummyActivity, and before
        // recreate(); a null hook is skipped.
        if(recreate!=null){
            recreate.run(activity);
        }
        activity.recreate();

    }




    public interface Recreate{
        void run(Activity activity);
    }
}
