// Stand-in for the app's REST server: the in-memory state, loaded from seed.json (users, sessions,
// storefronts, customers, orders, delivery orders, vehicles, cases, notifications, requests, avatars).
// Callers synchronize on the Store; StubServer runs every API call inside synchronized (store).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the server's whole in-memory state, rebuilt from the seed JSON file by reset. Each seed
 * record is deep-copied, and its dates are worked out from the load time, counted back in days to
 * 08:00 plus a fixed per-kind hour offset. While loading, the highest id seen per kind is kept, so
 * nextId carries on after it: seeded sale orders up to id 12 make the next "so" id 13. Usernames,
 * session values and notification keys are stored lowercased. Lookups scan the seed lists in
 * order, and deliveryOrder skips records flagged deleted. Several accessors hand out the live
 * internal collections rather than copies.
 */
public final class Store {
    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");

    private final Path seedPath;
    private JsonObject seed;
    private LocalDateTime loadedAt;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<JsonObject> saleOrders = new ArrayList<>();
    private final List<JsonObject> deliveryOrders = new ArrayList<>();
    private final List<JsonObject> vehicles = new ArrayList<>();
    private final List<JsonObject> cases = new ArrayList<>();
    private final Map<String, List<JsonObject>> notifications = new HashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();
    private final Map<String, Avatar> avatars = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    /** An uploaded avatar image. */
    public static final class Avatar {
        public final String contentType;
        public final byte[] bytes;

        public Avatar(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public Store(Path seedPath) throws IOException {
        this.seedPath = seedPath;
        reset();
    }

    /** Reloads the seed and forgets sessions and everything created since. */
    public synchronized void reset() throws IOException {
        seed = Json.parse(new String(Files.readAllBytes(seedPath), StandardCharsets.UTF_8)).getAsJsonObject();
        loadedAt = LocalDateTime.now().withSecond(0).withNano(0);
        users.clear();
        sessions.clear();
        saleOrders.clear();
        deliveryOrders.clear();
        vehicles.clear();
        cases.clear();
        notifications.clear();
        requests.clear();
        avatars.clear();
        ids.clear();
        for (JsonObject u : Json.objects(Json.arrAt(seed, "users"))) {
            JsonObject copy = u.deepCopy();
            copy.addProperty("failed_logins", 0);
            users.put(Json.str(u, "username").toLowerCase(), copy);
        }
        for (JsonObject so : Json.objects(Json.arrAt(seed, "sale_orders"))) {
            JsonObject copy = so.deepCopy();
            int id = Json.num(so, "id", 0);
            copy.addProperty("created", ISO.format(dayStart(Json.num(so, "days_ago", 0)).plusHours(1).plusMinutes(id * 7L % 500)));
            Orders.price(this, copy);
            saleOrders.add(copy);
            seen("so", id);
        }
        for (JsonObject d : Json.objects(Json.arrAt(seed, "delivery_orders"))) {
            JsonObject copy = d.deepCopy();
            int id = Json.num(d, "id", 0);
            copy.addProperty("created", ISO.format(dayStart(Json.num(d, "days_ago", 0)).plusHours(2).plusMinutes(id * 11L % 400)));
            copy.addProperty("iscn_do_ref", "R" + (700000 + id));
            copy.addProperty("deleted", false);
            deliveryOrders.add(copy);
            seen("do", id);
        }
        for (JsonObject v : Json.objects(Json.arrAt(seed, "vehicles"))) {
            JsonObject copy = v.deepCopy();
            copy.addProperty("created", ISO.format(dayStart(30)));
            copy.addProperty("updated", ISO.format(dayStart(30)));
            vehicles.add(copy);
            seen("vehicle", Json.num(v, "id", 0));
        }
        for (JsonObject c : Json.objects(Json.arrAt(seed, "cases"))) {
            JsonObject copy = c.deepCopy();
            copy.addProperty("created", ISO.format(dayStart(Json.num(c, "days_ago", 0)).plusHours(3)));
            if (c.get("solved_days_ago") != null && !c.get("solved_days_ago").isJsonNull()) {
                copy.addProperty("solved", ISO.format(dayStart(Json.num(c, "solved_days_ago", 0)).plusHours(5)));
            }
            cases.add(copy);
            seen("case", Json.num(c, "id", 0));
        }
        JsonObject notes = Json.objAt(seed, "notifications");
        if (notes != null) {
            for (Map.Entry<String, JsonElement> e : notes.entrySet()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject n : Json.objects(e.getValue().getAsJsonArray())) {
                    JsonObject copy = n.deepCopy();
                    copy.addProperty("sent", ISO.format(dayStart(Json.num(n, "days_ago", 0)).plusHours(4)));
                    list.add(copy);
                    seen("notification", Json.num(n, "id", 0));
                }
                notifications.put(e.getKey().toLowerCase(), list);
            }
        }
    }

    private LocalDateTime dayStart(int daysAgo) {
        return loadedAt.toLocalDate().minusDays(daysAgo).atTime(8, 0);
    }

