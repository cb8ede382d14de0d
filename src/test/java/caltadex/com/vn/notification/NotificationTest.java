/*
 * Checks the notification bell on the Others tab and the paged notification list for dealer02. The
 * bell is compared by the resource id its drawable was created from. Tapping a list row marks that
 * notification read on the server and opens the detail.
 */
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
import stubserver.NotificationApi;

/** The unread bell on the Others tab, the paged notification list, marking read, the detail. */
public class NotificationTest extends AppTestBase {

    static int bell(View others) {
        // getCreatedFromResId gives the mipmap id the drawable came from, which is how the lit and
        // empty bells are told apart.
        return shadowOf(((ImageView) others.findViewById(R.id.ivNotification)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bellShowsUnreadAndEmptiesOnceTheLastIsRead() {
        MainActivity main = loginToMain();
        View others = tab(main, 4).getView();
        waitFor("the unread bell", () -> bell(others) == R.mipmap.ic_notificaiton);
        RecyclerView rv = openNotifications(main);
        // Reading the first row is enough to empty the bell, so no other unread notification is
        // left for dealer02.
        rv.getChildAt(0).performClick();
        next(DetailNotificationActivity.class);
        waitFor("the empty bell", () -> bell(others) == R.mipmap.ic_notification_non);
    }

    @Test
    public void listPagesNewestFirstAndTappingMarksReadThenOpensDetail() {
        for (int i = 1; i <= 11; i++) NotificationApi.push(server.store(), "dealer02", "Tin " + i, "Nội dung " + i);
        RecyclerView rv = openNotifications(loginToMain());
        assertEquals("Tin 11", text(rv.getChildAt(0), R.id.txtName));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.ivDot).getVisibility());
        rv.scrollToPosition(9);
        // Eleven pushed plus the seeded one give 12; the count reaching 12 only after scrolling
        // shows the second page was fetched then.
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(0);
        waitFor("back at the top", () -> text(rv.getChildAt(0), R.id.txtName).equals("Tin 11"));

        // Index 11 of the store's list is the last pushed, Tin 11, the row shown first.
        int id = server.store().notifications("dealer02").get(11).get("id").getAsInt();
        rv.getChildAt(0).performClick();
        DetailNotificationActivity detail = next(DetailNotificationActivity.class);
        assertTrue("marked read on the server", notificationRead(id));
        assertFalse("the others stay unread", notificationRead(id - 1));
        assertEquals(View.INVISIBLE, rv.getChildAt(0).findViewById(R.id.ivDot).getVisibility());
        waitFor("the detail", () -> text(detail, R.id.txtTitleNoti).equals("Tin 11"));
        assertEquals("Nội dung 11", text(detail, R.id.txtContent));
    }
}
