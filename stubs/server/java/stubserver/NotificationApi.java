// Stand-in for the app's REST server: the user's notifications on the locale endpoint (count unread,
// list, detail, mark read), and push(), which tests call to store a new notification for a user.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class NotificationApi {
    private NotificationApi() {
    }

    static void routes(StubServer.Routes r) {
        r.getAction("locale", "countNotReadNotificationsByBanner", NotificationApi::count);
        r.getAction("locale", "allNotificationsByBanner", NotificationApi::list);
        r.getAction("locale", "detailNotificationByBanner", NotificationApi::detail);
        r.getAction("locale", "markReadNotificationsByBanner", NotificationApi::markRead);
        r.get("locale", c -> {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Unknown action: " + c.param("action"), "Thao tác không hợp lệ: " + c.param("action")));
        });
    }

    /**
     * Stores a notification for the user (as the server does before it sends the push) and returns its id,
     * the notification_id a push carries.
     */
    public static int push(Store store, String username, String title, String message) {
        synchronized (store) {
            if (store.user(username) == null) throw new IllegalArgumentException("no such user: " + username);
            int id = store.nextId("notification");
            store.notifications(username).add(Json.obj("id", id, "title", title, "message", message, "sent", Store.now(), "read", false));
            return id;
        }
    }

    static JsonObject view(Http.Call c, JsonObject n) {
        boolean read = Json.bool(n, "read");
        return Json.obj("id", Json.num(n, "id", 0), "title", Json.text(n.get("title"), c.lang()), "message", Json.text(n.get("message"), c.lang()),
                "sent_time", Orders.shown(Json.str(n, "sent")), "read", read);
    }

    private static JsonObject find(Http.Call c) {
        int id = c.intParam("notification_id", -1);
        for (JsonObject n : c.store.notifications(Json.str(c.user(), "username"))) {
            if (Json.num(n, "id", -2) == id) return n;
        }
        throw new Http.ApiError(Http.NOT_FOUND, c.msg("Notification not found.", "Không tìm thấy thông báo."));
    }

    /** action=countNotReadNotificationsByBanner: data.count of unread notifications. */
    static JsonObject count(Http.Call c) {
        int unread = 0;
        for (JsonObject n : c.store.notifications(Json.str(c.user(), "username"))) {
            if (!Json.bool(n, "read")) unread++;
        }
        return Http.ok(Json.obj("count", unread));
    }

    /** action=allNotificationsByBanner&page: data.items = page of Notification, newest first. */
    static JsonObject list(Http.Call c) {
        List<JsonObject> views = new ArrayList<>();
        List<JsonObject> stored = new ArrayList<>(c.store.notifications(Json.str(c.user(), "username")));
        stored.sort((a, b) -> {
            int bySent = Json.str(b, "sent").compareTo(Json.str(a, "sent"));
            return bySent != 0 ? bySent : Integer.compare(Json.num(b, "id", 0), Json.num(a, "id", 0));
        });
        for (JsonObject n : stored) views.add(view(c, n));
        JsonObject page = Orders.page(views, c.intParam("page", 1), Orders.pageSize(c.store));
        return Http.ok(Json.obj("items", page));
    }

    /** action=detailNotificationByBanner&notification_id: data.item {id, title, message, sent_time}. */
    static JsonObject detail(Http.Call c) {
        return Http.ok(Json.obj("item", view(c, find(c))));
    }

    /** action=markReadNotificationsByBanner&notification_id&type=markAsRead: marks it read. */
    static JsonObject markRead(Http.Call c) {
        JsonObject n = find(c);
        n.addProperty("read", true);
        return Http.ok(c.msg("Marked as read.", "Đã đánh dấu là đã đọc."), null);
    }
}
