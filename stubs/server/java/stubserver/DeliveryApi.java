// Stand-in for the app's REST server: delivery orders (DOs) made from sales orders: create, change,
// delete, list, the DOs of one sales order, and the sales orders a DO can still be made from.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class DeliveryApi {
    private DeliveryApi() {
    }

    static void routes(StubServer.Routes r) {
        r.post("delivery-orders", DeliveryApi::create);
        r.post("delivery-orders/(\\d+)/change-do", DeliveryApi::change);
        r.post("delivery-orders/(\\d+)/delete-do", DeliveryApi::delete);
        r.get("delivery-orders/do-lists", DeliveryApi::list);
        r.get("delivery-orders/details/(.+)", DeliveryApi::ofSaleOrder);
        r.get("delivery-orders/so-lists", DeliveryApi::openSaleOrders);
    }

    private static String at(JsonArray a, int i, String def) {
        return i < a.size() && !a.get(i).isJsonNull() && !a.get(i).getAsString().isEmpty() ? a.get(i).getAsString() : def;
    }

    /**
     * POST delivery-orders (JSON CreateDORequest): for item i, item_freequency[i] (1 when absent) DOs of
     * item_quantity[i] tons each; together at most the order's remaining quantity, which they lower.
     * data.data = the new DOs' references (iscn_do_ref), which the app then polls with.
     */
    static JsonObject create(Http.Call c) {
        JsonObject sf = c.storefront();
        c.require("create_do");
        Store s = c.store;
        JsonObject so = SalesApi.ownOrder(c, sf, c.param("so_num"));
        if (Json.bool(so, "rejected")) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("This sales order is rejected.", "Đơn hàng này đã bị hủy."));
        }
        if (Orders.creditBlocked(so)) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("This sales order is blocked by credit. Please request a release first.",
                    "Đơn hàng bị khóa tín dụng. Vui lòng yêu cầu giải tỏa trước."));
        }
        JsonArray quantities = c.jsonArray("item_quantity");
        int items = Math.max(1, quantities.size());
        double total = 0;
        for (int i = 0; i < items; i++) {
            double q = SalesApi.parse(at(quantities, i, "0"));
            int times = (int) SalesApi.parse(at(c.jsonArray("item_freequency"), i, "1"));
            if (q <= 0) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The DO quantity must be greater than 0.", "Số lượng MS phải lớn hơn 0."));
            if (times < 1) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The frequency must be at least 1.", "Số chuyến phải ít nhất là 1."));
            total += q * times;
        }
        double remain = Orders.remain(s, so);
        if (total > remain + 1e-9) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The quantity exceeds the remaining quantity of the order (" + Json.plain(remain) + " tons).",
                    "Số lượng vượt quá số lượng còn lại của đơn hàng (" + Json.plain(remain) + " tấn)."));
        }
        JsonArray refs = new JsonArray();
        for (int i = 0; i < items; i++) {
            int times = (int) SalesApi.parse(at(c.jsonArray("item_freequency"), i, "1"));
            for (int k = 0; k < times; k++) {
                int id = s.nextId("do");
                JsonObject d = Json.obj("id", id, "so", Json.num(so, "id", 0), "do_number", String.format("8000%05d", id),
                        "iscn_do_ref", "R" + (700000 + id), "quantity", SalesApi.parse(at(quantities, i, "0")), "status", "A",
                        "truck_id", at(c.jsonArray("item_truck_number"), i, ""), "trailer_id", at(c.jsonArray("item_trailer_number"), i, ""),
                        "note", at(c.jsonArray("item_do_note"), i, ""), "created", Store.now(), "deleted", false, "invoiced", false,
                        "created_by", Json.str(c.user(), "username"));
                s.deliveryOrders().add(d);
                refs.add(Json.str(d, "iscn_do_ref"));
            }
        }
        return Http.ok(c.msg("The delivery order has been created.", "Đã tạo mã số nhận hàng."), Json.obj("data", refs));
    }

    /** The storefront's live DO with this id, or an error. */
    static JsonObject ownDO(Http.Call c, JsonObject sf, int id) {
        JsonObject d = c.store.deliveryOrder(id);
        JsonObject so = d == null ? null : c.store.saleOrder(Json.num(d, "so", -1));
        if (so == null || Json.num(so, "storefront", -1) != Json.num(sf, "id", -2)) {
            throw new Http.ApiError(Http.NOT_FOUND, c.msg("Delivery order not found.", "Không tìm thấy mã số nhận hàng."));
        }
        return d;
    }

    /** POST delivery-orders/{id}/change-do (JSON UpdateDORequest): truck, trailer, note and quantity of a not yet received DO. */
    static JsonObject change(Http.Call c) {
        JsonObject sf = c.storefront();
        c.require("change_do");
        JsonObject d = ownDO(c, sf, Integer.parseInt(c.group(1)));
        String number = c.param("do_number");
        if (number != null && !number.equals(Json.str(d, "do_number"))) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The DO number does not match.", "Số MS không khớp."));
        }
        if (!"A".equals(Json.str(d, "status"))) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Goods have already been loaded on this DO; it cannot be changed.",
                    "MS đã nhận hàng nên không thể thay đổi."));
        }
        JsonObject so = c.store.saleOrder(Json.num(d, "so", -1));
        String q = c.param("do_quantity");
        if (q != null) {
            double qty = SalesApi.parse(q);
            double allowed = Orders.remain(c.store, so) + Json.dbl(d, "quantity", 0);
            if (qty <= 0) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The DO quantity must be greater than 0.", "Số lượng MS phải lớn hơn 0."));
            if (qty > allowed + 1e-9) {
                throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The quantity exceeds the remaining quantity of the order (" + Json.plain(allowed) + " tons).",
                        "Số lượng vượt quá số lượng còn lại của đơn hàng (" + Json.plain(allowed) + " tấn)."));
            }
            d.addProperty("quantity", qty);
        }
        if (c.param("truck_id") != null) d.addProperty("truck_id", c.param("truck_id"));
        if (c.param("trailer_id") != null) d.addProperty("trailer_id", c.param("trailer_id"));
        if (c.param("do_note") != null) d.addProperty("note", c.param("do_note"));
        d.addProperty("updated", Store.now());
        return Http.ok(c.msg("DO " + Json.str(d, "do_number") + " has been updated.", "Đã cập nhật MS " + Json.str(d, "do_number") + "."), null);
    }

    /** POST delivery-orders/{id}/delete-do (form do_number): deletes a not yet received DO; its tons go back to the order. */
    static JsonObject delete(Http.Call c) {
        JsonObject sf = c.storefront();
        c.require("delete_do");
        JsonObject d = ownDO(c, sf, Integer.parseInt(c.group(1)));
        String number = c.param("do_number");
        if (number != null && !number.equals(Json.str(d, "do_number"))) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The DO number does not match.", "Số MS không khớp."));
        }
        if (!"A".equals(Json.str(d, "status"))) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Goods have already been loaded on this DO; it cannot be deleted.",
                    "MS đã nhận hàng nên không thể xóa."));
        }
        d.addProperty("deleted", true);
        d.addProperty("deleted_at", Store.now());
        return Http.ok(c.msg("DO " + Json.str(d, "do_number") + " has been deleted.", "Đã xóa MS " + Json.str(d, "do_number") + "."), null);
    }

    /** GET delivery-orders/do-lists?keyword&page&order_by&sorted: DOReport {data: page of DOItem}. */
    static JsonObject list(Http.Call c) {
        JsonObject sf = c.storefront();
        List<JsonObject> views = new ArrayList<>();
        String keyword = c.param("keyword");
        for (JsonObject d : Orders.dosOfStorefront(c.store, sf)) {
            JsonObject v = Orders.doView(c, d);
            if (Orders.matches(v, keyword, "do_number", "so_number", "truck_id", "trailer_id", "ship_to_name")) views.add(v);
        }
        Orders.sort(views, c.param("order_by"), c.param("sorted"));
        JsonObject data = Json.obj("data", Orders.page(views, c.intParam("page", 1), Orders.pageSize(c.store)));
        Orders.addMasterLists(c, sf, data);
        return Http.ok(data);
    }

    /**
     * GET delivery-orders/details/{so_number}?do_number=a,b&page: SOCreateDO {sale_order, data_do: page of DOItem};
     * with do_number only the DOs whose reference or number is listed.
     */
    static JsonObject ofSaleOrder(Http.Call c) {
        JsonObject sf = c.storefront();
        JsonObject so = SalesApi.ownOrder(c, sf, c.group(1));
        List<String> wanted = new ArrayList<>();
        for (String n : c.param("do_number", "").split(",")) {
            if (!n.trim().isEmpty()) wanted.add(n.trim());
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject d : Orders.dosOf(c.store, so)) {
            if (wanted.isEmpty() || wanted.contains(Json.str(d, "iscn_do_ref")) || wanted.contains(Json.str(d, "do_number"))) {
                views.add(Orders.doView(c, d));
            }
        }
        Orders.sort(views, "id", "desc");
        return Http.ok(Json.obj("sale_order", Orders.soView(c, so),
                "data_do", Orders.page(views, c.intParam("page", 1), Orders.pageSize(c.store))));
    }

    /** GET delivery-orders/so-lists?keyword&page&order_by&sorted: the orders a DO can be made from (not rejected, not blocked, tons left). */
    static JsonObject openSaleOrders(Http.Call c) {
        JsonObject sf = c.storefront();
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject so : Orders.ordersOf(c.store, sf)) {
            if (Json.bool(so, "rejected") || Orders.creditBlocked(so) || Orders.remain(c.store, so) <= 0) continue;
            JsonObject v = Orders.soView(c, so);
            if (Orders.matches(v, c.param("keyword"), "so_number", "po_number", "ship_to_name", "material_number")) views.add(v);
        }
        Orders.sort(views, c.param("order_by"), c.param("sorted"));
        return Http.ok(Json.obj("data", Orders.page(views, c.intParam("page", 1), Orders.pageSize(c.store)),
                "data_so_status", Orders.labels(c.store, "so_status", c.lang())));
    }
}
