// Stand-in for InternetAvailabilityChecker: tells listeners when ConnectivityManager's network goes up or down.
package com.treebo.internetavailabilitychecker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * init builds one instance on the application context, and getInstance is null until then. The
 * receiver tells each listener only when the connected state flips, so a broadcast that leaves the
 * state unchanged reaches no one.
 */
public class InternetAvailabilityChecker {
    private static InternetAvailabilityChecker instance;

    private final List<InternetConnectivityListener> listeners = new CopyOnWriteArrayList<>();
    private final ConnectivityManager manager;
    private boolean connected;

    private InternetAvailabilityChecker(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connected = isConnected();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean now = isConnected();
                if (now == connected) return;
                connected = now;
                for (InternetConnectivityListener l : listeners) l.onInternetConnectivityChanged(now);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void init(Context context) {
        if (instance == null) instance = new InternetAvailabilityChecker(context.getApplicationContext());
    }

    public static InternetAvailabilityChecker getInstance() {
        return instance;
    }

    public void addInternetConnectivityListener(InternetConnectivityListener listener) {
        listeners.add(listener);
    }

    public void removeInternetConnectivityChangeListener(InternetConnectivityListener listener) {
        listeners.remove(listener);
    }

    private boolean isConnected() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
