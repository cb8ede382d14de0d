/*
 * Delivers pushes the way FCM does and follows them through the app. push stores a notification on
 * the server, then hands an FCM receive intent carrying its id, title and message to the app's
 * messaging service. tapPosted waits for the single posted notification and sends its content
 * intent. The tests check the bell, the posted notification, the list and detail screens it opens,
 * and the stored token. The last test also checks where Back leads once the task-removal service
 * has marked the app closed.
 */
package caltadex.com.vn.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.activity.MainActivity;
import caltadex.com.vn.other.DetailNotificationActivity;
import caltadex.com.vn.other.NotificaitonActivity;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.PrefUtils;
import stubserver.NotificationApi;

/** A push stored on the server and delivered as FCM does, its notification tapped; token and task removal. */
public class PushTest extends AppTestBase {

    /** The server stores a notification for dealer02 and FCM hands its data message to the app's service. */
    static int push(String title, String message) {
        int id = NotificationApi.push(server.store(), "dealer02", title, message);
        // handleIntent is given the same receive action FCM itself delivers, with the message
        // carried as plain extras.
        Intent fcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // FCM skips a message id it has seen; the service's record of them outlives a test
        fcm.putExtra("google.message_id", java.util.UUID.randomUUID().toString());
        fcm.putExtra("from", "123456789012");
        fcm.putExtra("notification_id", String.valueOf(id));
        fcm.putExtra("title", title);
        fcm.putExtra("message", message);
        Robolectric.buildService(InseeFirebaseMessagingService.class).create().get().handleIntent(fcm);
        return id;
    }

    /** The one notification posted, tapped: its PendingIntent sent and the app's receiver run. */
    static Notification tapPosted() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("a posted notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        // Sending the content intent is what a tap on the notification does.
        posted.contentIntent.send();
        return posted;
    }

    /** The resource the Others tab's notification bell shows. */
    static int bell(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.ivNotification)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPushLightsTheBellAndTappingItOpensTheListThenTheDetailAndMarksItRead() throws Exception {
        // Every seeded notification is marked read first so the bell starts empty and only the
        // push can light it.
        server.store().notifications("dealer02").forEach(n -> n.addProperty("read", true));
        MainActivity main = loginToMain();
        waitFor("the empty bell", () -> bell(main) == R.mipmap.ic_notification_non);
        int id = push("Giá mới", "Giá mới từ ngày 1.\r\nXem bảng giá.");
        waitFor("the bell lit", () -> bell(main) == R.mipmap.ic_notificaiton);
        Notification posted = tapPosted();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.default_notification_channel_id), posted.getChannelId());
        assertEquals("Giá mới", shadowOf(posted).getContentTitle().toString());
        // The posted text has the message's CR LF turned into a space, while the detail below
        // keeps it as one newline.
        assertEquals("Giá mới từ ngày 1. Xem bảng giá.", shadowOf(posted).getContentText().toString());

        RecyclerView rv = next(NotificaitonActivity.class).findViewById(R.id.rvNotificaiton);
        // The tap opens the list, which then opens the detail.
        DetailNotificationActivity detail = next(DetailNotificationActivity.class);
        waitFor("the detail", () -> text(detail, R.id.txtTitleNoti).equals("Giá mới"));
        assertEquals("Giá mới từ ngày 1.\nXem bảng giá.", text(detail, R.id.txtContent));
        waitFor("read on the server", () -> notificationRead(id));
        // Two rows: the seeded one and the push, newest first, with its dot hidden once read.
        waitFor("the list shows it read", () -> rv.getChildCount() == 2
                && text(rv.getChildAt(0), R.id.txtName).equals("Giá mới")
                && rv.getChildAt(0).findViewById(R.id.ivDot).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aPushRefreshesTheOpenList() {
        RecyclerView rv = openNotifications(loginToMain());
        // Only the seeded notification is listed before the push.
        assertEquals(1, rv.getChildCount());
        push("Khuyến mãi", "Tặng 2 bao mỗi 100 bao.");
        waitFor("the new row", () -> rv.getChildCount() == 2 && text(rv.getChildAt(0), R.id.txtName).equals("Khuyến mãi"));
    }

    @Test
    public void newTokenIsStoredAndAfterTheTaskIsRemovedBackLeadsToMain() throws Exception {
        Robolectric.buildService(InseeFirebaseMessagingService.class).create().get().onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", PrefUtils.getInstance().getTokenFireBase());

        loginToMain();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is built from the intent the app started after login, so it runs as the app
        // started it.
        OnClearFromRecentService service = Robolectric.buildService(OnClearFromRecentService.class, started).create().startCommand(0, 1).get();
        assertTrue(AppConfig.isOpenedApp);
        // Removing the task clears the app-open flag, which decides where Back leads later.
        service.onTaskRemoved(new Intent());
        assertFalse(AppConfig.isOpenedApp);

        push("Giá mới", "Giá mới từ ngày 1.");
        tapPosted();
        NotificaitonActivity list = next(NotificaitonActivity.class);
        next(DetailNotificationActivity.class);
        // With the app marked closed, Back from the list opens the main screen.
        list.onBackPressed();
        next(MainActivity.class);
    }
}
