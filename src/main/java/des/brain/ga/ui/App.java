package des.brain.ga.ui;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.stripe.android.PaymentConfiguration;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;

import des.brain.ga.api.base.ApiFactory;
import des.brain.ga.utils.Utils;

import io.realm.Realm;

/**
 * Readies the stores and services the screens use before any activity starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        Realm.init(this);
        PaymentConfiguration.init(this, Utils.dev_stripe_key);
        InternetAvailabilityChecker.init(this);
    }

    /**
     * New client, so connections left over from a lost network are not reused.
     */
    public static void recreateRetrofit() {
        ApiFactory.recreate();
    }
}
