/*
 * Posts message notifications on the "message" channel; init must run before showNotification on
 * Android 8.0 and later, where a notification for a missing channel is not shown. init returns the
 * instance so calls can be chained.
 */
package manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talks.R;

/**
 * Message notifications. init creates the channel once, at start.
 */
public class NotifyManager {

    public static final String CHANNEL_ID = "message";

    private static final NotifyManager instance = new NotifyManager();

    /**
     * Raised before each notify, so ids run 1, 2, 3 and each message stacks as its own
     * notification; the count restarts with the process.
     */
    private int notificationId;

    public static NotifyManager getInstance() {
        return instance;
    }

    public NotifyManager init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Calling again with the same ID only updates the channel, so a repeated init creates
            // no second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.message), NotificationManager.IMPORTANCE_HIGH));
        }
        return this;
    }

    /**
     * Posts one notification per call; a tap opens the app. Without the notification permission
     * nothing shows.
     */
    public void showNotification(Context context, String title, String content) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        if (launch != null) {
            // Request code 0 with the same launch intent yields one shared PendingIntent for all
            // notifications; FLAG_IMMUTABLE is required from Android 12.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        try {
            NotificationManagerCompat.from(context).notify(++notificationId, builder.build());
        } catch (SecurityException ignored) {
            // POST_NOTIFICATIONS not granted
        }
    }
}
