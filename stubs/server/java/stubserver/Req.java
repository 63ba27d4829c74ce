// Part of the stand-in for the club app's content and stats API (see StubServer): one request,
// with its query, form and multipart parameters, cookies and signed-in user.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** Ends a request with an HTTP status and a message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final HttpExchange ex;
    final String method;
    final String path;
    /** The part of the path after a prefix route's "*". */
    String rest = "";
    final Map<String, List<String>> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> cookies = new HashMap<>();
    final byte[] body;
    JsonObject user;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        parse(ex.getRequestURI().getRawQuery());
        body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String c : header.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
            }
        }
    }

    private void parse(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.computeIfAbsent(k.replace("[]", ""), x -> new ArrayList<>()).add(v);
        }
    }

    private void multipart(String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(head, "name");
            if (name == null) continue;
            name = name.replace("[]", "");
            if (attr(head, "filename") != null) {
                files.put(name + (files.containsKey(name) ? files.size() : ""), data.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.computeIfAbsent(name, x -> new ArrayList<>())
                        .add(new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    boolean has(String k) {
        return params.containsKey(k) && !params.get(k).get(0).isEmpty();
    }

    /** The first of the given parameters that is present, or "". */
    String s(String... keys) {
        for (String k : keys) if (has(k)) return params.get(k).get(0);
        return "";
    }

    long l(String... keys) {
        String v = s(keys);
        try {
            return v.isEmpty() ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "not a number: " + v);
        }
    }

    int i(String... keys) {
        return (int) l(keys);
    }

    boolean b(String... keys) {
        String v = s(keys);
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    /** All values of k (repeated "k[]" or comma separated) as numbers. */
    List<Long> ls(String k) {
        List<Long> out = new ArrayList<>();
        for (String v : params.getOrDefault(k, new ArrayList<>())) {
            for (String p : v.split(",")) if (!p.trim().isEmpty()) out.add(Long.parseLong(p.trim()));
        }
        return out;
    }

    List<String> strs(String k) {
        List<String> out = new ArrayList<>();
        for (String v : params.getOrDefault(k, new ArrayList<>())) {
            for (String p : v.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out;
    }

    /** The signed-in user, or a 401 failure. */
    JsonObject me() {
        if (user == null) throw new Fail(401, "Unauthorized user");
        return user;
    }

    long userId() {
        return user == null ? 0 : J.l(user, "id");
    }

    void setCookie(String name, String value) {
        ex.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
    }
}
