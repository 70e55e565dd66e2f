// Stands in for the JSON side of the app's backend (which can't be had): reads the request bodies the app
// sends ({"parameter":{..}} plus current/size) and builds the {code, message, result} answers its beans read.
package com.bravarex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** One answer of a route: {code, message, result}. */
    static Map<String, Object> reply(int code, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("result", result);
        return m;
    }

    static Map<String, Object> ok(Object result) {
        return reply(0, "操作成功", result);
    }

    static Map<String, Object> fail(int code, String message) {
        return reply(code, message, null);
    }

    static JsonObject parse(String text) {
        if (text == null || !text.trim().startsWith("{")) {
            return new JsonObject();
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A value as text, null when absent (numbers come back as their text). */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number sent as number or as text ("12", "12.0"); def when absent or not a number. */
    static long lng(JsonObject o, String key, long def) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? def : new java.math.BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int num(JsonObject o, String key, int def) {
        return (int) lng(o, key, def);
    }

    /** The elements of an array value; text elements that hold JSON are parsed. */
    static List<JsonElement> list(JsonObject o, String key) {
        List<JsonElement> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
            e = JsonParser.parseString(e.getAsString());
        }
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(out::add);
        }
        return out;
    }

    /** A page as the app's paged beans read it: {total, size, current, pages, records}. */
    static Map<String, Object> page(List<?> all, int current, int size) {
        int from = Math.min(all.size(), Math.max(0, (current - 1) * size));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("size", size);
        m.put("current", current);
        m.put("pages", (all.size() + size - 1) / size);
        m.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return m;
    }

    /** A map built from key, value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
