// Stand-in for the app's REST server: the user's profile (company, credit limit, ship-tos, sales contact,
// avatar) and the avatar upload, served back under /images/avatars/{user}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ProfileApi {
    private ProfileApi() {
    }

    static void routes(StubServer.Routes r) {
        r.get("profile", ProfileApi::profile);
        r.post("avatar", ProfileApi::avatar);
    }

    static String avatarUrl(Http.Call c, JsonObject user) {
        String name = Json.str(user, "username").toLowerCase();
        Store.Avatar a = c.store.avatars().get(name);
        return a == null ? c.image("avatar.png") : c.baseUrl() + "images/avatars/" + name + "?v=" + a.bytes.length;
    }

    /** GET profile: Profile {customer, user_name, credit_info {items}, shipto, contact, avatar, role_name}. */
    static JsonObject profile(Http.Call c) {
        JsonObject sf = c.storefront();
        JsonObject u = c.user();
        JsonObject cust = c.store.customerOf(sf);
        JsonArray shipTos = new JsonArray();
        for (JsonObject st : Json.objects(Json.arrAt(cust, "ship_tos"))) shipTos.add(Orders.customerView(cust, st));
        JsonObject contact = Json.objAt(cust, "contact");
        return Http.ok(Json.obj("customer", Orders.customerView(cust, null), "user_name", Json.str(u, "username"),
                "full_name", Json.str(u, "full_name"), "email", Json.str(u, "email"),
                "credit_info", Json.obj("items", Orders.creditItems(c.store, sf)), "shipto", shipTos,
                "contact", contact == null ? null : contact.deepCopy(), "avatar", avatarUrl(c, u), "role_name", Json.str(u, "role_name")));
    }

    /** POST avatar (multipart part "file", an image): stores it as the user's avatar; data.avatar is its URL. */
    static JsonObject avatar(Http.Call c) {
        JsonObject u = c.user();
        Http.Part file = c.part("file");
        if (file == null || file.bytes.length == 0) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose an image.", "Vui lòng chọn ảnh."));
        }
        String type = file.contentType != null && file.contentType.startsWith("image/") ? file.contentType : "image/jpeg";
        c.store.avatars().put(Json.str(u, "username").toLowerCase(), new Store.Avatar(type, file.bytes));
        return Http.ok(c.msg("Your avatar has been updated.", "Đã cập nhật ảnh đại diện."), Json.obj("avatar", avatarUrl(c, u)));
    }
}
