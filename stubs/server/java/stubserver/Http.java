// Stand-in for the app's REST server: one HTTP call as the handlers see it (query, form, multipart and
// JSON bodies, headers, the caller's session) and the JSON replies in the app's {code, message, data} shape.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Http {

    /** Codes the app's flow turns on (AppConfig), plus the ones this server answers failures with. */
    public static final int OK = 200;
    public static final int NEED_LOGIN = 201;
    public static final int CHANGE_PASSWORD = 202;
    public static final int CHOOSE_STOREFRONT = 203;
    public static final int UPDATE_APP = 204;
    public static final int BAD_REQUEST = 400;
    public static final int BAD_LOGIN = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int LOCKED = 423;

    private Http() {
    }

    /** Thrown by a handler to answer {code, message} (and data when given). */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        public final transient JsonElement data;

        public ApiError(int code, String message) {
            this(code, message, null);
        }

        public ApiError(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    public static JsonObject ok(JsonElement data) {
        return Json.obj("code", OK, "message", "Success", "data", data);
    }

    public static JsonObject ok(String message, JsonElement data) {
        JsonObject o = Json.obj("code", OK, "message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    public static JsonObject error(int code, String message, JsonElement data) {
        JsonObject o = Json.obj("code", code, "message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    /** One multipart part: text parts have no file name. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** A request under /api/, with the store and the caller's session. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Store store;
        public final Matcher match;
        private final HttpExchange exchange;
        private final Map<String, List<String>> query = new LinkedHashMap<>();
        private final Map<String, List<String>> form = new LinkedHashMap<>();
        private final Map<String, Part> parts = new LinkedHashMap<>();
        private JsonObject json;

        Call(HttpExchange exchange, String path, Matcher match, Store store, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.match = match;
            this.store = store;
            parseUrlEncoded(exchange.getRequestURI().getRawQuery(), query);
            readBody(body, header("Content-Type"));
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** "vi" or "en", from the lang header the app sends (vi when absent, as the app defaults). */
        public String lang() {
            return "en".equalsIgnoreCase(header("lang")) ? "en" : "vi";
        }

        public String msg(String en, String vi) {
            return "vi".equals(lang()) ? vi : en;
        }

        /** http://host:port/ of this server as the caller reached it. */
        public String baseUrl() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1") + "/";
        }

        public String image(String file) {
            return file == null || file.isEmpty() ? null : file.startsWith("http") ? file : baseUrl() + "images/" + file;
        }

        public String group(int i) {
            return match.group(i);
        }

        /** First value of name from the query, the form, the multipart text parts or the JSON body. */
        public String param(String name) {
            List<String> q = query.get(name);
            if (q != null && !q.isEmpty()) return q.get(0);
            List<String> f = form.get(name);
            if (f != null && !f.isEmpty()) return f.get(0);
            Part p = parts.get(name);
            if (p != null && p.fileName == null) return p.text();
            if (json != null) {
                JsonElement e = json.get(name);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        public String param(String name, String def) {
            String v = param(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** All values of name or name[] (repeated query keys, form keys, or a JSON array), blanks dropped. */
        public List<String> params(String name) {
            List<String> out = new ArrayList<>();
            for (String key : new String[]{name, name + "[]"}) {
                for (Map<String, List<String>> m : List.of(query, form)) {
                    List<String> vs = m.get(key);
                    if (vs != null) vs.stream().filter(v -> !v.isEmpty()).forEach(out::add);
                }
                if (json != null && json.get(key) != null) {
                    JsonElement e = json.get(key);
                    if (e.isJsonArray()) Json.strings(e.getAsJsonArray()).stream().filter(v -> !v.isEmpty()).forEach(out::add);
                    else if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) out.add(e.getAsString());
                }
            }
            return out;
        }

        public JsonObject json() {
            return json != null ? json : new JsonObject();
        }

        public JsonArray jsonArray(String name) {
            return Json.arrAt(json, name);
        }

        public Part part(String name) {
            return parts.get(name);
        }

        public Map<String, Part> parts() {
            return parts;
        }

        // ---- session ----

        /** The logged-in user picked by the logintoken header; answers code 201 otherwise. */
        public JsonObject user() {
            JsonObject u = store.userForToken(header("logintoken"));
            if (u == null) {
                throw new ApiError(NEED_LOGIN, msg("Your session has ended. Please log in again.",
                        "Phiên đăng nhập đã hết hạn. Vui lòng đăng nhập lại."));
            }
            return u;
        }

        /** The user's active storefront picked by the storefrontid header; answers code 203 otherwise. */
        public JsonObject storefront() {
            JsonObject u = user();
            int id;
            try {
                id = Integer.parseInt(header("storefrontid") == null ? "0" : header("storefrontid").trim());
            } catch (NumberFormatException e) {
                id = 0;
            }
            JsonObject sf = store.storefront(id);
            if (sf == null || !store.userHasStorefront(u, id) || !Json.bool(sf, "active")) {
                throw new ApiError(CHOOSE_STOREFRONT, msg("Please choose a storefront.", "Vui lòng chọn cửa hàng."));
            }
            return sf;
        }

        /** Answers 403 when the user's role lacks the permission (seed: users[].denied). */
        public void require(String permission) {
            JsonObject u = user();
            if (Json.strings(Json.arrAt(u, "denied")).contains(permission)) {
                throw new ApiError(FORBIDDEN, msg("You do not have permission to perform this action.",
                        "Bạn không có quyền thực hiện thao tác này."));
            }
        }

        // ---- body parsing ----

        private void readBody(byte[] body, String contentType) {
            if (body == null || body.length == 0) return;
            String ct = contentType == null ? "" : contentType.toLowerCase();
            if (ct.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
                if (m.find()) parseMultipart(body, m.group(1));
            } else if (ct.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    JsonElement e = Json.parse(text);
                    if (e.isJsonObject()) json = e.getAsJsonObject();
                }
            }
        }

        private static void parseUrlEncoded(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delim, headerEnd + 4);
                if (next < 0) break;
                int end = next - 2; // CRLF before the next boundary
                byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                Matcher ct = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(headers);
                if (name != null) parts.put(name, new Part(name, fileName, ct.find() ? ct.group(1).trim() : null, content));
                pos = next;
            }
        }

        private static String headerValue(String headers, String key) {
            Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
