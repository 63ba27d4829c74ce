// Part of the stand-in for the club app's content and stats API (see StubServer): news, articles,
// blog posts and blogs, the index page (sections, polls, trends, videos), comments, ratings, tag
// search and the app's small config files.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class ContentApi {
    /** Tag types as the app numbers them: team 1, player 2, tournament 4. */
    private static final String[][] TAG_SOURCES = {{"teams", "team", "1"}, {"players", "player", "2"}, {"tournaments", "tournament", "4"}};

    private final Store db;
    private final StubServer server;

    private ContentApi(StubServer server) {
        this.server = server;
        this.db = server.store;
    }

    static void register(StubServer s) {
        ContentApi a = new ContentApi(s);
        s.content = a;
        String p = "/stat/export/iphone/";
        s.route(p + "news.json", r -> a.feedList(r, "news", d -> true, false));
        s.route("/stat/export/iphonetags/news.json", r -> a.feedList(r, "news", d -> true, false));
        s.route(p + "mainnews.json", r -> a.feedList(r, "news", d -> J.b(d, "main"), false));
        s.route(p + "materials.json", r -> a.feedList(r, "material", d -> true, false));
        s.route(p + "category_blog_posts.json", r -> a.feedList(r, "blog_post", d -> true, false));
        s.route(p + "category_blog_popular_posts.json", r -> a.feedList(r, "blog_post", d -> true, true));
        s.route(p + "blog_posts.json", r -> a.feedList(r, "blog_post", d -> a.blog(r).equals(a.db.get("blogs", J.l(d, "blog_id"))), false));
        s.route(p + "lenta.json", a::personalList);
        s.route(p + "tag_lenta_with_filters.json", a::tagFeed);
        s.route(p + "v1/personal_feed.json", a::personalFeed);
        for (String type : new String[]{"news", "material"}) s.route(p + type + "_item.json", r -> a.item(r, type));
        s.route(p + "blog_post.json", r -> a.item(r, "blog_post"));
        s.route(p + "objecttaglist.json", a::details);
        s.route(p + "blog_info.json", r -> a.blogInfo(a.blog(r)));
        s.route(p + "blog_subscribe_info.json", r -> J.o("is_subscribe", r.user != null && J.longs(J.a(r.user, "blogs")).contains(r.l("blog_id"))));
        s.route("/ajax/user/subscribe.html", r -> a.subscribe(r, true));
        s.route("/ajax/user/unsubscribe.html", r -> a.subscribe(r, false));
        s.route(p + "main_page.json", a::indexPage);
        s.route(p + "poll_user_status.json", r -> J.o("user_variant_id", a.userVariant(a.poll(r.l("id")), r.userId())));
        s.route(p + "poll_vote.json", a::votePoll);

        s.route(p + "comment.json", r -> a.comment(a.found(a.db.get("comments", r.l("id")), "comment"), r));
        s.route(p + "status/comments.json", r -> a.comments(r, "status"));
        for (String type : new String[]{"news", "material", "blog_post", "photogallery", "photogallery_photo", "status", "poll"}) {
            s.route(p + type + "_comments.json", r -> a.comments(r, type));
        }
        s.route("/api/comment/mobile/v2/add.json", a::postComment);
        s.route("/rate/plus", r -> a.rate(r, 1));
        s.route("/rate/fuuu", r -> a.rate(r, -1));

        s.route(p + "categories.json", r -> a.db.all("categories"));
        s.route(p + "search_tags.json", r -> a.searchTags(r, r.s("tag_type")));
        s.route(p + "search_teams.json", r -> a.searchTags(r, "team"));
        s.route(p + "search_players.json", r -> a.searchTags(r, "player"));
        s.route(p + "search.json", a::search);
        s.route("/stat/export/mobile/popular_tags.json", a::popularTags);
        s.route(p + "popular_items.json", a::popularTeams);
        s.route("/storage/img/configs/tour_defaultinfo_players.json", r -> a.popular("players"));
        s.route("/storage/img/configs/tour_defaultinfo_teams.json", r -> a.popular("teams"));
        s.route("/storage/img/configs/tour_defaultinfo_tournaments.json", r -> a.popular("tournaments"));
        s.route("/storage/img/configs/personalfeed_zerodata.json", r -> a.popular("personal_feed"));
        s.route("/storage/img/configs/apps_last_version/*", a::versions);
        s.route("/s5o/docs/desktop/apps/data/*", a::ourApps);
        s.route(p + "sendfeedback/", a::feedback);
    }

    <T> T found(T o, String what) {
        if (o == null) throw new Req.Fail(404, "no such " + what);
        return o;
    }

    // ---- tags ----

    /** Everything the app's tag DTOs read, for one tag id (team, player or tournament). */
    JsonObject tag(long tagId, Req r) {
        for (String[] src : TAG_SOURCES) {
            JsonObject o = db.find(src[0], "tag_id", tagId);
            if (o == null) continue;
            String logo = J.has(o, "logo") ? J.s(o, "logo") : J.s(o, "avatar");
            int flag = J.has(o, "flag_id") ? J.i(o, "flag_id") : J.a(o, "flag").size() > 0 ? J.i(J.a(o, "flag").get(0).getAsJsonObject(), "flag_id") : 0;
            return J.o("id", J.l(o, "id"), "tag_id", tagId, "name", J.s(o, "name"), "tag_name", J.s(o, "name"), "logo", logo, "img", logo,
                    "image_url", logo, "sport_id", 208, "sport_name", "Football", "tag_type", Integer.parseInt(src[2]), "type", src[1],
                    "country_id", flag, "team_id", src[1].equals("team") ? J.l(o, "id") : 0, "player_id", src[1].equals("player") ? J.l(o, "id") : 0,
                    "applink", "sports://" + src[1] + "/" + tagId + "?category_id=208", "tag_url", server.baseUrl() + "/tags/" + tagId,
                    "is_favorite", r != null && r.user != null && J.longs(J.a(r.user, "fav_tags")).contains(tagId));
        }
        return null;
    }

    JsonArray tags(JsonArray ids, Req r) {
        JsonArray out = new JsonArray();
        for (long id : J.longs(ids)) {
            JsonObject t = tag(id, r);
            if (t != null) out.add(t);
        }
        return out;
    }

    /** The names a tag is found by: its name and the other names the data gives it (the app's own for the club). */
    static List<String> names(JsonObject o) {
        List<String> out = new ArrayList<>();
        out.add(J.s(o, "name"));
        for (JsonElement n : J.a(o, "other_names")) out.add(n.getAsString());
        return out;
    }

    private static boolean typeMatches(JsonObject tag, List<String> types) {
        return types.isEmpty() || types.contains(J.s(tag, "type")) || types.contains(J.s(tag, "tag_type"));
    }

    private Object searchTags(Req r, String type) {
        String q = r.s("query").toLowerCase(Locale.ROOT);
        long sport = r.l("sport_id");
        List<String> types = new ArrayList<>();
        if (!type.isEmpty()) types.add(type);
        List<JsonObject> out = new ArrayList<>();
        for (String[] src : TAG_SOURCES) {
            for (JsonObject o : db.list(src[0])) {
                JsonObject t = tag(J.l(o, "tag_id"), r);
                String name = names(o).stream().filter(n -> n.toLowerCase(Locale.ROOT).contains(q)).findFirst().orElse(null);
                if (name == null || !typeMatches(t, types) || (sport != 0 && sport != J.l(t, "sport_id"))) continue;
                J.put(t, "name", name);
                J.put(t, "tag_name", name);
                out.add(t);
            }
        }
        return J.arr(J.page(out, 0, r.i("count")));
    }

    private Object search(Req r) {
        JsonArray block = (JsonArray) searchTags(r, "");
        List<String> types = r.strs("tag_types");
        JsonArray items = new JsonArray();
        for (JsonObject t : J.objs(block)) if (typeMatches(t, types)) items.add(t);
        JsonArray out = new JsonArray();
        out.add(J.o("items", items));
        return out;
    }

    private JsonObject popular(String list) {
        return J.o("result", tags(J.a(db.setting("popular"), list), null));
    }

    private Object popularTags(Req r) {
        List<String> types = r.strs("tag_type");
        List<JsonObject> out = new ArrayList<>();
        for (String list : new String[]{"teams", "players", "tournaments"}) {
            for (JsonObject t : J.objs(tags(J.a(db.setting("popular"), list), r))) if (typeMatches(t, types)) out.add(t);
        }
        return J.o("result", J.arr(J.page(out, r.i("offset"), r.i("limit"))));
    }

    /** popular_items.json: the teams, most followed (users' favourites) and most written about (tagged documents) first. */
    private Object popularTeams(Req r) {
        List<JsonObject> teams = new ArrayList<>();
        for (JsonObject o : db.list("teams")) teams.add(tag(J.l(o, "tag_id"), r));
        teams.sort(Comparator.comparingInt((JsonObject t) -> db.where("users", u -> J.longs(J.a(u, "fav_tags")).contains(J.l(t, "tag_id"))).size()
                + db.where("docs", d -> J.longs(J.a(d, "tags")).contains(J.l(t, "tag_id"))).size()).reversed());
        return J.o("teams", teams);
    }

    // ---- feed ----

    private static int docTypeId(String type) {
        return type.equals("news") ? 7 : type.equals("material") ? 3 : type.equals("blog_post") ? 1 : type.equals("status") ? 8 : type.equals("poll") ? 14 : 0;
    }

    private boolean voted(Req r, String target, long id) {
        return !db.where("rates", v -> J.l(v, "user_id") == r.userId() && J.s(v, "target").equals(target) && J.l(v, "object_id") == id).isEmpty();
    }

    private int commentCount(String type, long id) {
        return db.where("comments", c -> J.s(c, "object_type").equals(type) && J.l(c, "object_id") == id).size();
    }

    JsonObject feed(JsonObject d, Req r, boolean full) {
        String type = J.s(d, "type");
        long id = J.l(d, "id");
        JsonObject user = db.get("users", J.l(d, "user_id"));
        JsonObject blog = db.get("blogs", J.l(d, "blog_id"));
        int comments = commentCount(type, id);
        JsonObject o = J.o("id", id, "title", J.s(d, "title"), "name", J.s(d, "title"), "desc", J.s(d, "desc"),
                "content", J.s(d, "content").replace(" src=\"/", " src=\"" + server.baseUrl() + "/"),
                "doc_type_id", docTypeId(type), "class", type, "user_id", J.l(d, "user_id"), "user_name", J.s(user, "nick"), "nick", J.s(user, "nick"),
                "category_id", J.l(d, "category_id"), "posted_time", J.l(d, "posted_time"), "comment_count", comments, "comments_count", comments,
                "authors", J.a(d, "authors"), "source_link_title", J.s(d, "source_link_title"), "source_link_href", J.s(d, "source_link_href"),
                "content_type", "html", "image", J.s(d, "image"), "image_thumb", J.s(d, "image_thumb"), "image_top", J.s(d, "image_top"),
                "link", "/" + type + "/" + id + ".html", "hot", J.b(d, "hot"), "main", J.b(d, "main"),
                "rate_plus", J.l(d, "rate_plus"), "rate_minus", J.l(d, "rate_minus"), "rate_total", J.l(d, "rate_plus") - J.l(d, "rate_minus"),
                "applink", "sports://" + type + "/" + id, "can_vote", r.user != null && !voted(r, rateTarget(type), id));
        if (blog != null) {
            J.put(o, "blog_id", J.l(blog, "id"));
            J.put(o, "post_id", id);
            J.put(o, "blog_name", J.s(blog, "name"));
            J.put(o, "blog_title", J.s(blog, "title"));
            J.put(o, "blog_avatar", J.s(blog, "icon"));
        }
        if (full) {
            JsonArray related = new JsonArray();
            for (long rid : J.longs(J.a(d, "related"))) {
                JsonObject rel = db.get("docs", rid);
                if (rel != null) related.add(feed(rel, r, false));
            }
            o.add("related", related);
            o.add("tags", tags(J.a(d, "tags"), r));
        }
        return o;
    }

    /** A category filters by its id, or by tag when it is a tag category; other ids mean all. */
    private Predicate<JsonObject> inCategory(long categoryId) {
        JsonObject c = db.get("categories", categoryId);
        if (c == null) return d -> true;
        if (J.b(c, "is_tag")) return d -> J.longs(J.a(d, "tags")).contains(categoryId);
        return d -> J.l(d, "category_id") == categoryId;
    }

    private List<JsonObject> newestFirst(List<JsonObject> items) {
        items.sort(Comparator.comparingLong((JsonObject d) -> J.l(d, "posted_time")).reversed());
        return items;
    }

    private JsonObject wrap(List<JsonObject> docs, Req r) {
        JsonArray items = new JsonArray();
        for (JsonObject d : docs) items.add(feed(d, r, false));
        return J.o("items", items);
    }

    private Object feedList(Req r, String type, Predicate<JsonObject> extra, boolean byRate) {
        List<JsonObject> docs = newestFirst(db.where("docs", d -> J.s(d, "type").equals(type) && extra.test(d)));
        docs.removeIf(inCategory(r.l("category_id")).negate());
        if (byRate) docs.sort(Comparator.comparingLong((JsonObject d) -> J.l(d, "rate_plus") - J.l(d, "rate_minus")).reversed());
        return wrap(J.page(docs, r.i("from"), r.i("count")), r);
    }

    /** lenta.json: the signed-in user's feed by favourite tags (and subscribed blogs for "blogs"). */
    private Object personalList(Req r) {
        JsonObject u = r.me();
        String type = r.s("type").equals("materials") ? "material" : r.s("type").equals("blogs") ? "blog_post" : "news";
        List<Long> fav = J.longs(J.a(u, "fav_tags")), blogs = J.longs(J.a(u, "blogs"));
        List<JsonObject> docs = newestFirst(db.where("docs", d -> J.s(d, "type").equals(type)
                && (blogs.contains(J.l(d, "blog_id")) || J.longs(J.a(d, "tags")).stream().anyMatch(fav::contains))));
        return wrap(J.page(docs, r.i("from"), r.i("count")), r);
    }

    private Object tagFeed(Req r) {
        long tag = r.l("tag_id"), before = r.l("from_time");
        List<String> types = new ArrayList<>();
        for (String t : r.strs("available_content_types")) types.add(t.equals("article") ? "material" : t.equals("blog") ? "blog_post" : t);
        boolean mainOnly = r.i("main_only") == 1;
        List<JsonObject> docs = newestFirst(db.where("docs", d -> J.longs(J.a(d, "tags")).contains(tag)
                && (types.isEmpty() || types.contains(J.s(d, "type"))) && (!mainOnly || J.b(d, "main"))
                && (before == 0 || J.l(d, "posted_time") < before)));
        return wrap(J.page(docs, 0, r.i("count")), r);
    }

    /** v1/personal_feed.json: documents and statuses by the user's tags and friends, older than "from". */
    private Object personalFeed(Req r) {
        List<Long> fav = r.user != null ? J.longs(J.a(r.user, "fav_tags")) : J.longs(J.a(db.setting("popular"), "personal_feed"));
        List<Long> friends = r.user != null ? J.longs(J.a(r.user, "friends")) : new ArrayList<>();
        long before = r.l("from");
        List<String> excluded = new ArrayList<>();
        List<String> ids = r.strs("exclude_id"), types = r.strs("exclude_type");
        for (int i = 0; i < ids.size(); i++) excluded.add((i < types.size() ? types.get(i) : "") + ":" + ids.get(i));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : db.list("docs")) items.add(J.o("type", J.s(d, "type"), "doc", d));
        for (JsonObject s : db.list("statuses")) items.add(J.o("type", "status", "doc", s));
        items.removeIf(i -> {
            JsonObject d = J.obj(i, "doc");
            boolean mine = J.longs(J.a(d, "tags")).stream().anyMatch(fav::contains) || (J.s(i, "type").equals("status") && friends.contains(J.l(d, "user_id")));
            return !mine || (before != 0 && J.l(d, "posted_time") >= before) || excluded.contains(J.s(i, "type") + ":" + J.l(d, "id"))
                    || excluded.contains(":" + J.l(d, "id"));
        });
        items.sort(Comparator.comparingLong((JsonObject i) -> J.l(J.obj(i, "doc"), "posted_time")).reversed());
        JsonArray docs = new JsonArray();
        JsonObject last = null;
        for (JsonObject i : J.page(items, 0, r.i("count"))) {
            JsonObject d = J.obj(i, "doc");
            docs.add(J.s(i, "type").equals("status") ? server.users.status(d, r, true) : feed(d, r, false));
            last = J.o("time", J.l(d, "posted_time"), "doc", J.o("id", String.valueOf(J.l(d, "id")), "type", J.s(i, "type")));
        }
        return J.o("state", items.size() > docs.size() ? "more" : "end", "docs", docs, "last", last);
    }

    private Object item(Req r, String type) {
        JsonObject d = db.get("docs", r.l("id"));
        if (d == null || !J.s(d, "type").equals(type)) throw new Req.Fail(404, "no " + type + " " + r.l("id"));
        return feed(d, r, true);
    }

    private Object details(Req r) {
        long id = r.l("id");
        JsonObject d = found(db.get("docs", id), "document");
        List<JsonObject> comments = newestFirst(db.where("comments", c -> J.s(c, "object_type").equals(J.s(d, "type")) && J.l(c, "object_id") == id));
        JsonArray out = new JsonArray();
        for (JsonObject c : J.page(comments, 0, 3)) out.add(comment(c, r));
        JsonObject full = feed(d, r, true);
        return J.o("tags", full.get("tags"), "related", full.get("related"), "comments", out);
    }

    private JsonObject blog(Req r) {
        JsonObject b = r.l("blog_id") != 0 ? db.get("blogs", r.l("blog_id")) : db.find("blogs", "name", r.s("blog_name"));
        return found(b, "blog");
    }

    private Object blogInfo(JsonObject b) {
        JsonObject owner = db.get("users", J.l(b, "user_id"));
        JsonArray authors = new JsonArray();
        authors.add(J.o("user_id", J.l(owner, "id"), "user_name", J.s(owner, "nick")));
        JsonObject o = J.pick(b, "id", "name", "title", "subtitle", "desc", "icon", "category_id", "user_id", "posted_time");
        J.put(o, "user_name", J.s(owner, "nick"));
        J.put(o, "authors", authors);
        J.put(o, "tags", tags(J.a(b, "tags"), null));
        J.put(o, "post_count", db.where("docs", d -> J.l(d, "blog_id") == J.l(b, "id")).size());
        return o;
    }

    private Object subscribe(Req r, boolean on) {
        JsonObject u = r.me();
        JsonElement id = J.el(J.l(found(db.get("blogs", r.l("blog_id")), "blog"), "id"));
        JsonArray blogs = J.a(u, "blogs");
        boolean changed = on ? !blogs.contains(id) : blogs.contains(id);
        if (on && changed) blogs.add(id);
        if (!on) blogs.remove(id);
        u.add("blogs", blogs);
        return StatsApi.ok(changed);
    }

    // ---- index page, polls ----

    private Object indexPage(Req r) {
        long category = r.l("section_id");
        if (r.has("section_name")) {
            JsonObject c = db.find("categories", "link", r.s("section_name"));
            category = c == null ? 0 : J.l(c, "id");
        }
        long cat = category;
        List<JsonObject> sections = db.where("sections", s -> J.l(s, "category_id") == cat);
        if (sections.isEmpty()) sections = db.where("sections", s -> J.l(s, "category_id") == 0);
        sections.sort(Comparator.comparingInt(s -> J.i(s, "order")));
        Predicate<JsonObject> inCat = inCategory(cat);
        JsonArray out = new JsonArray();
        for (JsonObject s : sections) {
            int type = J.i(s, "doc_type_id"), count = J.i(s, "count");
            JsonArray items = new JsonArray();
            if (type == 7 || type == 3 || type == 1) {
                String docType = type == 7 ? "news" : type == 3 ? "material" : "blog_post";
                for (JsonObject d : J.page(newestFirst(db.where("docs", d -> J.s(d, "type").equals(docType) && inCat.test(d))), 0, count)) {
                    items.add(feed(d, r, false));
                }
            } else if (type == 12) {
                long now = System.currentTimeMillis() / 1000;
                Map<Long, JsonArray> byTournament = new java.util.LinkedHashMap<>();
                for (JsonObject m : db.list("matches")) {
                    if (Math.abs(J.l(m, "time") - now) < 36 * 3600) {
                        byTournament.computeIfAbsent(J.l(m, "tournament_id"), k -> new JsonArray()).add(server.stats.dto(m));
                    }
                }
                for (JsonArray group : byTournament.values()) items.add(group);
            } else if (type == 14) {
                for (JsonObject p : db.where("polls", inCat)) items.add(poll(p, r));
            } else if (type == 13) {
                for (JsonObject t : db.where("trends", inCat)) {
                    long tag = J.l(t, "tag");
                    JsonObject known = tag(tag, r);
                    items.add(J.o("id", J.l(t, "id"), "name", J.s(t, "name"), "img", J.s(t, "img"), "place", items.size() + 1,
                            "statuses_count", db.where("statuses", x -> J.longs(J.a(x, "tags")).contains(tag)).size(),
                            "news_count", db.where("docs", x -> J.longs(J.a(x, "tags")).contains(tag)).size(),
                            "applink", known != null ? J.s(known, "applink") : "sports://lenta/" + tag, "doc_type_id", 13));
                }
            } else if (type == 11 || type == 10) {
                for (JsonObject v : J.page(newestFirst(db.where("videos", inCat)), 0, count)) {
                    int comments = commentCount("video", J.l(v, "id"));
                    items.add(J.o("id", J.l(v, "id"), "name", J.s(v, "name"), "link", J.s(v, "link"), "image_thumb", J.s(v, "image_thumb"),
                            "comment_count", comments, "comments_count", comments, "rate_total", J.l(v, "rate_plus") - J.l(v, "rate_minus"),
                            "can_vote", r.user != null ? 1 : 0, "doc_type_id", 11, "posted_time", J.l(v, "posted_time")));
                }
            }
            out.add(J.o("title", J.s(s, "title"), "doc_type_id", type, "button_title", J.s(s, "button_title"), "items", items));
        }
        return out;
    }

    private JsonObject poll(long id) {
        return found(db.get("polls", id), "poll");
    }

    private long userVariant(JsonObject poll, long userId) {
        for (JsonObject v : db.where("poll_votes", v -> J.l(v, "poll_id") == J.l(poll, "id") && J.l(v, "user_id") == userId)) {
            if (userId != 0) return J.l(v, "variant_id");
        }
        return 0;
    }

    private JsonObject poll(JsonObject p, Req r) {
        List<JsonObject> votes = db.where("poll_votes", v -> J.l(v, "poll_id") == J.l(p, "id"));
        long mine = userVariant(p, r.userId());
        JsonArray variants = new JsonArray();
        for (JsonObject v : J.objs(J.a(p, "variants"))) {
            int n = (int) votes.stream().filter(x -> J.l(x, "variant_id") == J.l(v, "id")).count();
            variants.add(J.o("id", J.l(v, "id"), "title", J.s(v, "title"), "votes", n, "votes_percent", votes.isEmpty() ? 0 : 100 * n / votes.size(),
                    "selected", mine == J.l(v, "id"), "tag", tag(J.l(v, "tag"), r), "doc_type_id", 1901));
        }
        return J.o("id", J.l(p, "id"), "title", J.s(p, "title"), "votes", votes.size(), "doc_type_id", 14,
                "comments_count", commentCount("poll", J.l(p, "id")), "variants", variants);
    }

    private Object votePoll(Req r) {
        JsonObject p = poll(r.l("id"));
        String error = r.user == null ? "Unauthorized user" : userVariant(p, r.userId()) != 0 ? "You have already voted" : null;
        boolean known = J.objs(J.a(p, "variants")).stream().anyMatch(v -> J.l(v, "id") == r.l("variant"));
        if (error == null && !known) error = "No such answer";
        if (error != null) return J.o("error", J.o("message", error));
        db.add("poll_votes", J.o("id", null, "poll_id", J.l(p, "id"), "variant_id", r.l("variant"), "user_id", r.userId()));
        return J.o("poll", poll(p, r));
    }

    // ---- comments ----

    JsonObject comment(JsonObject c, Req r) {
        JsonObject u = db.get("users", J.l(c, "user_id"));
        String type = J.s(c, "object_type");
        long objectId = J.l(c, "object_id");
        JsonObject o = J.o("id", J.l(c, "id"), "object_id", objectId, "user_id", J.l(c, "user_id"), "user_name", J.s(u, "nick"),
                "user_avatar", J.s(u, "avatar"), "user_balls", J.i(u, "balls"), "content", J.s(c, "content"), "posted_time", J.l(c, "posted_time"),
                "rate_plus", J.l(c, "rate_plus"), "rate_minus", J.l(c, "rate_minus"), "rate_total", J.l(c, "rate_plus") - J.l(c, "rate_minus"),
                "can_vote", r.user != null && r.userId() != J.l(c, "user_id") && !voted(r, "comment", J.l(c, "id")), "links_enabled", true,
                "parent_comment_opened", false);
        String key = type.equals("material") ? "material_id" : type.equals("blog_post") ? "post_id" : type.equals("status") ? "status_id"
                : type.equals("photogallery_photo") ? "photo_id" : type.equals("photogallery") ? "photogallery_id" : null;
        if (key != null) J.put(o, key, objectId);
        JsonObject parent = db.get("comments", J.l(c, "parent_id"));
        if (parent != null) {
            J.put(o, "parent_info", J.o("id", J.l(parent, "id"), "user_name", J.s(db.get("users", J.l(parent, "user_id")), "nick"),
                    "content", J.s(parent, "content")));
        }
        return o;
    }

    private Object comments(Req r, String type) {
        long id = r.l("id");
        List<JsonObject> all = newestFirst(db.where("comments", c -> J.s(c, "object_type").equals(type) && J.l(c, "object_id") == id));
        String order = r.s("order");
        if (order.equals("old")) all.sort(Comparator.comparingLong(c -> J.l(c, "posted_time")));
        if (order.startsWith("top")) {
            all.sort(Comparator.comparingLong((JsonObject c) -> J.l(c, "rate_plus") - J.l(c, "rate_minus")).reversed());
            all = J.page(all, 0, 10);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : J.page(all, r.i("from"), r.i("count"))) out.add(comment(c, r));
        return J.o("comments", out, "total_count", all.size());
    }

    /** The object type named by a doc class: a DocType id or a name such as "news" or "blog_post". */
    static String typeOfClass(String docClass) {
        String c = docClass.toLowerCase(Locale.ROOT);
        switch (c) {
            case "7": return "news";
            case "3": return "material";
            case "1": return "blog_post";
            case "8": return "status";
            case "14": return "poll";
            case "4": return "photogallery";
            case "5": return "photogallery_photo";
            default:
        }
        return c.contains("news") ? "news" : c.contains("material") || c.contains("article") ? "material" : c.contains("blog") || c.contains("post") ? "blog_post"
                : c.contains("status") ? "status" : c.contains("poll") ? "poll" : c;
    }

    private JsonObject commented(String type, long id) {
        if (type.equals("status")) return db.get("statuses", id);
        if (type.equals("poll")) return db.get("polls", id);
        JsonObject d = db.get("docs", id);
        return d != null && J.s(d, "type").equals(type) ? d : null;
    }

    private Object postComment(Req r) {
        String type = typeOfClass(r.s("doc_class_id")), text = r.s("message").trim();
        long docId = r.l("doc_id"), parentId = r.l("p_comment_id");
        JsonObject parent = db.get("comments", parentId);
        String error = r.user == null ? "Unauthorized user" : commented(type, docId) == null ? "No such document"
                : text.isEmpty() ? "Empty comment" : parentId != 0 && (parent == null || J.l(parent, "object_id") != docId) ? "No such comment to reply to" : null;
        if (error != null) return J.o("success", 0, "error_message", error);
        JsonObject c = db.add("comments", J.o("id", null, "object_type", type, "object_id", docId, "user_id", r.userId(), "content", text,
                "posted_time", System.currentTimeMillis() / 1000, "parent_id", parentId == 0 ? null : parentId,
                "source_type", r.l("source_type"), "rate_plus", 0, "rate_minus", 0));
        return J.o("success", 1, "data", J.o("comment", comment(c, r)));
    }

    // ---- ratings ----

    private static String rateTarget(String type) {
        return type.equals("material") ? "article" : type.equals("blog_post") ? "post" : type;
    }

    private Object rate(Req r, int delta) {
        r.me();
        String target = r.s("type");
        long id = r.l("id");
        JsonObject o = target.equals("comment") ? db.get("comments", id) : target.equals("status") ? db.get("statuses", id) : db.get("docs", id);
        if (o == null || (!target.equals("comment") && !target.equals("status") && !rateTarget(J.s(o, "type")).equals(target))) {
            throw new Req.Fail(404, "nothing to rate: " + target + " " + id);
        }
        if (voted(r, target, id)) {
            return J.o("error", "You have already voted", "rate_after", J.l(o, "rate_plus") - J.l(o, "rate_minus"));
        }
        db.add("rates", J.o("id", null, "user_id", r.userId(), "target", target, "object_id", id, "value", delta));
        J.inc(o, delta > 0 ? "rate_plus" : "rate_minus", 1);
        return J.o("rate_after", J.l(o, "rate_plus") - J.l(o, "rate_minus"));
    }

    // ---- configs ----

    private Object versions(Req r) {
        String appId = r.rest.replace(".ad.json", "");
        JsonArray out = new JsonArray();
        for (JsonObject v : db.where("versions", v -> J.s(v, "app_id").equals(appId))) out.add(J.pick(v, "title", "block", "message", "version", "min_sdk"));
        return out;
    }

    private Object ourApps(Req r) {
        String code = r.rest.replace("/apps.json", "").toLowerCase(Locale.ROOT);
        return J.pick(found(db.find("our_apps", "code", code), "apps list for " + code), "main", "sections");
    }

    private Object feedback(Req r) {
        String message = r.s("message").trim();
        if (message.isEmpty()) throw new Req.Fail(400, "empty message");
        JsonObject f = db.add("feedback", J.o("id", null, "subject", r.s("subject"), "message", message, "files", r.files.size(),
                "user_id", r.userId(), "time", System.currentTimeMillis() / 1000));
        return J.o("id", J.l(f, "id"));
    }
}
