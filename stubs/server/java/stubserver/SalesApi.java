// Stand-in for the app's REST server: sales orders (create form data, list, detail, price simulation,
// credit check, create, reject) and the requests made on them (release, change, combine, clear debt).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves the sales-order routes against the stub's store, always through the caller's storefront
 * and only for orders that belong to it. Order creation checks every item index against the master
 * data before it stores any order. Each stored order then gets the next id, PO and SO numbers
 * derived from that id, and credit status B when its net amount exceeds the available credit.
 * Release, change, combine and debt requests are appended to the store's request list. Change and
 * combine requests also rewrite the stored orders and price them again, and combining folds the
 * later orders into the first one listed.
 */
public final class SalesApi {
    private SalesApi() {
    }

    static void routes(StubServer.Routes r) {
        r.get("sale-orders/create", SalesApi::createForm);
        r.get("sale-orders", SalesApi::list);
        r.get("sale-orders/details", SalesApi::details);
        r.get("sale-orders/ajax-credit-information", SalesApi::creditInformation);
        r.post("sale-orders/ajax-price-simulation", SalesApi::priceSimulation);
        r.post("sale-orders", SalesApi::create);
        r.post("sale-orders/(\\d+)/reject-so", SalesApi::reject);
        r.post("sale-orders/request-to-release", SalesApi::requestRelease);
        r.post("sale-orders/request", SalesApi::request);
    }

    /** GET sale-orders/create: Create (order_type, plants, conditions, types, materials) plus data_ship_to_arr {code: name}. */
    static JsonObject createForm(Http.Call c) {
        JsonObject sf = c.storefront();
        Store s = c.store;
        String lang = c.lang();
        JsonArray plants = new JsonArray(), conds = new JsonArray(), types = new JsonArray(), materials = new JsonArray();
        for (JsonObject p : Json.objects(Json.arrAt(s.seed(), "plants"))) plants.add(Orders.codeDesc(p, lang));
        for (JsonObject x : Json.objects(Json.arrAt(s.seed(), "shipping_conditions"))) conds.add(Orders.codeDesc(x, lang));
        for (JsonObject x : Json.objects(Json.arrAt(s.seed(), "shipping_types"))) types.add(Orders.codeDesc(x, lang));
        for (JsonObject m : s.materialsFor(sf)) materials.add(Orders.materialView(m, lang));
        JsonObject shipTos = new JsonObject();
        for (JsonObject st : Json.objects(Json.arrAt(s.customerOf(sf), "ship_tos"))) {
            shipTos.addProperty(Json.str(st, "ship_to_code"), Json.str(st, "ship_to_code") + " - "
                    + Json.str(st, "vi".equals(lang) ? "short_name_vn" : "short_name"));
        }
        return Http.ok(Json.obj("order_type", Json.str(Json.objAt(s.seed(), "app"), "order_type"), "data_plant", plants,
                "data_shipping_condition", conds, "data_shipping_type", types, "data_material", materials,
                "data_ship_to_arr", shipTos));
    }

    /** GET sale-orders?keyword&page&order_by&sorted: SOReport {data: page of SaleOrder, data_so_status, master lists}. */
    static JsonObject list(Http.Call c) {
        JsonObject sf = c.storefront();
        List<JsonObject> views = new ArrayList<>();
        String keyword = c.param("keyword");
        for (JsonObject so : Orders.ordersOf(c.store, sf)) {
            JsonObject v = Orders.soView(c, so);
            if (Orders.matches(v, keyword, "so_number", "po_number")) views.add(v);
        }
        Orders.sort(views, c.param("order_by"), c.param("sorted"));
        JsonObject data = Json.obj("data", Orders.page(views, c.intParam("page", 1), Orders.pageSize(c.store)),
                "data_so_status", Orders.labels(c.store, "so_status", c.lang()));
        Orders.addMasterLists(c, sf, data);
        return Http.ok(data);
    }

    /** GET sale-orders/details?po_number=a,b: SOReport whose data.data lists those orders (PO or SO numbers). */
    static JsonObject details(Http.Call c) {
        JsonObject sf = c.storefront();
        List<String> numbers = Arrays.asList(c.param("po_number", "").split(","));
        JsonArray found = new JsonArray();
        for (String n : numbers) {
            JsonObject so = c.store.saleOrderByNumber(n.trim());
            if (so != null && Json.num(so, "storefront", -1) == Json.num(sf, "id", -2)) found.add(Orders.soView(c, so));
        }
        if (found.size() == 0) {
            throw new Http.ApiError(Http.NOT_FOUND, c.msg("Sales order not found.", "Không tìm thấy đơn hàng."));
        }
        return Http.ok(Json.obj("data", Json.obj("current_page", 1, "data", found, "per_page", found.size(), "total", found.size())));
    }

