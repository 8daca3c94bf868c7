/*
 * Stand-in of the app's server for local runs and tests (not the real service).
 * One HTTP exchange: the parsed request (path, query, cookies, JSON body) and the helpers that
 * answer it in the envelope the app reads ({"data": ...} or {"errors": [...]}).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final HttpExchange exchange;
    final String method;
    /** Decoded path without the leading slash and without a trailing slash, e.g. api/v3/addresses/301. */
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> cookies = new HashMap<>();
    /** Path parameters captured by the last successful {@link #is} match. */
    final Map<String, String> params = new HashMap<>();
    /** host[:port] as the client addressed this server; used to build links back to it. */
    final String host;
    final String rawBody;
    private JsonObject body;
    Store.Member member;
    boolean answered;

    Call(HttpExchange exchange, String rawBody) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        String p = exchange.getRequestURI().getRawPath();
        p = decode(p);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        this.path = p;
        query.putAll(form(exchange.getRequestURI().getRawQuery()));
        String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookieHeader != null) {
            for (String part : cookieHeader.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        String h = exchange.getRequestHeaders().getFirst("Host");
        this.host = h != null && !h.isEmpty() ? h : "127.0.0.1:" + exchange.getLocalAddress().getPort();
        this.rawBody = rawBody;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** A query string or form body (a=1&b=2) as decoded names and values; null reads as empty. */
    static Map<String, String> form(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            values.put(decodeQuery(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decodeQuery(pair.substring(eq + 1)));
        }
        return values;
    }

    /** In a query string a plus stands for a space; the app's client sends a literal plus as %2B. */
    static String decodeQuery(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Matches the method and a pattern such as "api/v3/addresses/{id}"; captures {names} into params. */
    boolean is(String verb, String pattern) {
        if (!method.equals(verb)) return false;
        String[] want = pattern.split("/");
        String[] got = path.split("/");
        if (want.length != got.length) return false;
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                found.put(want[i].substring(1, want[i].length() - 1), got[i]);
            } else if (!want[i].equals(got[i])) {
                return false;
            }
        }
        params.clear();
        params.putAll(found);
        return true;
    }

    String param(String name) {
        return params.get(name);
    }

    String q(String key) {
        String v = query.get(key);
        return v == null || v.isEmpty() ? null : v;
    }

    int qInt(String key, int fallback) {
        try {
            return q(key) == null ? fallback : Integer.parseInt(q(key).trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid(key, "The value of " + key + " must be a number.");
        }
    }

    /** The request body as a JSON object; an empty body reads as {}. */
    JsonObject body() {
        if (body == null) {
            if (rawBody == null || rawBody.isBlank()) {
                body = new JsonObject();
            } else {
                try {
                    JsonElement e = JsonParser.parseString(rawBody);
                    if (!e.isJsonObject()) throw new IllegalStateException();
                    body = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError(400, 4000, "The request body is not a JSON object.", "body");
                }
            }
        }
        return body;
    }

    String str(String key) {
        return str(body(), key);
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject objAt(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    void setCookie(String name, String value, long maxAgeSeconds) {
        String c = name + "=" + value + "; Path=/";
        if (maxAgeSeconds >= 0) c += "; Max-Age=" + maxAgeSeconds;
        exchange.getResponseHeaders().add("Set-Cookie", c);
    }

    /** Link back to this server as the client reached it, e.g. http://host:port/outage. */
    String selfUrl(String pathWithoutSlash) {
        return "http://" + host + "/" + pathWithoutSlash;
    }

    void ok(Object data) {
        send(200, obj("data", data));
    }

    void send(int status, JsonElement json) {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        write(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    void html(int status, String html) {
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        write(status, html.getBytes(StandardCharsets.UTF_8));
    }

    void redirect(String location) {
        exchange.getResponseHeaders().set("Location", location);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        write(302, ("See " + location).getBytes(StandardCharsets.UTF_8));
    }

    void bytes(int status, String contentType, byte[] data) {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        write(status, data);
    }

    private void write(int status, byte[] data) {
        if (answered) return;
        answered = true;
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        try {
            exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        } catch (IOException e) {
            // The client went away; nothing left to answer.
        }
    }

    // JSON building helpers, so answers read like the JSON they produce.

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(json(item));
        return a;
    }

    static JsonArray arr(Object... items) {
        return arr(List.of(items));
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) return arr((Iterable<?>) v);
        return GSON.toJsonTree(v);
    }

    /** A business error, answered as {"errors":[{"message","code","details":{"field","internal_error"}}]}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final List<JsonObject> errors = new ArrayList<>();

        ApiError(int status, int code, String message, String field) {
            super(message);
            this.status = status;
            add(code, message, field);
        }

        ApiError add(int code, String message, String field) {
            errors.add(obj("message", message, "code", code,
                    "details", obj("field", field, "internal_error", message)));
            return this;
        }

        JsonObject body() {
            return obj("errors", arr(errors));
        }

        static ApiError invalid(String field, String message) {
            return new ApiError(400, 4220, message, field);
        }

        static ApiError notFound(String field, String message) {
            return new ApiError(404, 4041, message, field);
        }

        static ApiError unauthorized() {
            return new ApiError(401, 4010, "Your session has ended. Please sign in again.", "session");
        }
    }
}
