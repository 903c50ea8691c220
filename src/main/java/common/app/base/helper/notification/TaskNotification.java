/*
 * Posts a notification on the task_rewards channel with the reward amount in its text. On Android
 * O and later, where a notification needs a channel, it creates the channel first.
 */
package common.app.base.helper.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.veldevik.android.R;

/** Tells the user that a task was rewarded. */
public final class TaskNotification {
    private static final String CHANNEL_ID = "task_rewards";
    private final Context context;

    public TaskNotification(Context context) {
        this.context = context;
    }

    public final void show(byte taskType, int amount) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so this runs on every show.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The task type serves as the notification id, so a second reward of the same type
        // replaces the first notification instead of adding another; a tap dismisses it.
        manager.notify(taskType, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.star_on)
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(context.getString(R.string.notification_text, amount))
                .setAutoCancel(true)
                .build());
    }
}