    /** GET sale-orders/ajax-credit-information: CreditInformation of the storefront's customer. */
    static JsonObject creditInformation(Http.Call c) {
        return Http.ok(Orders.creditInformation(c, c.storefront()));
    }

    /** POST sale-orders/ajax-price-simulation (JSON PriceSimulationRequest): unit price x quantity, free bags, bags. */
    static JsonObject priceSimulation(Http.Call c) {
        c.storefront();
        String material = c.param("item_material");
        String condition = c.param("item_shipping_condition");
        double qty = parse(c.param("item_quantity"));
        if (c.store.byCode("materials", material) == null) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a material.", "Vui lòng chọn sản phẩm."));
        }
        if (c.store.byCode("shipping_conditions", condition) == null) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a shipping condition.", "Vui lòng chọn điều kiện giao hàng."));
        }
        if (qty <= 0) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The quantity must be greater than 0.", "Số lượng phải lớn hơn 0."));
        }
        return Http.ok(Orders.simulate(c.store, material, condition, qty));
    }

    static double parse(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String at(JsonArray a, int i) {
        return i < a.size() && !a.get(i).isJsonNull() ? a.get(i).getAsString() : null;
    }

    /**
     * POST sale-orders (JSON CreateSORequest, one order per item_* index): stores the orders, priced from the
     * master data, credit status B when the amount exceeds the credit available; data.data = PO numbers.
     */
    static JsonObject create(Http.Call c) {
        JsonObject sf = c.storefront();
        c.require("create_so");
        Store s = c.store;
        JsonObject cust = s.customerOf(sf);
        JsonArray plants = c.jsonArray("item_plant");
        if (plants.size() == 0) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a plant.", "Vui lòng chọn nhà máy."));
        List<JsonObject> made = new ArrayList<>();
        for (int i = 0; i < plants.size(); i++) {
            String plant = at(plants, i);
            String shipTo = at(c.jsonArray("item_ship_to_list"), i);
            String cond = at(c.jsonArray("item_shipping_condition"), i);
            String type = at(c.jsonArray("item_shipping_type"), i);
            String material = at(c.jsonArray("item_material"), i);
            double qty = parse(at(c.jsonArray("item_quantity"), i));
            if (s.byCode("plants", plant) == null) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a plant.", "Vui lòng chọn nhà máy."));
            if (s.shipTo(cust, shipTo) == null) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a ship-to.", "Vui lòng chọn nơi giao hàng."));
            if (s.byCode("shipping_conditions", cond) == null) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a shipping condition.", "Vui lòng chọn điều kiện giao hàng."));
            if (s.byCode("shipping_types", type) == null) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a shipping type.", "Vui lòng chọn phương thức vận chuyển."));
            JsonObject m = s.byCode("materials", material);
            if (m == null || !Json.str(m, "type").equals(Json.str(sf, "type"))) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a material.", "Vui lòng chọn sản phẩm."));
            if (qty <= 0) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The quantity must be greater than 0.", "Số lượng phải lớn hơn 0."));
            JsonObject so = Json.obj("storefront", Json.num(sf, "id", 0), "plant", plant, "ship_to", shipTo,
                    "shipping_condition", cond, "shipping_type", type, "material", material, "quantity", qty,
                    "customer_note", at(c.jsonArray("item_special_note"), i), "internal_note", "",
                    "rejected", false, "created", Store.now(), "created_by", Json.str(c.user(), "username"));
            Orders.price(s, so);
            made.add(so);
        }
        JsonArray numbers = new JsonArray();
        for (JsonObject so : made) {
            double available = Json.dbl(Orders.creditNumbers(s, sf), "available", 0);
            int id = s.nextId("so");
            so.addProperty("id", id);
            so.addProperty("po_number", String.format("PO%06d", id));
            so.addProperty("so_number", String.format("3000%05d", id));
            so.addProperty("credit_status", Json.dbl(so, "net_amount", 0) > available ? "B" : "A");
            s.saleOrders().add(so);
            numbers.add(Json.str(so, "po_number"));
        }
        return Http.ok(c.msg("Your sales order has been created.", "Đã tạo đơn hàng."), Json.obj("data", numbers));
    }

    /** The storefront's order with this SO number, or an error. */
    static JsonObject ownOrder(Http.Call c, JsonObject sf, String number) {
        JsonObject so = c.store.saleOrderByNumber(number == null ? null : number.trim());
        if (so == null || Json.num(so, "storefront", -1) != Json.num(sf, "id", -2)) {
            throw new Http.ApiError(Http.NOT_FOUND, c.msg("Sales order " + number + " not found.", "Không tìm thấy đơn hàng " + number + "."));
        }
        return so;
    }

    /** POST sale-orders/{id}/reject-so (form so_number): rejects an order that has no delivery order yet. */
    static JsonObject reject(Http.Call c) {
        JsonObject sf = c.storefront();
        c.require("reject_so");
        JsonObject so = c.store.saleOrder(Integer.parseInt(c.group(1)));
        String number = c.param("so_number");
        if (so == null || Json.num(so, "storefront", -1) != Json.num(sf, "id", -2) || (number != null && !number.equals(Json.str(so, "so_number")))) {
            throw new Http.ApiError(Http.NOT_FOUND, c.msg("Sales order not found.", "Không tìm thấy đơn hàng."));
        }
        if (Json.bool(so, "rejected")) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("This sales order is already rejected.", "Đơn hàng này đã bị hủy."));
        }
        if (!Orders.dosOf(c.store, so).isEmpty()) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("This sales order has delivery orders and cannot be rejected.",
                    "Đơn hàng đã có mã số nhận hàng nên không thể hủy."));
        }
        so.addProperty("rejected", true);
        so.addProperty("rejected_at", Store.now());
        return Http.ok(c.msg("Sales order " + Json.str(so, "so_number") + " has been rejected.", "Đã hủy đơn hàng " + Json.str(so, "so_number") + "."), null);
    }

    /**
     * POST sale-orders/request-to-release, multipart (with the bank slip "file") or JSON: for credit-blocked
     * orders only; the request is kept in Store.requests() and each order marked release_requested.
     */
    static JsonObject requestRelease(Http.Call c) {
        JsonObject sf = c.storefront();
        c.require("release_so");
        List<JsonObject> orders = new ArrayList<>();
        for (String n : c.param("so_number", "").split(",")) {
            if (n.trim().isEmpty()) continue;
            JsonObject so = ownOrder(c, sf, n);
            if (!Orders.creditBlocked(so)) {
                throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Sales order " + n.trim() + " is not blocked by credit.",
                        "Đơn hàng " + n.trim() + " không bị khóa tín dụng."));
            }
            orders.add(so);
        }
        if (orders.isEmpty()) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose sales orders.", "Vui lòng chọn đơn hàng."));
        String option = c.param("payment_plan_option", "");
        Http.Part slip = null;
        for (Http.Part p : c.parts().values()) {
            if (p.fileName != null) slip = p;
        }
        if ("D".equals(option) && c.param("payment_plan_note", "").trim().isEmpty()) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please enter a note.", "Vui lòng nhập ghi chú."));
        }
        if ("P".equals(option) && slip == null && c.param("payment_plan_date", "").isEmpty()) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please add a payment plan or a bank slip.", "Vui lòng thêm kế hoạch thanh toán hoặc ủy nhiệm chi."));
        }
        if (!"P".equals(option) && !"D".equals(option)) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a payment option.", "Vui lòng chọn phương án thanh toán."));
        }
        JsonObject req = Json.obj("kind", "release", "id", c.store.nextId("request"), "storefront", Json.num(sf, "id", 0),
                "so_number", c.param("so_number"), "payment_plan_option", option, "payment_plan_type", c.param("payment_plan_type"),
                "payment_plan_date", c.param("payment_plan_date", ""), "payment_plan_amount", c.param("payment_plan_amount", ""),
                "payment_plan_note", c.param("payment_plan_note", ""), "total_quantity", c.param("total_quantity"),
                "total_selected_so_amount", c.param("total_selected_so_amount"), "so_quantities", c.param("so_quantities"),
                "so_amounts", c.param("so_amounts"), "bank_slip", slip == null ? null : slip.fileName,
                "bank_slip_bytes", slip == null ? 0 : slip.bytes.length, "username", Json.str(c.user(), "username"), "at", Store.now());
        c.store.requests().add(req);
        for (JsonObject so : orders) so.addProperty("release_requested", true);
        return Http.ok(c.msg("Your request to release the sales orders has been submitted.", "Yêu cầu giải tỏa đơn hàng đã được gửi."), null);
    }

    /** POST sale-orders/request (JSON RequestSORequestPost): changeSO, combineSO (2 orders or more) or cong_no (clear debt). */
    static JsonObject request(Http.Call c) {
        JsonObject sf = c.storefront();
        c.require("request_so");
        String action = c.param("action", "");
        if (!Arrays.asList("changeSO", "combineSO", "cong_no").contains(action)) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Unknown request.", "Yêu cầu không hợp lệ."));
        }
        List<String> numbers = new ArrayList<>();
        for (String n : c.param("so_list", "").split(",")) {
            if (n.trim().isEmpty()) continue;
            JsonObject so = ownOrder(c, sf, n);
            if (Json.bool(so, "rejected")) {
                throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Sales order " + n.trim() + " is rejected.", "Đơn hàng " + n.trim() + " đã bị hủy."));
            }
            numbers.add(n.trim());
        }
        if (numbers.isEmpty()) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose sales orders.", "Vui lòng chọn đơn hàng."));
        if (action.equals("combineSO") && numbers.size() < 2) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose at least 2 sales orders to combine.", "Vui lòng chọn ít nhất 2 đơn hàng để gộp."));
        }
        JsonObject req = Json.obj("kind", action, "id", c.store.nextId("request"), "storefront", Json.num(sf, "id", 0),
                "so_list", Json.arr(numbers), "username", Json.str(c.user(), "username"), "at", Store.now());
        if (!action.equals("cong_no")) {
            boolean any = false;
            for (String k : new String[]{"plant", "ship_to_list", "material", "ship_condition", "ship_type"}) {
                String v = c.param(k, "");
                req.addProperty(k, v);
                any |= !v.isEmpty();
            }
            if (!any) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please select at least one option.", "Vui lòng chọn ít nhất một điều kiện."));
            apply(c, sf, req, numbers, action.equals("combineSO"));
        }
        c.store.requests().add(req);
        return Http.ok(c.msg("Your request has been submitted.", "Yêu cầu của bạn đã được gửi."), null);
    }

    /**
     * Applies a change or combine request to the stored orders: the chosen plant, ship-to, material, shipping
     * condition and type replace the orders' own, and the orders are priced again. Combining keeps the first
     * listed order, adds the others' quantities and delivery orders to it and drops them.
     */
    private static void apply(Http.Call c, JsonObject sf, JsonObject req, List<String> numbers, boolean combine) {
        Store s = c.store;
        String plant = Json.str(req, "plant"), shipTo = Json.str(req, "ship_to_list"), material = Json.str(req, "material");
        String cond = Json.str(req, "ship_condition"), type = Json.str(req, "ship_type");
        if (!plant.isEmpty() && s.byCode("plants", plant) == null) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a plant.", "Vui lòng chọn nhà máy."));
        if (!shipTo.isEmpty() && s.shipTo(s.customerOf(sf), shipTo) == null) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a ship-to.", "Vui lòng chọn nơi giao hàng."));
        JsonObject m = s.byCode("materials", material);
        if (!material.isEmpty() && (m == null || !Json.str(m, "type").equals(Json.str(sf, "type")))) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a material.", "Vui lòng chọn sản phẩm."));
        if (!cond.isEmpty() && s.byCode("shipping_conditions", cond) == null) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a shipping condition.", "Vui lòng chọn điều kiện giao hàng."));
        if (!type.isEmpty() && s.byCode("shipping_types", type) == null) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose a shipping type.", "Vui lòng chọn phương thức vận chuyển."));
        List<JsonObject> orders = new ArrayList<>();
        for (String n : numbers) {
            if (!orders.contains(s.saleOrderByNumber(n))) orders.add(s.saleOrderByNumber(n));
        }
        if (combine) {
            JsonObject kept = orders.get(0);
            for (JsonObject other : orders.subList(1, orders.size())) {
                kept.addProperty("quantity", Json.dbl(kept, "quantity", 0) + Json.dbl(other, "quantity", 0));
                if (Orders.creditBlocked(other) && !Orders.creditBlocked(kept)) kept.addProperty("credit_status", Json.str(other, "credit_status"));
                for (JsonObject d : Orders.dosOf(s, other)) d.addProperty("so", Json.num(kept, "id", 0));
                s.saleOrders().remove(other);
            }
            orders = orders.subList(0, 1);
        }
        for (JsonObject so : orders) {
            if (!plant.isEmpty()) so.addProperty("plant", plant);
            if (!shipTo.isEmpty()) so.addProperty("ship_to", shipTo);
            if (!material.isEmpty()) so.addProperty("material", material);
            if (!cond.isEmpty()) so.addProperty("shipping_condition", cond);
            if (!type.isEmpty()) so.addProperty("shipping_type", type);
            Orders.price(s, so);
        }
    }
}
