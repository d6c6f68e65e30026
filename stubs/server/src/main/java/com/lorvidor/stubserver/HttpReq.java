/*
 * Stand-in IM server: one parsed HTTP request of the app's API (query, form, JSON or multipart
 * body, headers), and the routing path with the leading api/v2/ prefixes and double slashes removed.
 */
package com.lorvidor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses an HttpExchange once, in the constructor. Headers are keyed in lower case and keep only
 * their first value. Query parameters are read next, then the body. Multipart parts with a
 * filename go to files, and other parts go to params. A body that starts with { or [ and parses as
 * JSON is kept in json, and its primitive top-level fields are added to params unless the query
 * already set them. Any other body is read as a form. A value with a malformed percent escape is
 * kept undecoded. p, l and token then read params, falling back to an empty string or the given
 * default.
 */
final class HttpReq {

    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] bytes;
    }

    final String method;
    final String rawPath;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> headers = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    JsonElement json;
    byte[] body;

    HttpReq(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        rawPath = ex.getRequestURI().getRawPath();
        path = normalise(rawPath);
        ex.getRequestHeaders().forEach((k, v) -> {
            if (!v.isEmpty()) headers.put(k.toLowerCase(), v.get(0));
        });
        parseQuery(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        parseBody(headers.getOrDefault("content-type", ""));
    }

    /** "/api/v2//user/showTabs" -> "user/showTabs"; "/group/7/admins/" -> "group/7/admins". */
    static String normalise(String raw) {
        String p = URLDecoder.decode(raw == null ? "" : raw, StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.startsWith("api/v2/")) {
            p = p.substring("api/v2/".length());
            while (p.startsWith("/")) p = p.substring(1);
        }
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            // the app appends query values unescaped, so a stray '%' must not break decoding
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void parseBody(String contentType) {
        if (body.length == 0) return;
        String ct = contentType.toLowerCase();
        if (ct.startsWith("multipart/")) {
            parseMultipart(contentType);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        // The content type may say form while the body is JSON (a client interceptor sets it on
        // every request), so the body decides.
        if (text.startsWith("{") || text.startsWith("[")) {
            try {
                json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive() && !params.containsKey(e.getKey())) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
                return;
            } catch (RuntimeException ignored) {
                // not JSON after all: fall through to form
            }
        }
        parseQuery(new String(body, StandardCharsets.UTF_8).replace("+", "%20"));
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the delimiter
            Part part = new Part();
            part.bytes = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (part.filename != null) {
                files.add(part);
            } else if (part.name != null) {
                params.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                return piece.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    long l(String name, long dflt) {
        try {
            return Long.parseLong(p(name).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The token as the code sends it: tokenId in query, form or JSON, or a tokenId/token header. */
    String token() {
        String t = p("tokenId");
        if (t.isEmpty()) t = headers.getOrDefault("tokenid", headers.getOrDefault("token", ""));
        return t;
    }

    JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }
}