    private void seen(String kind, int id) {
        ids.merge(kind, id, Math::max);
    }

    public synchronized int nextId(String kind) {
        int id = ids.getOrDefault(kind, 0) + 1;
        ids.put(kind, id);
        return id;
    }

    public JsonObject seed() {
        return seed;
    }

    public LocalDate today() {
        return LocalDate.now();
    }

    /** The seed's day 0: open-item and statement dates given in days are counted back from it. */
    public LocalDate seedDay() {
        return loadedAt.toLocalDate();
    }

    public static String now() {
        return ISO.format(LocalDateTime.now());
    }

    public static LocalDateTime time(String iso) {
        return LocalDateTime.parse(iso, ISO);
    }

    // ---- users and sessions ----

    public Map<String, JsonObject> users() {
        return users;
    }

    public JsonObject user(String username) {
        return username == null ? null : users.get(username.trim().toLowerCase());
    }

    public synchronized String startSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, Json.str(user, "username").toLowerCase());
        return token;
    }

    public synchronized boolean endSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    public synchronized JsonObject userForToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String name = sessions.get(token);
        return name == null ? null : users.get(name);
    }

    public synchronized int sessionCount() {
        return sessions.size();
    }

    public JsonObject company(String code) {
        for (JsonObject c : Json.objects(Json.arrAt(seed, "companies"))) {
            if (Json.str(c, "code").equalsIgnoreCase(code)) return c;
        }
        return null;
    }

    // ---- storefronts, customers and master data ----

    public JsonObject storefront(int id) {
        for (JsonObject sf : Json.objects(Json.arrAt(seed, "storefronts"))) {
            if (Json.num(sf, "id", -1) == id) return sf;
        }
        return null;
    }

    public List<JsonObject> storefrontsOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Json.strings(Json.arrAt(user, "storefronts"))) {
            JsonObject sf = storefront(Integer.parseInt(id));
            if (sf != null) out.add(sf);
        }
        return out;
    }

    public boolean userHasStorefront(JsonObject user, int id) {
        return Json.strings(Json.arrAt(user, "storefronts")).contains(Integer.toString(id));
    }

    public JsonObject customer(String soldTo) {
        for (JsonObject c : Json.objects(Json.arrAt(seed, "customers"))) {
            if (Json.str(c, "sold_to_code").equals(soldTo)) return c;
        }
        return null;
    }

    public JsonObject customerOf(JsonObject storefront) {
        return customer(Json.str(storefront, "customer"));
    }

    public JsonObject shipTo(JsonObject customer, String code) {
        for (JsonObject s : Json.objects(Json.arrAt(customer, "ship_tos"))) {
            if (Json.str(s, "ship_to_code").equals(code)) return s;
        }
        return null;
    }

    /** The entry of seed list `list` whose "code" is code, or null. */
    public JsonObject byCode(String list, String code) {
        if (code == null) return null;
        for (JsonObject o : Json.objects(Json.arrAt(seed, list))) {
            if (code.equals(Json.str(o, "code"))) return o;
        }
        return null;
    }

    /** Materials sold through a storefront of this type ("bag" or "bulk"). */
    public List<JsonObject> materialsFor(JsonObject storefront) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Json.objects(Json.arrAt(seed, "materials"))) {
            if (Json.str(m, "type").equals(Json.str(storefront, "type"))) out.add(m);
        }
        return out;
    }

    public JsonArray seedList(String key, String customer) {
        JsonObject byCustomer = Json.objAt(seed, key);
        return byCustomer == null ? new JsonArray() : Json.arrAt(byCustomer, customer);
    }

    // ---- records the app reads and creates ----

    public List<JsonObject> saleOrders() {
        return saleOrders;
    }

    public List<JsonObject> deliveryOrders() {
        return deliveryOrders;
    }

    public JsonObject saleOrder(int id) {
        for (JsonObject so : saleOrders) {
            if (Json.num(so, "id", -1) == id) return so;
        }
        return null;
    }

    public JsonObject saleOrderByNumber(String number) {
        for (JsonObject so : saleOrders) {
            if (number != null && (number.equals(Json.str(so, "so_number")) || number.equals(Json.str(so, "po_number")))) return so;
        }
        return null;
    }

    public JsonObject deliveryOrder(int id) {
        for (JsonObject d : deliveryOrders) {
            if (Json.num(d, "id", -1) == id && !Json.bool(d, "deleted")) return d;
        }
        return null;
    }

    public List<JsonObject> vehicles() {
        return vehicles;
    }

    public List<JsonObject> cases() {
        return cases;
    }

    /** The user's notifications, newest last as stored. */
    public List<JsonObject> notifications(String username) {
        return notifications.computeIfAbsent(username.toLowerCase(), k -> new ArrayList<>());
    }

    /** Release, change, combine and clear-debt requests, and mails sent, in the order received. */
    public List<JsonObject> requests() {
        return requests;
    }

    public Map<String, Avatar> avatars() {
        return avatars;
    }
}
