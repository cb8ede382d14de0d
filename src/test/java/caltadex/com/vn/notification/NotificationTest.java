package caltadex.com.vn.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.activity.MainActivity;
import caltadex.com.vn.other.DetailNotificationActivity;
import caltadex.com.vn.other.NotificaitonActivity;
import stubserver.NotificationApi;

/** Jobs 35-37: the unread bell on the Others tab, the paged notification list, marking read, the detail. */
public class NotificationTest extends AppTestBase {

    /** Clicks the Others tab of the main screen and returns the tab's view. */
    static View othersTab(MainActivity main) {
        main.mTabLayoutMain.getTabAt(4).view.performClick();
        waitFor("the Others tab", () -> main.findViewById(R.id.llNotification) != null && main.findViewById(R.id.llNotification).isShown());
        return main.findViewById(R.id.llNotification).getRootView();
    }

    static int bell(View others) {
        return shadowOf(((ImageView) others.findViewById(R.id.ivNotification)).getDrawable()).getCreatedFromResId();
    }

    static boolean read(int id) {
        return server.store().notifications("dealer02").stream().anyMatch(n -> n.get("id").getAsInt() == id && n.get("read").getAsBoolean());
    }

    /** From the main screen to the notification list, its first page loaded. */
    static RecyclerView openList(MainActivity main) {
        click(othersTab(main), R.id.llNotification);
        RecyclerView rv = next(NotificaitonActivity.class).findViewById(R.id.rvNotificaiton);
        waitFor("the first page", () -> rv.getChildCount() > 0);
        return rv;
    }

    @Test
    public void bellShowsUnreadAndEmptiesOnceTheLastIsRead() {
        MainActivity main = loginToMain();
        View others = othersTab(main);
        waitFor("the unread bell", () -> bell(others) == R.mipmap.ic_notificaiton);
        RecyclerView rv = openList(main);
        rv.getChildAt(0).performClick();
        next(DetailNotificationActivity.class);
        waitFor("the empty bell", () -> bell(others) == R.mipmap.ic_notification_non);
    }

    @Test
    public void listPagesNewestFirstAndTappingMarksReadThenOpensDetail() {
        for (int i = 1; i <= 11; i++) NotificationApi.push(server.store(), "dealer02", "Tin " + i, "Nội dung " + i);
        RecyclerView rv = openList(loginToMain());
        assertEquals("Tin 11", text(rv.getChildAt(0), R.id.txtName));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.ivDot).getVisibility());
        rv.scrollToPosition(9);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(0);
        waitFor("back at the top", () -> text(rv.getChildAt(0), R.id.txtName).equals("Tin 11"));

        int id = server.store().notifications("dealer02").get(11).get("id").getAsInt();
        rv.getChildAt(0).performClick();
        DetailNotificationActivity detail = next(DetailNotificationActivity.class);
        assertTrue("marked read on the server", read(id));
        assertFalse("the others stay unread", read(id - 1));
        assertEquals(View.INVISIBLE, rv.getChildAt(0).findViewById(R.id.ivDot).getVisibility());
        waitFor("the detail", () -> text(detail, R.id.txtTitleNoti).equals("Tin 11"));
        assertEquals("Nội dung 11", text(detail, R.id.txtContent));
    }
}
