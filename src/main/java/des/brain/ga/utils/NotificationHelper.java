/*
 * Builds and posts one notification per call. The constructor opens a private SharedPreferences
 * file, and createNotification reads the skip-onboarding flag from it to decide whether a tap
 * opens MainActivity. On Android O and later it creates a high-importance channel with lights and
 * vibration before posting, and each notification gets a random id.
 */
package des.brain.ga.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import des.brain.ga.R;
import des.brain.ga.ui.activities.main.MainActivity;

import java.util.Random;

/**
 * Helper class for showing notifications.
 * <p/>
 * This class makes heavy use of the {@link NotificationCompat.Builder} helper
 * class to create notifications in a backward-compatible way.
 */
public class NotificationHelper  {

    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private Context mContext;
    /**
     * The unique identifier for this type of notification.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * Stays null if opening the preferences throws; createNotification then catches the resulting
     * exception and posts without a tap action.
     */
    private SharedPreferences prefs = null;


    public NotificationHelper(Context context) {
        mContext = context;
        try {
            prefs = mContext.getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE);
        }
        catch (Exception ex){ }

    }
    /**
     * Shows a notification with the given title and message.
     */
    public void createNotification(String title,String message) {
        PendingIntent contentIntent = null;
        try {
            // The flag comes from SharedPreferences, not Hawk, though the key name is taken from
            // HawkUtils; when it is false or unreadable, contentIntent stays null and a tap opens
            // nothing.
            if(prefs.getBoolean(HawkUtils.KEY_SKIP_ONBOARDING ,false)) {
                Intent notificationIntent = new Intent(mContext, MainActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
                contentIntent = PendingIntent.getActivity(mContext, 0,
                        notificationIntent, PendingIntent.FLAG_ONE_SHOT);
            }
        }
        catch (Exception ex){

        }

        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setSmallIcon(R.drawable.menu_upload);
        // Auto-cancel is off, so the notification stays after it is tapped.
        mBuilder.setContentTitle(title)
                .setContentText(message).setAutoCancel(false)
                .setContentIntent(contentIntent)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500, 400, 300, 200, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            // Runs on every call; creating a channel whose id already exists leaves its
            // importance, lights and vibration unchanged.
            mNotificationManager.createNotificationChannel(notificationChannel);

        }
        Random random = new Random();
        // nextInt(991) gives 0 to 990, so ids run from 10 to 1000; a repeated id replaces the
        // notification already shown under it.
        int notificationId = random.nextInt(991) + 10;
        mNotificationManager.notify(notificationId, mBuilder.build());
    }


}
