// Stand-in for the app's backends (service, account, version APIs and account web pages): shared HTTP plumbing.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Request wrapper, error type and response writers used by every handler. */
final class Http {
    /** Writes explicit nulls (the fans lists need them) and keeps non-ASCII text as is. */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {
    }

    /** An error answered as {"error":{"code","message","detail"}} with the given HTTP status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String detail;
        final Map<String, String> headers;

        ApiError(int status, String message, String detail) {
            this(status, message, detail, Collections.emptyMap());
        }

        ApiError(int status, String message, String detail, Map<String, String> headers) {
            super(message);
            this.status = status;
            this.detail = detail;
            this.headers = headers;
        }

        JsonObject body() {
            JsonObject error = new JsonObject();
            error.addProperty("code", status);
            error.addProperty("message", getMessage());
            error.addProperty("detail", detail);
            JsonObject body = new JsonObject();
            body.add("error", error);
            return body;
        }
    }

    static ApiError badRequest(String detail) {
        return new ApiError(400, "Bad Request", detail);
    }

    static ApiError unauthorized(String detail) {
        return new ApiError(401, "Unauthorized", detail);
    }

    static ApiError notFound(String detail) {
        return new ApiError(404, "Not Found", detail);
    }

    static ApiError methodNotAllowed(String method) {
        return new ApiError(405, "Method Not Allowed", method + " is not allowed here");
    }

    /** One request: method, decoded path segments after the group prefix, query and body. */
    static final class Req {
        final HttpExchange exchange;
        final String method;
        /** Segments after the prefix; empty segments are kept ("users//fans" has an empty id). */
        final List<String> path;
        final Map<String, String> query;
        private byte[] body;

        Req(HttpExchange exchange, List<String> path) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            this.path = path;
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
        }

        String route() {
            return String.join("/", path);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** Absolute URL of this server as the client addressed it, ending with "/". */
        String origin(String fallback) {
            String host = header("Host");
            return host == null || host.isEmpty() ? fallback : "http://" + host + "/";
        }

        byte[] body() throws IOException {
            if (body == null) {
                body = exchange.getRequestBody().readAllBytes();
            }
            return body;
        }

        Map<String, String> form() throws IOException {
            return parseForm(new String(body(), StandardCharsets.UTF_8));
        }

        JsonObject json() throws IOException {
            String text = new String(body(), StandardCharsets.UTF_8);
            try {
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                // answered below
            }
            throw badRequest("The request body must be a JSON object");
        }

        /** Query value, or null when absent or empty (Retrofit drops nulls; empty means "no filter"). */
        String q(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        Integer qInt(String name) {
            String value = q(name);
            if (value == null) {
                return null;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw badRequest(name + " must be a number: " + value);
            }
        }

        /** Comma-separated list meaning "any of"; null when the parameter is absent. */
        Set<String> qCsv(String name) {
            String value = q(name);
            if (value == null) {
                return null;
            }
            Set<String> out = new LinkedHashSet<>();
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
            return out.isEmpty() ? null : out;
        }

        Set<Integer> qIntCsv(String name, int min, int max) {
            Set<String> values = qCsv(name);
            if (values == null) {
                return null;
            }
            Set<Integer> out = new LinkedHashSet<>();
            for (String value : values) {
                try {
                    int n = Integer.parseInt(value);
                    if (n < min || n > max) {
                        throw badRequest(name + " has an unknown value: " + value);
                    }
                    out.add(n);
                } catch (NumberFormatException e) {
                    throw badRequest(name + " must be numbers separated by commas: " + q(name));
                }
            }
            return out;
        }
    }

    /** Parses "a=1&b=x%20y" (query or form body); the first occurrence of a name wins. */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.putIfAbsent(name, value);
        }
        return out;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw badRequest("Malformed percent-encoding: " + text);
        }
    }

    /** Splits a raw path into decoded segments, keeping empty ones; the leading "/" is dropped. */
    static List<String> segments(String rawPath) {
        List<String> out = new ArrayList<>(Arrays.asList(rawPath.split("/", -1)));
        if (!out.isEmpty() && out.get(0).isEmpty()) {
            out.remove(0);
        }
        out.replaceAll(Http::decode);
        return out;
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body,
                     Map<String, String> headers) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void json(HttpExchange exchange, int status, JsonElement body, Map<String, String> headers)
            throws IOException {
        send(exchange, status, "application/json; charset=UTF-8",
                GSON.toJson(body).getBytes(StandardCharsets.UTF_8), headers);
    }

    static void json(HttpExchange exchange, JsonElement body) throws IOException {
        json(exchange, 200, body, Collections.emptyMap());
    }

    static void html(HttpExchange exchange, int status, String html, Map<String, String> headers)
            throws IOException {
        send(exchange, status, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8), headers);
    }
}
