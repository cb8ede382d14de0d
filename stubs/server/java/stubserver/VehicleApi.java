// Stand-in for the app's REST server: the customer's vehicles (trucks, barges, trailers): list, create,
// edit, update, delete, with the type and ownership labels the app caches from the list reply.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class VehicleApi {
    private VehicleApi() {
    }

    static void routes(StubServer.Routes r) {
        r.get("vehicles", VehicleApi::list);
        r.get("vehicles/create", VehicleApi::types);
        r.post("vehicles/delete-item/(\\d+)", VehicleApi::delete);
        r.post("vehicles", VehicleApi::create);
        r.get("vehicles/(\\d+)/edit", VehicleApi::edit);
        r.post("vehicles/(\\d+)", VehicleApi::update);
    }

    static JsonObject view(Http.Call c, JsonObject v) {
        String type = Json.str(v, "type");
        return Json.obj("id", Json.num(v, "id", 0), "type", type, "vehicle_id", Json.str(v, "vehicle_id"),
                "register_capacity", Json.str(v, "register_capacity"), "register_license_number", Json.str(v, "register_license_number", ""),
                "expired_date", Json.str(v, "expired_date", ""), "owner_ship", Json.str(v, "owner_ship"),
                "retailer_name", Json.str(v, "retailer_name", ""), "note", Json.str(v, "note", ""),
                "sold_to_code", Json.str(v, "customer"), "get_master_vehicle", Json.str(Orders.labels(c.store, "vehicle_types", c.lang()), type),
                "created_at", Orders.shown(Json.str(v, "created")), "updated_at", Orders.shown(Json.str(v, "updated")));
    }

    /** owner_ships and types label maps, read raw by the app from the list reply (pref TYPE_VEHICEL). */
    static void addLabels(Http.Call c, JsonObject into) {
        into.add("owner_ships", Orders.labels(c.store, "vehicle_ownerships", c.lang()));
        into.add("types", Orders.labels(c.store, "vehicle_types", c.lang()));
    }

    private static List<JsonObject> own(Http.Call c, JsonObject sf) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : c.store.vehicles()) {
            if (Json.str(v, "customer").equals(Json.str(sf, "customer")) && !Json.bool(v, "deleted")) out.add(v);
        }
        return out;
    }

    private static JsonObject ownVehicle(Http.Call c, JsonObject sf, int id) {
        for (JsonObject v : own(c, sf)) {
            if (Json.num(v, "id", -1) == id) return v;
        }
        throw new Http.ApiError(Http.NOT_FOUND, c.msg("Vehicle not found.", "Không tìm thấy phương tiện."));
    }

    /** GET vehicles?page&keyword&order_by&sort: data.vehicles = page of VehicleChildItem, plus owner_ships and types. */
    static JsonObject list(Http.Call c) {
        JsonObject sf = c.storefront();
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject v : own(c, sf)) {
            JsonObject view = view(c, v);
            if (Orders.matches(view, c.param("keyword"), "vehicle_id", "register_license_number", "retailer_name", "type")) views.add(view);
        }
        Orders.sort(views, c.param("order_by"), c.param("sort"));
        JsonObject data = Json.obj("vehicles", Orders.page(views, c.intParam("page", 1), Orders.pageSize(c.store)));
        addLabels(c, data);
        return Http.ok(data);
    }

    /** GET vehicles/create?type: owner_ships and types for the create form. */
    static JsonObject types(Http.Call c) {
        c.storefront();
        JsonObject data = new JsonObject();
        addLabels(c, data);
        return Http.ok(data);
    }

    /** Checks and copies the editable fields; answers an error naming the first bad one. */
    private static void fill(Http.Call c, JsonObject sf, JsonObject v, String vehicleId, String capacity, String license,
                             String expired, String ownership, String retailer) {
        if (vehicleId == null || vehicleId.trim().isEmpty()) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please enter the vehicle ID.", "Vui lòng nhập biển số phương tiện."));
        }
        for (JsonObject other : own(c, sf)) {
            if (other != v && Json.str(other, "vehicle_id").equalsIgnoreCase(vehicleId.trim())) {
                throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Vehicle " + vehicleId.trim() + " already exists.", "Phương tiện " + vehicleId.trim() + " đã tồn tại."));
            }
        }
        if (SalesApi.parse(capacity) <= 0) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please enter the registered capacity in tons.", "Vui lòng nhập tải trọng đăng ký (tấn)."));
        }
        if (expired != null && !expired.trim().isEmpty() && Orders.date(expired) == null) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The expiry date is not valid.", "Ngày hết hạn không hợp lệ."));
        }
        if (ownership == null || !Orders.labels(c.store, "vehicle_ownerships", "en").has(ownership)) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose the ownership.", "Vui lòng chọn hình thức sở hữu."));
        }
        v.addProperty("vehicle_id", vehicleId.trim());
        v.addProperty("register_capacity", Json.plain(SalesApi.parse(capacity)));
        v.addProperty("register_license_number", license == null ? "" : license.trim());
        v.addProperty("expired_date", expired == null ? "" : expired.trim());
        v.addProperty("owner_ship", ownership);
        v.addProperty("retailer_name", retailer == null ? "" : retailer.trim());
        v.addProperty("updated", Store.now());
    }

    private static String at(JsonArray a, int i) {
        return i < a.size() && !a.get(i).isJsonNull() ? a.get(i).getAsString() : null;
    }

    /** POST vehicles (JSON CreateVehicleRequestPost: item_type and item_* arrays): one vehicle per index. */
    static JsonObject create(Http.Call c) {
        JsonObject sf = c.storefront();
        String type = c.param("item_type", "");
        if (!Orders.labels(c.store, "vehicle_types", "en").has(type)) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Unknown vehicle type.", "Loại phương tiện không hợp lệ."));
        }
        JsonArray ids = c.jsonArray("item_vehicle_id");
        if (ids.size() == 0) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please enter the vehicle ID.", "Vui lòng nhập biển số phương tiện."));
        for (int i = 0; i < ids.size(); i++) {
            JsonObject v = Json.obj("customer", Json.str(sf, "customer"), "type", type, "note", "", "created", Store.now(), "deleted", false);
            fill(c, sf, v, at(ids, i), at(c.jsonArray("item_vehicle_capacity"), i), at(c.jsonArray("item_register_license_number"), i),
                    at(c.jsonArray("item_expired_date"), i), at(c.jsonArray("item_owner_ship"), i), at(c.jsonArray("item_retailer_name"), i));
            v.addProperty("id", c.store.nextId("vehicle"));
            c.store.vehicles().add(v);
        }
        return Http.ok(c.msg("The vehicle has been created.", "Đã tạo phương tiện."), null);
    }

    /** GET vehicles/{id}/edit: data.data = the VehicleChildItem, plus owner_ships and types. */
    static JsonObject edit(Http.Call c) {
        JsonObject sf = c.storefront();
        JsonObject data = Json.obj("data", view(c, ownVehicle(c, sf, Integer.parseInt(c.group(1)))));
        addLabels(c, data);
        return Http.ok(data);
    }

    /**
     * POST vehicles/{id} (JSON UpdateVehicleRequestPost, _method PUT): updates the vehicle. A field sent empty is
     * checked as create checks it; a field not sent keeps its stored value.
     */
    static JsonObject update(Http.Call c) {
        JsonObject sf = c.storefront();
        JsonObject v = ownVehicle(c, sf, Integer.parseInt(c.group(1)));
        if (!"PUT".equalsIgnoreCase(c.param("_method", "PUT"))) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Unsupported method.", "Phương thức không hợp lệ."));
        }
        fill(c, sf, v, sent(c, v, "vehicle_id"), sent(c, v, "register_capacity"), sent(c, v, "register_license_number"),
                sent(c, v, "expired_date"), sent(c, v, "owner_ship"), sent(c, v, "retailer_name"));
        return Http.ok(c.msg("The vehicle has been updated.", "Đã cập nhật phương tiện."), null);
    }

    /** The value sent for name, "" included, or the stored one when it was not sent. */
    private static String sent(Http.Call c, JsonObject v, String name) {
        String value = c.param(name);
        return value != null ? value : Json.str(v, name);
    }

    /** POST vehicles/delete-item/{id}: deletes the vehicle. */
    static JsonObject delete(Http.Call c) {
        JsonObject sf = c.storefront();
        JsonObject v = ownVehicle(c, sf, Integer.parseInt(c.group(1)));
        v.addProperty("deleted", true);
        return Http.ok(c.msg("The vehicle has been deleted.", "Đã xóa phương tiện."), null);
    }
}
