// Stand-in for the app's REST server: what sales orders, delivery orders and credit figures are worth,
// computed from the stored records (pricing, open quantities, statuses, credit use), their JSON as the
// app's mappers read it (SaleOrder, DOItem, ItemInCreditInfo, Customer), and list paging and filtering.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class Orders {
    public static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    public static final DateTimeFormatter SHOWN_DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private Orders() {
    }

    // ---- pricing ----

    /** Bags per ton for a material's bag code, as the app's DataManager.getNumberBag counts them. */
    public static double bagsPerTon(String bagCode) {
        if (bagCode == null) return 0;
        switch (bagCode) {
            case "1": return 20;
            case "2": return 25;
            case "3": return 0.5;
            case "4": return 0.625;
            case "5": return 2.0 / 3;
            default: return 0;
        }
    }

    /** Price per ton: the material's unit price plus the shipping condition's surcharge. */
    public static double unitPrice(Store s, String material, String condition) {
        JsonObject m = s.byCode("materials", material);
        JsonObject c = s.byCode("shipping_conditions", condition);
        return Json.dbl(m, "unit_price", 0) + Json.dbl(c, "surcharge_per_ton", 0);
    }

    /** Free bags the promotion gives for qty tons of a material. */
    public static double freeBags(Store s, String material, double qty) {
        JsonObject m = s.byCode("materials", material);
        JsonObject promo = Json.objAt(Json.objAt(s.seed(), "app"), "promotion");
        if (m == null || promo == null || !Json.strings(Json.arrAt(promo, "bag_codes")).contains(Json.str(m, "quantity", ""))) return 0;
        double bags = qty * bagsPerTon(Json.str(m, "quantity"));
        return Math.floor(bags / Json.dbl(promo, "per_bags", 100)) * Json.dbl(promo, "free_bags", 0);
    }

    /** Fills unit_price, net_amount and free_bags of a stored sales order from its material, condition and quantity. */
    public static void price(Store s, JsonObject so) {
        double qty = Json.dbl(so, "quantity", 0);
        double unit = unitPrice(s, Json.str(so, "material"), Json.str(so, "shipping_condition"));
        so.addProperty("unit_price", unit);
        so.addProperty("net_amount", Math.round(unit * qty));
        so.addProperty("free_bags", freeBags(s, Json.str(so, "material"), qty));
    }

    /** The PriceSimulation object: Unit_Price, Net_Amount, Free_Bags, Quantity_Bags. */
    public static JsonObject simulate(Store s, String material, String condition, double qty) {
        JsonObject m = s.byCode("materials", material);
        double unit = unitPrice(s, material, condition);
        return Json.obj("Unit_Price", unit, "Net_Amount", (double) Math.round(unit * qty),
                "Free_Bags", freeBags(s, material, qty),
                "Quantity_Bags", Math.round(qty * bagsPerTon(Json.str(m, "quantity")) * 100) / 100.0);
    }

    // ---- quantities and statuses ----

    public static List<JsonObject> ordersOf(Store s, JsonObject storefront) {
        List<JsonObject> out = new ArrayList<>();
        int id = Json.num(storefront, "id", -1);
        for (JsonObject so : s.saleOrders()) {
            if (Json.num(so, "storefront", -2) == id) out.add(so);
        }
        return out;
    }

    /** The live (not deleted) delivery orders of a sales order. */
    public static List<JsonObject> dosOf(Store s, JsonObject so) {
        List<JsonObject> out = new ArrayList<>();
        int id = Json.num(so, "id", -1);
        for (JsonObject d : s.deliveryOrders()) {
            if (Json.num(d, "so", -2) == id && !Json.bool(d, "deleted")) out.add(d);
        }
        return out;
    }

    public static List<JsonObject> dosOfStorefront(Store s, JsonObject storefront) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject so : ordersOf(s, storefront)) out.addAll(dosOf(s, so));
        return out;
    }

    /** Tons booked on delivery orders; with status non-null, only those with that status. */
    public static double onDOs(Store s, JsonObject so, String status) {
        double sum = 0;
        for (JsonObject d : dosOf(s, so)) {
            if (status == null || status.equals(Json.str(d, "status"))) sum += Json.dbl(d, "quantity", 0);
        }
        return sum;
    }

    /** Tons still open for new delivery orders: ordered minus every live DO (0 once rejected). */
    public static double remain(Store s, JsonObject so) {
        if (Json.bool(so, "rejected")) return 0;
        return Math.max(0, Json.dbl(so, "quantity", 0) - onDOs(s, so, null));
    }

    /** A not yet processed, B partly processed, C completed (all delivered and goods issued), or rejected. */
    public static String soStatus(Store s, JsonObject so) {
        if (Json.bool(so, "rejected")) return "rejected";
        double booked = onDOs(s, so, null);
        if (booked <= 0) return "A";
        return remain(s, so) <= 0 && onDOs(s, so, "C") >= booked ? "C" : "B";
    }

    public static boolean creditBlocked(JsonObject so) {
        String c = Json.str(so, "credit_status", "A");
        return "B".equals(c) || "C".equals(c);
    }

    // ---- credit ----

    /** Credit figures of a storefront's customer, computed from its open items and live orders. */
    public static JsonObject creditNumbers(Store s, JsonObject storefront) {
        JsonObject cust = s.customerOf(storefront);
        String soldTo = Json.str(storefront, "customer");
        double receivables = 0, overdue = 0;
        long highestDays = 0;
        LocalDate today = s.today();
        for (JsonObject item : Json.objects(s.seedList("open_items", soldTo))) {
            double amount = Json.dbl(item, "amount", 0);
            receivables += amount;
            LocalDate due = s.seedDay().minusDays(Json.num(item, "due_days_ago", 0));
            long days = ChronoUnit.DAYS.between(due, today);
            if (days > 0 && amount > 0) {
                overdue += amount;
                highestDays = Math.max(highestDays, days);
            }
        }
        double openSO = 0, openDO = 0, pgi = 0;
        for (JsonObject so : ordersOf(s, storefront)) {
            double price = Json.dbl(so, "unit_price", 0);
            openSO += remain(s, so) * price;
            for (JsonObject d : dosOf(s, so)) {
                double v = Json.dbl(d, "quantity", 0) * price;
                if ("C".equals(Json.str(d, "status"))) {
                    if (!Json.bool(d, "invoiced")) pgi += v;
                } else {
                    openDO += v;
                }
            }
        }
        double limit = Json.dbl(cust, "credit_limit", 0);
        double special = Json.dbl(cust, "special_credit_limit", 0);
        double used = receivables + openSO + openDO + pgi;
        return Json.obj("limit", limit, "special", special, "receivables", receivables, "overdue", overdue,
                "highest_days", highestDays, "open_so", Math.round(openSO), "open_do", Math.round(openDO),
                "pgi", Math.round(pgi), "used", Math.round(used), "available", Math.round(limit + special - used));
    }

    /** ItemInCreditInfo / Items: every figure as display text. */
    public static JsonObject creditItems(Store s, JsonObject storefront) {
        JsonObject n = creditNumbers(s, storefront);
        double limit = Json.dbl(n, "limit", 0) + Json.dbl(n, "special", 0);
        double used = Json.dbl(n, "used", 0);
        String percent = limit <= 0 ? "0 %" : Json.money(Math.round(used * 1000 / limit) / 10.0) + " %";
        return Json.obj("Credit_Limit", Json.money(Json.dbl(n, "limit", 0)),
                "Special_Credit_Limit", Json.money(Json.dbl(n, "special", 0)),
                "Credit_Limit_Used", percent,
                "Credit_Limit_Used_Amount", Json.money(used),
                "Credit_Availability", Json.money(Json.dbl(n, "available", 0)),
                "Receivables", Json.money(Json.dbl(n, "receivables", 0)),
                "Overdue_Amount", Json.money(Json.dbl(n, "overdue", 0)),
                "Due_Amount", Json.money(Json.dbl(n, "receivables", 0) - Json.dbl(n, "overdue", 0)),
                "Highest_Overdue_Days", Long.toString((long) Json.dbl(n, "highest_days", 0)),
                "Open_Sales_Order", Json.money(Json.dbl(n, "open_so", 0)),
                "Open_Delivery_Order", Json.money(Json.dbl(n, "open_do", 0)),
                "PGI_DO", Json.money(Json.dbl(n, "pgi", 0)));
    }

    /** CreditInformation: {Credit_Availability, Overdue_Amount, customer, data_bank_guarante, data_credit, data_soap}. */
    public static JsonObject creditInformation(Http.Call c, JsonObject storefront) {
        JsonObject items = creditItems(c.store, storefront);
        return Json.obj("Credit_Availability", Json.str(items, "Credit_Availability"),
                "Overdue_Amount", Json.str(items, "Overdue_Amount"),
                "customer", customerView(c.store.customerOf(storefront), null),
                "data_bank_guarante", new JsonObject(),
                "data_credit", items, "data_soap", items.deepCopy());
    }

    // ---- JSON as the app reads it ----

    public static JsonObject codeDesc(JsonObject entry, String lang) {
        if (entry == null) return null;
        return Json.obj("code", Json.str(entry, "code"), "description", Json.loc(entry, "description", lang));
    }

    public static JsonObject materialView(JsonObject m, String lang) {
        if (m == null) return null;
        return Json.obj("code", Json.str(m, "code"), "name", Json.loc(m, "name", lang), "quantity", Json.str(m, "quantity", ""));
    }

    /** A Customer (sold-to when shipTo is null, else that ship-to of the customer). */
    public static JsonObject customerView(JsonObject cust, JsonObject shipTo) {
        JsonObject src = shipTo != null ? shipTo : cust;
        JsonObject o = Json.obj("id", Json.str(src, shipTo != null ? "ship_to_code" : "sold_to_code"),
                "sold_to_code", Json.str(cust, "sold_to_code"),
                "ship_to_code", shipTo != null ? Json.str(shipTo, "ship_to_code") : null,
                "short_name", Json.str(src, "short_name"), "short_name_vn", Json.str(src, "short_name_vn"),
                "street", Json.str(src, "street", ""), "street_2", Json.str(src, "street_2", ""),
                "street_4", Json.str(src, "street_4", ""), "street_5", Json.str(src, "street_5", ""),
                "city", Json.str(src, "city"), "city_vn", Json.str(src, "city_vn"),
                "tax_number", Json.str(cust, "tax_number"), "customer_group", Json.str(cust, "customer_group"),
                "payment_term", Json.str(cust, "payment_term"), "title", "Company", "is_deleted", "0");
        return o;
    }

    public static String shipToName(Store s, JsonObject storefront, String code, String lang) {
        JsonObject st = s.shipTo(s.customerOf(storefront), code);
        if (st == null) return code;
        return Json.str(st, "vi".equals(lang) ? "short_name_vn" : "short_name", Json.str(st, "short_name"));
    }

    public static String shown(String iso) {
        return iso == null ? "" : Store.time(iso).format(SHOWN);
    }

    /** A SaleOrder as the SaleOrder mapper reads it, quantities computed from its live DOs. */
    public static JsonObject soView(Http.Call c, JsonObject so) {
        Store s = c.store;
        String lang = c.lang();
        JsonObject sf = s.storefront(Json.num(so, "storefront", -1));
        JsonObject material = s.byCode("materials", Json.str(so, "material"));
        double qty = Json.dbl(so, "quantity", 0);
        double remain = remain(s, so);
        return Json.obj("id", Json.num(so, "id", 0),
                "so_number", Json.str(so, "so_number"), "po_number", Json.str(so, "po_number"),
                "created_date", shown(Json.str(so, "created")),
                "plants", codeDesc(s.byCode("plants", Json.str(so, "plant")), lang),
                "ship_to", Json.str(so, "ship_to"),
                "ship_to_name", shipToName(s, sf, Json.str(so, "ship_to"), lang),
                "shipping_conditions", codeDesc(s.byCode("shipping_conditions", Json.str(so, "shipping_condition")), lang),
                "shipping_types", codeDesc(s.byCode("shipping_types", Json.str(so, "shipping_type")), lang),
                "materials", materialView(material, lang),
                "material_number", Json.str(so, "material"),
                "quantity", Json.plain(qty),
                "open_qty", Json.plain(remain),
                "remain_qty", Json.plain(remain),
                "dispatching_qty", Json.plain(onDOs(s, so, "A") + onDOs(s, so, "B")),
                "unit_price", Json.plain(Json.dbl(so, "unit_price", 0)),
                "net_amount", Json.plain(Json.dbl(so, "net_amount", 0)),
                "free_quantity", Json.plain(Json.dbl(so, "free_bags", 0)),
                "customer_note", Json.str(so, "customer_note", ""),
                "internal_note", Json.str(so, "internal_note", ""),
                "creadit_status", Json.str(so, "credit_status", "A"),
                "so_status", soStatus(s, so),
                "iscn_request_status", "2");
    }

    /** A DOItem as the DOItem mapper reads it; its request status is the stored DO's "request_status" (a refused request is "3"), else "2". */
    public static JsonObject doView(Http.Call c, JsonObject d) {
        Store s = c.store;
        String lang = c.lang();
        JsonObject so = s.saleOrder(Json.num(d, "so", -1));
        JsonObject sf = s.storefront(Json.num(so, "storefront", -1));
        JsonObject material = s.byCode("materials", Json.str(so, "material"));
        double qty = Json.dbl(d, "quantity", 0);
        double soQty = Json.dbl(so, "quantity", 0);
        double free = soQty <= 0 ? 0 : Math.round(Json.dbl(so, "free_bags", 0) * qty / soQty);
        double perTon = bagsPerTon(Json.str(material, "quantity"));
        double total = qty + (perTon > 0 ? free / perTon : 0);
        String shipName = shipToName(s, sf, Json.str(so, "ship_to"), lang);
        return Json.obj("id", Json.num(d, "id", 0),
                "do_number", Json.str(d, "do_number"), "iscn_do_ref", Json.str(d, "iscn_do_ref"),
                "iscn_request_status", Json.str(d, "request_status", "2"), "so_number", Json.str(so, "so_number"),
                "created_date", shown(Json.str(d, "created")),
                "do_quantity", Json.plain(qty), "free_quantity_bag", Json.plain(free),
                "total_quantity_ton", Json.plain(Math.round(total * 1000) / 1000.0),
                "do_status", Json.str(d, "status"), "do_note", Json.str(d, "note", ""),
                "truck_id", Json.str(d, "truck_id", ""), "trailer_id", Json.str(d, "trailer_id", ""),
                "materials", materialView(material, lang),
                "plants", codeDesc(s.byCode("plants", Json.str(so, "plant")), lang),
                "ship_to_no", Json.str(so, "ship_to"), "ship_to_name", shipName, "name_of_ship_to", shipName,
                "brand", Json.str(material, "label", ""), "ic_number", Json.bool(d, "invoiced") ? "IC" + Json.str(d, "do_number") : "");
    }

    /** {code: label} of a seed map of localised texts (so_status, do_status, vehicle_types, ...). */
    public static JsonObject labels(Store s, String key, String lang) {
        JsonObject out = new JsonObject();
        JsonObject src = Json.objAt(s.seed(), key);
        if (src != null) {
            for (Map.Entry<String, JsonElement> e : src.entrySet()) out.addProperty(e.getKey(), Json.text(e.getValue(), lang));
        }
        return out;
    }

    /** Plant, material, ship-to, condition and type lists that SOReport and DOReport carry beside their data. */
    public static void addMasterLists(Http.Call c, JsonObject sf, JsonObject into) {
        Store s = c.store;
        String lang = c.lang();
        JsonArray plants = new JsonArray(), materials = new JsonArray(), shipTos = new JsonArray(), conds = new JsonArray(), types = new JsonArray();
        for (JsonObject p : Json.objects(Json.arrAt(s.seed(), "plants"))) plants.add(codeDesc(p, lang));
        for (JsonObject m : s.materialsFor(sf)) materials.add(materialView(m, lang));
        JsonObject cust = s.customerOf(sf);
        for (JsonObject st : Json.objects(Json.arrAt(cust, "ship_tos"))) shipTos.add(customerView(cust, st));
        for (JsonObject x : Json.objects(Json.arrAt(s.seed(), "shipping_conditions"))) conds.add(codeDesc(x, lang));
        for (JsonObject x : Json.objects(Json.arrAt(s.seed(), "shipping_types"))) types.add(codeDesc(x, lang));
        into.add("data_plant", plants);
        into.add("data_material", materials);
        into.add("data_ship_to_list", shipTos);
        into.add("data_shipping_condition", conds);
        into.add("data_shipping_type", types);
    }

    // ---- lists ----

    /** A Laravel-style page: {current_page, data, per_page, total, last_page, from, to}. */
    public static JsonObject page(List<JsonObject> items, int page, int size) {
        int p = Math.max(1, page);
        int from = (p - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) data.add(items.get(i));
        int last = Math.max(1, (items.size() + size - 1) / size);
        // The reply carries only these seven keys, whereas Laravel's length-aware paginator also
        // gives path, links and first, last, next and previous page URLs.
        return Json.obj("current_page", p, "data", data, "per_page", size, "total", items.size(), "last_page", last,
                "from", data.size() == 0 ? null : from + 1, "to", data.size() == 0 ? null : from + data.size());
    }

    public static int pageSize(Store s) {
        return Json.num(Json.objAt(s.seed(), "app"), "page_size", 10);
    }

    /** Sorts views by the field order_by (numbers as numbers), desc unless direction is "asc"; id desc by default. */
    public static void sort(List<JsonObject> views, String orderBy, String direction) {
        String key = orderBy == null || orderBy.isEmpty() ? "id" : orderBy;
        Comparator<JsonObject> cmp = (a, b) -> {
            String x = Json.str(a, key, ""), y = Json.str(b, key, "");
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareToIgnoreCase(y);
            }
        };
        views.sort("asc".equalsIgnoreCase(direction) ? cmp : cmp.reversed());
    }

    /** True when any of the fields of view contains keyword (case-insensitive); a blank keyword matches all. */
    public static boolean matches(JsonObject view, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        String k = keyword.trim().toLowerCase();
        for (String f : fields) {
            String v = Json.str(view, f);
            if (v != null && v.toLowerCase().contains(k)) return true;
        }
        return false;
    }

    /** A date the app sends: dd-MM-yyyy (its pickers), also yyyy-MM-dd or dd/MM/yyyy; null when blank or unreadable. */
    public static LocalDate date(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        for (String p : new String[]{"dd-MM-yyyy", "d-M-yyyy", "yyyy-MM-dd", "dd/MM/yyyy", "d/M/yyyy"}) {
            try {
                return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(p));
            } catch (DateTimeParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    public static boolean inRange(LocalDate d, LocalDate from, LocalDate to) {
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    /** Empty filter list, or the value is in it. */
    public static boolean any(List<String> filter, String value) {
        return filter.isEmpty() || filter.contains(value);
    }
}
