/*
 * Stand-in for the club app's own content and stats API server (the host the app's
 * ApplicationConfig.apiBaseUrl names, reached through LocaleHolder.getBaseUrl by every Retrofit
 * service, by PushApi's notifyapi calls and by the cookie store). None of the real hosts can be
 * reached here; this one runs on loopback, keeps a small store loaded from stubs/server/data and
 * answers the app's paths with the JSON field names its DTOs read. Ads, analytics, billing and
 * social sign-in are not served here.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class StubServer {
    interface Route {
        Object handle(Req r) throws Exception;
    }

    private static final Gson GSON = new Gson();

    final Store store;
    StatsApi stats;
    ContentApi content;
    UserApi users;
    final ChatSocket chat;
    /** Session cookie value -> user id. */
    final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    /** Routes whose key ends with "*": matched by prefix, in the order registered. */
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final HttpServer http;

    private StubServer(int port, Path dataDir) throws IOException {
        store = new Store(dataDir);
        ContentApi.register(this);
        UserApi.register(this);
        StatsApi.register(this);
        SitePages.register(this);
        chat = new ChatSocket();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one) over the data files in dataDir. */
    public static StubServer start(int port, String dataDir) throws IOException {
        return new StubServer(port, Paths.get(dataDir));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for ApplicationConfig.apiBaseUrl: scheme, host and port, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        try {
            chat.stop();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void route(String path, Route r) {
        if (path.endsWith("*")) prefixRoutes.put(path.substring(0, path.length() - 1), r);
        else routes.put(path, r);
    }

    /** Starts a session for the user and sets its cookie on the response. */
    void signIn(Req r, JsonObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, J.l(user, "id"));
        r.setCookie("sid", sid);
        r.user = user;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String text;
        if ("/socket".equals(ex.getRequestURI().getPath())) {
            // The chat socket is served on its own port (this server can't upgrade a connection).
            ex.getResponseHeaders().set("Location", chat.url());
            ex.sendResponseHeaders(307, -1);
            ex.close();
            return;
        }
        try {
            Req r = new Req(ex);
            Long uid = sessions.get(r.cookies.getOrDefault("sid", ""));
            r.user = uid == null ? null : store.get("users", uid);
            Route route = routes.get(r.path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if (r.path.startsWith(e.getKey())) {
                        route = e.getValue();
                        r.rest = r.path.substring(e.getKey().length());
                        break;
                    }
                }
            }
            if (route == null) throw new Req.Fail(404, "no such endpoint: " + r.path);
            Object out = route.handle(r);
            if (out instanceof byte[]) {
                ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                ex.sendResponseHeaders(200, ((byte[]) out).length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write((byte[]) out);
                }
                return;
            }
            if (out instanceof String) {
                type = "text/plain; charset=utf-8";
                text = (String) out;
            } else {
                text = out instanceof JsonElement ? out.toString() : GSON.toJson(out);
            }
        } catch (Req.Fail f) {
            status = f.status;
            text = J.o("error", f.getMessage()).toString();
        } catch (Exception e) {
            status = 500;
            text = J.o("error", String.valueOf(e)).toString();
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Usage: StubServer [port (0 = free port)] [data folder, default stubs/server/data] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port, args.length > 1 ? args[1] : "stubs/server/data");
        System.out.println(s.baseUrl());
    }
}
