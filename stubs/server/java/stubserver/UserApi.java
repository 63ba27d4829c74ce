// Part of the stand-in for the club app's content and stats API (see StubServer): sign-in and
// sign-up, profile, password restore, geo, favourites, push subscriptions, statuses and friends.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class UserApi {
    private static final int STATUS_PAGE = 24;

    private final Store db;
    private final StubServer server;
    /** Uploaded status images by share id. */
    private final Map<Long, byte[]> images = new HashMap<>();

    private UserApi(StubServer server) {
        this.server = server;
        this.db = server.store;
    }

    static void register(StubServer s) {
        UserApi a = new UserApi(s);
        s.users = a;
        String p = "/stat/export/iphone/";
        s.route("/ajax/user/authorization.html", a::login);
        s.route("/ajax/user/registration.html", a::register);
        s.route("/stat/export/android/user_info.json", a::userInfo);
        s.route("/stat/export/android/v2/restore_password.json", a::restore);
        s.route(p + "get_geo", r -> J.o("country_code", J.s(a.db.setting("geo"), "country_code")));
        s.route(p + "fav_tags.json", a::favorites);
        s.route(p + "fav_tags_operation.json", a::changeFavorites);
        s.route(p + "tournaments_tags.json", a::tournamentTags);
        s.route("/notifyapi/v1/*", a::push);

        s.route(p + "status/list.json", r -> a.statuses(r, 0));
        s.route(p + "status/tag.json", r -> a.statuses(r, r.l("tag_id")));
        s.route(p + "status/one.json", r -> J.o("error", 0, "status", a.status(s.content.found(a.db.get("statuses", r.l("id")), "status"), r, true)));
        s.route(p + "status/save.json", a::saveStatus);
        s.route(p + "status/repost.json", a::repost);
        s.route(p + "status/delete.json", a::deleteStatus);
        s.route(p + "share/add.json", a::shareUrl);
        s.route(p + "share/addimage.json", a::shareImage);
        s.route(p + "share/addimagerules.json", r -> a.db.setting("image_rules"));
        s.route("/storage/img/share/*", r -> s.content.found(a.images.get(Long.parseLong(r.rest.replace(".jpg", ""))), "image"));
        s.route(p + "get_user_friends.json", r -> J.o("ids", J.a(s.content.found(a.db.get("users", r.l("id")), "user"), "friends")));
        s.route(p + "user/add_friend.json", r -> a.friend(r, true));
        s.route(p + "user/del_friend.json", r -> a.friend(r, false));
        s.route("/stub/store/*", r -> a.db.all(r.rest));
    }

    // ---- accounts ----

    private JsonObject byLogin(String login) {
        return db.find("users", "login", login.trim());
    }

    private Object login(Req r) {
        JsonObject u = byLogin(r.s("login"));
        if (u == null || !J.s(u, "password").equals(r.s("password"))) {
            return J.o("result", false, "error", "Wrong login or password");
        }
        server.signIn(r, u);
        return J.o("result", true, "id", J.l(u, "id"), "nick", J.s(u, "nick"), "login", J.s(u, "login"), "avatar_url", J.s(u, "avatar"));
    }

    private Object register(Req r) {
        if (r.has("social")) throw new Req.Fail(501, "social sign-in is not served here");
        String login = r.s("login").trim(), nick = r.s("nick").trim(), password = r.s("password");
        List<JsonObject> errors = new ArrayList<>();
        if (!login.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) errors.add(J.o("field", "login", "message", "Enter a valid e-mail address"));
        else if (byLogin(login) != null) errors.add(J.o("field", "login", "message", "This e-mail is already registered"));
        if (nick.isEmpty()) errors.add(J.o("field", "nick", "message", "Enter a nickname"));
        else if (db.find("users", "nick", nick) != null) errors.add(J.o("field", "nick", "message", "This nickname is taken"));
        if (password.length() < 6) errors.add(J.o("field", "password", "message", "The password is too short"));
        else if (!password.equals(r.s("repasswd"))) errors.add(J.o("field", "repasswd", "message", "The passwords do not match"));
        if (!errors.isEmpty()) return J.o("result", false, "errors", errors);
        JsonObject u = db.add("users", J.o("id", null, "login", login, "password", password, "nick", nick, "avatar", "", "photo", "",
                "sex", "", "balls", 0, "friends", new JsonArray(), "fav_tags", new JsonArray(), "blogs", new JsonArray()));
        server.signIn(r, u);
        return J.o("result", true, "id", J.l(u, "id"), "nick", nick, "login", login, "avatar_url", "");
    }

    private Object userInfo(Req r) {
        if (r.user == null) return J.o("authorized", false);
        JsonObject u = r.user;
        return J.o("authorized", true, "id", J.l(u, "id"), "name", J.s(u, "nick"), "login", J.s(u, "login"),
                "photo", J.o("url", J.s(u, "photo")), "avatar", J.o("url", J.s(u, "avatar")));
    }

    private Object restore(Req r) {
        JsonObject u = byLogin(r.s("login"));
        if (u == null) throw new Req.Fail(404, "login not found");
        db.add("password_restores", J.o("id", null, "user_id", J.l(u, "id"), "login", J.s(u, "login"), "time", System.currentTimeMillis() / 1000));
        return J.o("result", J.o("result", "ok"));
    }

    // ---- favourites and push ----

    private Object favorites(Req r) {
        JsonObject u = r.has("login") ? server.content.found(byLogin(r.s("login")), "user") : r.me();
        JsonArray all = server.content.tags(J.a(u, "fav_tags"), r);
        return J.o("tags", J.arr(J.page(J.objs(all), r.i("from"), r.i("count"))), "total", all.size());
    }

    private Object changeFavorites(Req r) {
        JsonObject u = r.me();
        JsonArray fav = J.a(u, "fav_tags");
        List<String> add = r.strs(r.has("add") ? "add" : r.has("added") ? "added" : "add_tags");
        List<String> remove = r.strs(r.has("remove") ? "remove" : r.has("removed") ? "removed" : "remove_tags");
        for (String t : add) {
            JsonElement id = J.el(Long.parseLong(t));
            if (server.content.tag(Long.parseLong(t), null) == null) return J.o("result", false, "success", false, "error", "No such tag " + t);
            if (!fav.contains(id)) fav.add(id);
        }
        for (String t : remove) fav.remove(J.el(Long.parseLong(t)));
        u.add("fav_tags", fav);
        return J.o("result", true, "success", true, "tags", server.content.tags(fav, r));
    }

    private Object tournamentTags(Req r) {
        JsonArray out = new JsonArray();
        for (long id : r.ls(r.has("ids") ? "ids" : "tournament_ids")) {
            JsonObject t = db.get("tournaments", id);
            if (t != null) out.add(J.o("id", id, "tag_id", J.l(t, "tag_id")));
        }
        return out;
    }

    /** notifyapi/v1/{app}/{secret}/{method}/ (an empty secret leaves no segment): subscriptions kept per push token. */
    private Object push(Req r) {
        String[] parts = r.rest.split("/");
        if (parts.length < 2) throw new Req.Fail(404, "no push method");
        String method = parts[parts.length - 1];
        JsonObject body = r.body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        String token = J.has(body, "token") ? J.s(body, "token") : r.s("token");
        if (token.isEmpty()) throw new Req.Fail(400, "no token");
        JsonObject sub = db.find("push_subscriptions", "token", token);
        if (sub == null) sub = db.add("push_subscriptions", J.o("id", null, "token", token, "app", parts[0], "events", new JsonArray(), "fav_teams", new JsonArray()));
        switch (method) {
            case "get_all_subscribes":
                return J.o("events", J.a(sub, "events"), "fav_teams", J.a(sub, "fav_teams"));
            case "unsubscribe_all":
                sub.add("events", new JsonArray());
                sub.add("fav_teams", new JsonArray());
                break;
            case "subscribe":
            case "unsubscribe":
                for (String key : new String[]{"events", "fav_teams"}) {
                    JsonArray have = J.a(sub, key);
                    for (JsonElement id : J.a(body, key)) {
                        if (method.equals("subscribe") && !have.contains(id)) have.add(id);
                        if (method.equals("unsubscribe")) have.remove(id);
                    }
                    sub.add(key, have);
                }
                break;
            case "gsettings":
                for (String key : new String[]{"types", "language", "locale", "timezone", "sandbox"}) if (body.has(key)) sub.add(key, body.get(key));
                break;
            default:
                throw new Req.Fail(404, "no push method " + method);
        }
        return J.o("status", "ok");
    }

    // ---- statuses ----

    JsonObject status(JsonObject s, Req r, boolean withOriginal) {
        JsonObject u = db.get("users", J.l(s, "user_id"));
        String text = J.s(s, "text");
        long id = J.l(s, "id");
        JsonObject o = J.o("id", id, "text", J.o("full", text, "title", "", "brief", text.length() > 140 ? text.substring(0, 140) : text,
                        "is_truncated", text.length() > 140 ? 1 : 0),
                "state", 1, "state_name", "published", "tags", J.a(s, "tags"), "create_time", J.o("timestamp", J.l(s, "posted_time")),
                "repost_count", db.where("statuses", x -> J.l(x, "original_id") == id).size(),
                "comments_count", db.where("comments", c -> J.s(c, "object_type").equals("status") && J.l(c, "object_id") == id).size(),
                "rate_info", J.o("total", J.l(s, "rate_plus") - J.l(s, "rate_minus")), "link", "/status/" + id + ".html",
                "author", J.o("id", J.l(u, "id"), "name", J.s(u, "nick"), "avatar", J.s(u, "avatar"), "sex", J.s(u, "sex"),
                        "link", "/profile/" + J.l(u, "id"), "balls", J.i(u, "balls")),
                "can_share", r.userId() != J.l(s, "user_id") ? 1 : 0, "share_info", J.has(s, "share") ? J.obj(s, "share") : null);
        JsonObject original = db.get("statuses", J.l(s, "original_id"));
        if (withOriginal && original != null) o.add("original_info", status(original, r, false));
        return o;
    }

    /** Lists newest first ("new", "main", 1, 4), by rating ("top", "popular", 2) or the user's and friends' ("my", 3). */
    private Object statuses(Req r, long tag) {
        String type = r.s("type").toLowerCase(Locale.ROOT);
        List<Long> mine = new ArrayList<>();
        boolean own = type.equals("my") || type.equals("3") || type.equals("friends");
        if (own) {
            mine.add(J.l(r.me(), "id"));
            mine.addAll(J.longs(J.a(r.user, "friends")));
        }
        List<JsonObject> all = db.where("statuses", s -> (tag == 0 || J.longs(J.a(s, "tags")).contains(tag)) && (!own || mine.contains(J.l(s, "user_id"))));
        all.sort(Comparator.comparingLong((JsonObject s) -> J.l(s, "posted_time")).reversed());
        if (type.equals("top") || type.equals("popular") || type.equals("recommended") || type.equals("2")) {
            all.sort(Comparator.comparingLong((JsonObject s) -> J.l(s, "rate_plus") - J.l(s, "rate_minus")).reversed());
        }
        int from = 0;
        for (int i = 0; i < all.size(); i++) if (J.l(all.get(i), "id") == r.l("last_status_id")) from = i + 1;
        JsonArray out = new JsonArray();
        for (JsonObject s : J.page(all, from, STATUS_PAGE)) out.add(status(s, r, true));
        return J.o("statuses", out);
    }

    private static JsonObject statusError(String message) {
        return J.o("error", 1, "message", message);
    }

    /** Tags whose names occur in the text. */
    private JsonArray tagsIn(String text) {
        JsonArray out = new JsonArray();
        String lower = text.toLowerCase(Locale.ROOT);
        for (String c : new String[]{"teams", "players", "tournaments"}) {
            for (JsonObject o : db.list(c)) if (ContentApi.names(o).stream().anyMatch(n -> lower.contains(n.toLowerCase(Locale.ROOT)))) out.add(J.l(o, "tag_id"));
        }
        return out;
    }

    private Object saveStatus(Req r) {
        if (r.user == null) return statusError("Unauthorized user");
        String text = r.s("text").trim();
        JsonObject share = r.l("share_id") == 0 ? null : db.get("shares", r.l("share_id"));
        if (r.l("share_id") != 0 && (share == null || J.l(share, "user_id") != r.userId())) return statusError("No such attachment");
        if (text.isEmpty() && share == null) return statusError("The status is empty");
        JsonObject s = db.add("statuses", J.o("id", null, "user_id", r.userId(), "text", text, "posted_time", System.currentTimeMillis() / 1000,
                "tags", tagsIn(text), "share", share == null ? null : J.pick(share, "id", "title", "description", "type", "url", "applink", "site", "image", "meta"),
                "source_type", r.l("source_type"), "app_type", r.s("app_type"), "rate_plus", 0, "rate_minus", 0));
        return J.o("error", 0, "status", status(s, r, true));
    }

    private Object repost(Req r) {
        if (r.user == null) return statusError("Unauthorized user");
        JsonObject original = db.get("statuses", r.l("id"));
        if (original == null) return statusError("No such status");
        while (J.has(original, "original_id")) original = db.get("statuses", J.l(original, "original_id"));
        long oid = J.l(original, "id");
        if (!db.where("statuses", x -> J.l(x, "original_id") == oid && J.l(x, "user_id") == r.userId()).isEmpty()) return statusError("Already shared");
        JsonObject s = db.add("statuses", J.o("id", null, "user_id", r.userId(), "text", "", "posted_time", System.currentTimeMillis() / 1000,
                "tags", J.a(original, "tags"), "original_id", oid, "source_type", r.l("source_type"), "rate_plus", 0, "rate_minus", 0));
        return J.o("error", 0, "status", status(s, r, true));
    }

    private Object deleteStatus(Req r) {
        if (r.user == null) return statusError("Unauthorized user");
        JsonObject s = db.get("statuses", r.l("id"));
        if (s == null || J.l(s, "user_id") != r.userId()) return statusError("You cannot delete this status");
        db.remove("statuses", s);
        return J.o("error", 0, "message", "");
    }

    private Object shareUrl(Req r) {
        if (r.user == null) return statusError("Unauthorized user");
        String url = r.s("url").trim();
        String host;
        try {
            host = URI.create(url).getHost();
        } catch (IllegalArgumentException e) {
            host = null;
        }
        if (host == null || !url.matches("https?://.*")) return statusError("Not a web address");
        JsonObject share = db.add("shares", J.o("id", null, "user_id", r.userId(), "type", "link", "url", url, "title", host, "description", "",
                "site", host, "applink", ""));
        return J.o("error", 0, "message", "", "share_info", J.pick(share, "id", "title", "description", "type", "url", "applink", "site"));
    }

    private Object shareImage(Req r) throws java.io.IOException {
        if (r.user == null) return statusError("Unauthorized user");
        byte[] data = r.files.isEmpty() ? null : r.files.values().iterator().next();
        BufferedImage img = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        if (img == null) return statusError("Not an image");
        int max = J.i(db.setting("image_rules"), "image_size");
        if (Math.max(img.getWidth(), img.getHeight()) > max) return statusError("The image is larger than " + max + " pixels");
        JsonObject share = db.add("shares", J.o("id", null, "user_id", r.userId(), "type", "image", "title", "", "description", "", "url", ""));
        String url = "/storage/img/share/" + J.l(share, "id") + ".jpg";
        images.put(J.l(share, "id"), data);
        J.put(share, "image", J.o("thumb", url, "full", url));
        J.put(share, "meta", J.o("original_width", img.getWidth(), "original_height", img.getHeight()));
        return J.o("error", 0, "message", "", "share_info", J.pick(share, "id", "title", "description", "type", "url", "image", "meta"));
    }

    private Object friend(Req r, boolean add) {
        JsonObject me = r.me();
        long id = r.l("user_id");
        JsonElement el = J.el(id);
        JsonArray friends = J.a(me, "friends");
        boolean ok = db.get("users", id) != null && id != J.l(me, "id") && friends.contains(el) != add;
        if (ok && add) friends.add(el);
        if (ok && !add) friends.remove(el);
        me.add("friends", friends);
        return StatsApi.ok(ok);
    }
}
