/*
 * Handles taps on notifications built by InseeFirebaseMessagingService: it opens
 * NotificaitonActivity with the notification id and marks the launch as coming from a notification
 * only when AppConfig.isOpenedApp is false.
 */
package caltadex.com.vn.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import caltadex.com.vn.other.NotificaitonActivity;
import caltadex.com.vn.utils.AppConfig;

public class OpenNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int notifcationId = intent.getIntExtra(AppConfig.NOTIFICATION, 0);
        Intent intentOpen = new Intent(context, NotificaitonActivity.class);
        intentOpen.setAction(AppConfig.FROM_NOTIFICATION);
        intentOpen.putExtra(AppConfig.NOTIFICATION, notifcationId);
        // Needed because the activity is started from a receiver context, which has no task of its
        // own.
        intentOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!AppConfig.isOpenedApp) {
            intentOpen.putExtra(AppConfig.FROM_NOTIFICATION, true);
        }
        context.startActivity(intentOpen);
    }
}
