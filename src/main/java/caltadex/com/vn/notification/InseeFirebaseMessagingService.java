/*
 * Receives Firebase Cloud Messaging callbacks: a new registration token is saved through
 * PrefUtils, and each message with a data payload becomes a system notification. Tapping the
 * notification fires OpenNotificationReceiver with the notification_id from the payload. A
 * broadcast is sent before each notification is built.
 */
package caltadex.com.vn.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import caltadex.com.vn.R;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WriteLog;

import java.util.Random;

public class InseeFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "InseeFirebaseMessagingService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data map are only logged; title, message and notification_id are
        // read from the data map, not from a notification payload.
        WriteLog.e(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            WriteLog.e(TAG, "Message data payload: " + remoteMessage.getData());
            sendNotification(remoteMessage);
        }
    }

    /**
     * Called when the FCM token is refreshed; stores the new token.
     */
    @Override
    public void onNewToken(String token) {
        WriteLog.d(TAG, "Refreshed token: " + token);

        PrefUtils.getInstance().saveTokenFireBase(token);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param message FCM message body received.
     */
    private void sendNotification(RemoteMessage message) {
        // The broadcast with FROM_NOTIFICATION_DONT_REFRSH goes out before the notification is
        // built, to any receiver registered for that action.
        Intent intentRefresh = new Intent();
        intentRefresh.setAction(AppConfig.FROM_NOTIFICATION_DONT_REFRSH);
        sendBroadcast(intentRefresh);

        String id = message.getData().get("notification_id");
        String title = message.getData().get("title");
        String body = message.getData().get("message");
        Intent receiver = new Intent(this, OpenNotificationReceiver.class);
        // A missing notification_id is sent as 0, the same value OpenNotificationReceiver falls
        // back to when the extra is absent.
        receiver.putExtra(AppConfig.NOTIFICATION, id != null ? Integer.parseInt(id) : 0);

        // The same random number serves as the PendingIntent request code and the notification id,
        // so separate messages usually get separate notifications and intents instead of replacing
        // one another; FLAG_ONE_SHOT lets each intent fire once.
        int offset = generateRandom();
        PendingIntent pendingNotificationIntent = PendingIntent.getBroadcast(this, offset, receiver, PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(Html.fromHtml(title != null ? title : ""))
                        .setContentText(Html.fromHtml(body != null ? body : ""))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingNotificationIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(offset, notificationBuilder.build());
    }

    /**
     * nextInt(8999) returns 0 to 8998, so the result lies in 1000 to 9998.
     */
    public int generateRandom() {
        Random random = new Random();
        return random.nextInt(9999 - 1000) + 1000;
    }

}
