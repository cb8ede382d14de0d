// Stand-in for the app's REST server: small JSON helpers over Gson's tree (JsonObject / JsonArray).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Json {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private Json() {
    }

    /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}; values may be String, Number, Boolean, JsonElement or null. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    public static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(el(item));
        }
        return a;
    }

    public static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && Math.abs((Double) v) < 1e15) {
            return new JsonPrimitive(((Double) v).longValue());
        }
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) return arr((Iterable<?>) v);
        return new JsonPrimitive(v.toString());
    }

    public static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    public static String write(JsonElement e) {
        return GSON.toJson(e);
    }

    public static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    public static int num(JsonObject o, String key, int def) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double dbl(JsonObject o, String key, double def) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return def;
        try {
            return Double.parseDouble(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "1".equals(e.getAsString()) || "true".equalsIgnoreCase(e.getAsString()));
    }

    public static JsonObject objAt(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray arrAt(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** String items of a JSON array (numbers and booleans as text). */
    public static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (!e.isJsonNull()) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return out;
    }

    /** A localised text: {"en":..,"vi":..} picks lang, a plain string is returned as it is. */
    public static String text(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            String s = str(o, lang);
            return s != null ? s : str(o, "en");
        }
        return e.getAsString();
    }

    /** Field "key" of o in lang: key_vi when lang is vi and present, else key. */
    public static String loc(JsonObject o, String key, String lang) {
        if ("vi".equals(lang) && str(o, key + "_vi") != null) return str(o, key + "_vi");
        return text(o.get(key), lang);
    }

    /** Grouped amount, e.g. 12500000 gives "12,500,000" and 1234.5 gives "1,234.5". */
    public static String money(double v) {
        DecimalFormat f = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return f.format(v);
    }

    /** Plain number text the app can parse with Double.parseDouble, e.g. 10 gives "10", 2.5 gives "2.5". */
    public static String plain(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return Long.toString((long) v);
        DecimalFormat f = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));
        return f.format(v);
    }
}
