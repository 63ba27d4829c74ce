// Part of the stand-in for the club app's content and stats API (see StubServer): match centre,
// teams, players, tournaments, match chat and votes. Scores, tables, player and team statistics
// are worked out from the stored matches (line-ups and events), not stored.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class StatsApi {
    private static final String[] SIDES = {"home", "guest"};
    private static final String[] STAT_KEYS = {"matches", "minutes", "goals", "penalty", "goal_passes", "goal_and_pass",
            "yellow_cards", "red_cards", "replaced", "was_replaced", "conceded_goals", "whitewash_match"};

    private final Store db;
    private final StubServer server;

    private StatsApi(StubServer server) {
        this.server = server;
        this.db = server.store;
    }

    static void register(StubServer s) {
        StatsApi a = new StatsApi(s);
        s.stats = a;
        String p = "/stat/export/iphone/";
        s.route(p + "matches.json", a::matches);
        s.route(p + "match_new_online.json", a::matchOnline);
        s.route(p + "match_online.json", a::matchOnline);
        s.route(p + "match_arrange.json", r -> a.arrangement(a.match(r.l("id"))));
        s.route(p + "match_broadcast.json", r -> J.o("messages", a.broadcast(a.match(r.l("id")), false)));
        s.route(p + "v2/match_broadcast_with_poll.json", r -> J.o("messages", a.broadcast(a.match(r.l("id")), true)));
        s.route(p + "match_stat.json", r -> a.matchStat(a.match(r.l("id"))));
        s.route(p + "match_teams_stat.json", r -> a.teamsStat(a.match(r.l("id"))));
        s.route(p + "match_betting.json", a::betting);
        s.route(p + "match_instagram.json", r -> J.arr(J.page(J.objs(J.a(a.match(r.l("id")), "images")), r.i("from"), r.i("count"))));
        s.route(p + "match_video.json", r -> J.o("video", J.a(a.match(r.l("id", "match_id")), "videos")));
        s.route(p + "video_like.json", a::likeVideo);
        s.route(p + "teams_matches.json", a::teamsMatches);
        s.route(p + "user_match_result_get.json", a::resultVotes);
        s.route(p + "user_match_result_send.json", a::voteResult);
        s.route(p + "user_match_mvp_get.json", r -> a.mvpPlayers(a.match(r.l("id"))));
        s.route(p + "is_user_match_mvp.json", a::mvpEnabled);
        s.route(p + "user_match_mvp_send.json", a::voteMvp);
        s.route(p + "match_support_team_set.json", a::supportTeam);
        s.route(p + "iphone_match_poll_result_set.json", a::voteEvent);
        s.route(p + "match_chat.json", a::chat);
        s.route("/stat/export/iphonechat/add", a::addChat);
        s.route(p + "random_fact.json", r -> {
            List<JsonObject> facts = a.db.list("facts");
            Collections.shuffle(facts);
            return J.arr(facts);
        });
        s.route("/storage/img/configs/winline_config.json", r -> a.db.setting("winline"));

        s.route(p + "teamplayers.json", a::teamPlayers);
        s.route(p + "teaminfo_matches.json", a::teamInfo);
        s.route(p + "team_full_calendar_seasons.json", r -> a.seasonsOf(a.teamMatches(r, false)));
        s.route(p + "team_stat_seasons.json", r -> a.seasonsOf(a.teamMatches(r, false)));
        s.route(p + "team_full_calendar.json", r -> a.dtos(a.teamMatches(r, true)));
        s.route(p + "team_stat.json", a::teamStat);
        s.route(p + "stat_table.json", a::table);

        s.route(p + "playerinfo.json", r -> a.playerInfo(a.player(r.l("tag", "player")), false));
        s.route(p + "playerinfo_short.json", r -> a.playerInfo(a.player(r.l("tag", "player")), true));
        s.route(p + "player_stat_seasons.json", r -> a.seasonsOf(a.playedBy(a.player(r.l("tag", "player")), 0, 0)));
        s.route(p + "player_stat.json", a::playerStat);
        s.route(p + "player_career.json", a::playerCareer);

        s.route(p + "tournament_info.json", r -> a.tournamentInfo(a.tournament(r.l("tournament", "tag"))));
        s.route(p + "tournament_calendar.json", a::calendar);
        s.route(p + "tournament_stat.json", a::tournamentStat);
        s.route(p + "tournament_stat_seasons.json", r -> J.a(a.tournament(r.l("tournament", "tag")), "seasons"));
        s.route(p + "tournament_stat_season_disabled_months.json", a::disabledMonths);
        s.route(p + "get_playoff_calendar.json", a::playoff);
        s.route(p + "center_tournaments.json", a::centerTournaments);
        s.route(p + "all_tournaments.json", r -> a.tournaments(r.l("category_id"), false));
        s.route(p + "popular_tournaments.json", r -> a.tournaments(r.l("category_id"), true));
    }

    // ---- lookups ----

    private JsonObject byIdOrTag(String collection, long idOrTag, String what) {
        JsonObject o = db.find(collection, "tag_id", idOrTag);
        if (o == null) o = db.get(collection, idOrTag);
        if (o == null) throw new Req.Fail(404, "no " + what + " " + idOrTag);
        return o;
    }

    JsonObject team(long idOrTag) {
        return byIdOrTag("teams", idOrTag, "team");
    }

    JsonObject player(long idOrTag) {
        return byIdOrTag("players", idOrTag, "player");
    }

    JsonObject tournament(long idOrTag) {
        return byIdOrTag("tournaments", idOrTag, "tournament");
    }

    JsonObject match(long id) {
        JsonObject m = db.get("matches", id);
        if (m == null) throw new Req.Fail(404, "no match " + id);
        return m;
    }

    private List<JsonObject> matchesWhere(Predicate<JsonObject> test) {
        List<JsonObject> out = db.where("matches", test);
        out.sort(Comparator.comparingLong(m -> J.l(m, "time")));
        return out;
    }

    private long season(JsonObject tournament, long seasonId) {
        return seasonId != 0 ? seasonId : J.l(J.a(tournament, "seasons").get(0).getAsJsonObject(), "id");
    }

    private String seasonName(long seasonId) {
        for (JsonObject t : db.list("tournaments")) {
            for (JsonObject s : J.objs(J.a(t, "seasons"))) if (J.l(s, "id") == seasonId) return J.s(s, "name");
        }
        return String.valueOf(seasonId);
    }

    // ---- match state ----

    static boolean finished(JsonObject m) {
        int s = J.i(m, "state_id");
        return s == 5 || s == 9 || s == 15 || s == 16;
    }

    static boolean started(JsonObject m) {
        int s = J.i(m, "state_id");
        return s != 0 && s != 1 && s != 8 && s != 22 && s != 23;
    }

    private int minuteNow(JsonObject m) {
        if (finished(m)) return 90;
        if (!started(m)) return 0;
        return (int) Math.max(1, Math.min(90, (System.currentTimeMillis() / 1000 - J.l(m, "time")) / 60));
    }

    private static String other(String side) {
        return side.equals("home") ? "guest" : "home";
    }

    private static String sideOf(JsonObject m, long teamTag) {
        return J.l(m, "home") == teamTag ? "home" : J.l(m, "guest") == teamTag ? "guest" : null;
    }

    private static List<JsonObject> events(JsonObject m, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : J.objs(J.a(m, "events"))) if (type == null || type.equals(J.s(e, "type"))) out.add(e);
        return out;
    }

    private static List<JsonObject> goals(JsonObject m, String side) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : events(m, "ball")) if (J.l(e, "team") == J.l(m, side)) out.add(e);
        return out;
    }

    static int score(JsonObject m, String side) {
        return goals(m, side).size();
    }

    private static long eventId(JsonObject m, JsonObject e) {
        int i = 0;
        for (JsonElement x : J.a(m, "events")) {
            i++;
            if (x == e) break;
        }
        return J.l(m, "id") * 100 + i;
    }

    /** Which side won ("home", "guest") or null for a draw or an unfinished match; penalties count. */
    private static String winner(JsonObject m) {
        if (!finished(m)) return null;
        int d = score(m, "home") - score(m, "guest");
        if (d == 0) d = J.i(J.obj(m, "penalties"), "home") - J.i(J.obj(m, "penalties"), "guest");
        return d > 0 ? "home" : d < 0 ? "guest" : null;
    }

    /** A player's line in one match, or null when he did not play in it. */
    private JsonObject row(JsonObject m, long tag) {
        for (String side : SIDES) {
            for (JsonObject entry : J.objs(J.a(J.obj(m, "lineups"), side))) {
                if (J.l(entry, "tag_id") != tag) continue;
                int start = J.b(entry, "reserve") ? -1 : 0, end = minuteNow(m);
                for (JsonObject e : events(m, "zamena")) {
                    if (J.l(e, "player") == tag) start = J.i(e, "minute");
                    if (J.l(e, "opponent") == tag) end = J.i(e, "minute");
                }
                if (start < 0 || !started(m)) return null;
                JsonObject r = J.o("tag_id", tag, "side", side, "team", J.l(m, side), "started", start, "finished", end,
                        "minutes", end - start, "replaced", start > 0 ? 1 : 0, "was_replaced", end < minuteNow(m) ? 1 : 0,
                        "x", J.i(entry, "x"), "y", J.i(entry, "y"));
                int goals = 0, penalty = 0, passes = 0, yellow = 0, red = 0;
                for (JsonObject e : events(m, null)) {
                    String type = J.s(e, "type");
                    if (type.equals("ball") && J.l(e, "player") == tag && !J.b(e, "autogoal")) {
                        goals++;
                        if (J.b(e, "penalty")) penalty++;
                    }
                    if (type.equals("ball") && J.longs(J.a(e, "assist")).contains(tag)) passes++;
                    if (type.equals("yellowcard") && J.l(e, "player") == tag) yellow++;
                    if (type.equals("redcard") && J.l(e, "player") == tag) red++;
                }
                int conceded = score(m, other(side));
                J.put(r, "goals", goals);
                J.put(r, "penalty", penalty);
                J.put(r, "goal_passes", passes);
                J.put(r, "goal_and_pass", goals + passes);
                J.put(r, "yellow_cards", yellow);
                J.put(r, "red_cards", red);
                J.put(r, "conceded_goals", conceded);
                J.put(r, "whitewash_match", finished(m) && conceded == 0 ? 1 : 0);
                return r;
            }
        }
        return null;
    }

    private List<JsonObject> rows(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (String side : SIDES) {
            for (JsonObject entry : J.objs(J.a(J.obj(m, "lineups"), side))) {
                JsonObject r = row(m, J.l(entry, "tag_id"));
                if (r != null) out.add(r);
            }
        }
        return out;
    }

    /** Totals per player tag over the matches (only those the player played in count). */
    private Map<Long, JsonObject> totals(List<JsonObject> matches) {
        Map<Long, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject m : matches) {
            for (JsonObject r : rows(m)) {
                JsonObject t = out.computeIfAbsent(J.l(r, "tag_id"), k -> J.o("tag_id", k, "team", J.l(r, "team")));
                J.inc(t, "matches", 1);
                for (String k : STAT_KEYS) if (!k.equals("matches")) J.inc(t, k, J.i(r, k));
            }
        }
        return out;
    }

    // ---- match shapes ----

    private JsonObject command(JsonObject m, String side) {
        JsonObject t = team(J.l(m, side));
        int pen = J.i(J.obj(m, "penalties"), side);
        boolean penWin = finished(m) && score(m, side) == score(m, other(side)) && side.equals(winner(m));
        return J.o("id", J.l(t, "id"), "tag_id", J.l(t, "tag_id"), "name", J.s(t, "name"), "logo", J.s(t, "logo"),
                "score", score(m, side), "penalty_score", pen, "penalty_win", penWin ? 1 : 0, "ot_win", false,
                "series_win", false, "color1", J.s(t, "color1"), "color2", J.s(t, "color2"), "category_id", J.l(t, "sport_id"));
    }

    private static String stateName(JsonObject m) {
        return finished(m) ? "finished" : started(m) ? "live" : "not started";
    }

    JsonObject dto(JsonObject m) {
        JsonObject t = tournament(J.l(m, "tournament_id"));
        boolean played = started(m);
        String status = finished(m) ? "Full time" : J.i(m, "state_id") == 4 ? "2nd half" : J.i(m, "state_id") == 2 ? "1st half" : played ? "Live" : "Not started";
        return J.o("id", J.l(m, "id"), "time", J.l(m, "time"), "state_id", J.i(m, "state_id"), "status_id", J.i(m, "state_id"),
                "state", stateName(m), "status_name", status, "result", played ? score(m, "home") + ":" + score(m, "guest") : "",
                "final_type", J.i(m, "final_type"), "in_calendar", false, "category_id", J.l(t, "category_id"),
                "tournament_id", J.l(t, "id"), "tournament_name", J.s(t, "name"), "season_id", J.l(m, "season_id"),
                "stage_name", J.s(m, "stage_name"), "playoff_type", J.i(t, "playoff_type"), "priority", J.i(t, "show_teaser"),
                "link", "/stat/football/match/" + J.l(m, "id") + ".html", "show_teaser", J.i(t, "show_teaser"), "show_center", 1,
                "attendance", J.i(m, "attendance"), "only_date", false, "stadium", stadium(m),
                "command1", command(m, "home"), "command2", command(m, "guest"));
    }

    private JsonObject stadium(JsonObject m) {
        return J.has(m, "stadium") ? J.obj(m, "stadium") : J.obj(team(J.l(m, "home")), "stadium");
    }

    JsonArray dtos(List<JsonObject> matches) {
        JsonArray out = new JsonArray();
        for (JsonObject m : matches) out.add(dto(m));
        return out;
    }

    private JsonArray flag(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(J.o("flag_id", J.i(o, "flag_id"), "flag_country", J.s(o, "flag_country")));
        return a;
    }

    private JsonObject goalDto(JsonObject m, JsonObject e) {
        JsonObject p = player(J.l(e, "player"));
        JsonArray assists = new JsonArray();
        for (long a : J.longs(J.a(e, "assist"))) {
            JsonObject ap = player(a);
            assists.add(J.o("player_id", J.l(ap, "id"), "tag_id", a, "name", J.s(ap, "name")));
        }
        return J.o("player_id", J.l(p, "id"), "tag_id", J.l(p, "tag_id"), "name", J.s(p, "name"), "minute", J.i(e, "minute"),
                "autogoal", J.b(e, "autogoal"), "penalty", J.b(e, "penalty"), "assist", assists);
    }

    // ---- match endpoints ----

    private Object matches(Req r) {
        List<Long> ids = r.ls("match_id"), teams = r.ls("team_id"), tournaments = r.ls("tournament_id");
        long category = r.l("category_id");
        String date = r.s("date");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        return dtos(matchesWhere(m -> {
            JsonObject t = tournament(J.l(m, "tournament_id"));
            boolean teamOk = teams.isEmpty();
            for (long id : teams) teamOk |= sideOf(m, J.l(team(id), "tag_id")) != null;
            return (ids.isEmpty() || ids.contains(J.l(m, "id"))) && teamOk
                    && (tournaments.isEmpty() || tournaments.contains(J.l(t, "id")) || tournaments.contains(J.l(t, "tag_id")))
                    && (category == 0 || category == J.l(t, "category_id"))
                    && (date.isEmpty() || date.equals(day.format(new Date(J.l(m, "time") * 1000))));
        }));
    }

    private Object matchOnline(Req r) {
        JsonObject m = match(r.l("id"));
        JsonObject o = dto(m), t = tournament(J.l(m, "tournament_id"));
        o.add("tournament", J.o("id", J.l(t, "id"), "tag_id", J.l(t, "tag_id"), "name", J.s(t, "name"),
                "season_id", J.l(m, "season_id"), "logo", J.s(t, "logo")));
        for (String side : SIDES) {
            JsonArray goals = new JsonArray();
            for (JsonObject e : goals(m, side)) goals.add(goalDto(m, e));
            o.getAsJsonObject(side.equals("home") ? "command1" : "command2").add("goals", goals);
        }
        JsonArray tv = new JsonArray();
        for (JsonElement name : J.a(m, "tv")) tv.add(J.o("tv_name", name));
        int firstHalfHome = 0, firstHalfGuest = 0;
        for (JsonObject e : goals(m, "home")) if (J.i(e, "minute") <= 45) firstHalfHome++;
        for (JsonObject e : goals(m, "guest")) if (J.i(e, "minute") <= 45) firstHalfGuest++;
        JsonArray periods = new JsonArray();
        if (started(m)) periods.add(firstHalfHome + ":" + firstHalfGuest);
        if (minuteNow(m) > 45) periods.add((score(m, "home") - firstHalfHome) + ":" + (score(m, "guest") - firstHalfGuest));
        JsonArray sameStage = new JsonArray();
        for (JsonObject x : matchesWhere(x -> x != m && J.l(x, "tournament_id") == J.l(m, "tournament_id")
                && J.s(x, "stage_name").equals(J.s(m, "stage_name")) && sideOf(x, J.l(m, "home")) != null && sideOf(x, J.l(m, "guest")) != null)) {
            sameStage.add(J.o("id", J.l(x, "id"), "first_team_score", String.valueOf(score(x, sideOf(x, J.l(m, "home")))),
                    "second_team_score", String.valueOf(score(x, sideOf(x, J.l(m, "guest")))), "text", J.s(x, "stage_name")));
        }
        boolean lineups = J.a(J.obj(m, "lineups"), "home").size() > 0;
        J.put(o, "tv", tv);
        J.put(o, "goals_by_periods", periods);
        J.put(o, "referee", J.s(m, "referee"));
        J.put(o, "tabs", J.o("stat_tab", started(m), "chat_tab", true, "video_tab", J.a(m, "videos").size() > 0,
                "table_tab", J.i(t, "playoff_type") == 0, "online_tab", true, "arrangement_tab", lineups));
        J.put(o, "stat", started(m) ? 1 : 0);
        J.put(o, "tournament_stat", J.obj(t, "content").has("show_stat_table") && J.b(J.obj(t, "content"), "show_stat_table") ? 1 : 0);
        J.put(o, "is_broadcast_live", started(m) && !finished(m));
        J.put(o, "same_stage", sameStage);
        J.put(o, "messages", J.a(m, "messages"));
        return o;
    }

    private JsonObject arrangement(JsonObject m) {
        JsonObject out = J.o("showArrangement", J.a(J.obj(m, "lineups"), "home").size() > 0);
        for (String side : SIDES) {
            JsonArray players = new JsonArray(), reserve = new JsonArray();
            for (JsonObject entry : J.objs(J.a(J.obj(m, "lineups"), side))) {
                JsonObject p = player(J.l(entry, "tag_id"));
                JsonObject r = row(m, J.l(p, "tag_id"));
                JsonObject a = J.o("tag_id", J.l(p, "tag_id"), "player_id", J.l(p, "id"), "name", J.s(p, "name"),
                        "player_name", J.s(p, "last_name"), "player_number", String.valueOf(J.i(p, "number")), "photo", J.s(p, "avatar"),
                        "replacement", r != null && J.i(r, "replaced") == 1, "card", r == null ? 0 : J.i(r, "yellow_cards"),
                        "red_card", r == null ? 0 : J.i(r, "red_cards"), "goal", r == null ? 0 : J.i(r, "goals"),
                        "position_x", J.i(entry, "x"), "position_y", J.i(entry, "y"));
                (J.b(entry, "reserve") ? reserve : players).add(a);
            }
            J.put(out, side.equals("home") ? "command1" : "command2",
                    J.o("name", J.s(team(J.l(m, side)), "name"), "players", players, "reserve", reserve));
        }
        return out;
    }

    private JsonArray broadcast(JsonObject m, boolean withVotes) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = events(m, null);
        Collections.reverse(all);
        for (JsonObject e : all) {
            long id = eventId(m, e);
            JsonObject p = J.has(e, "player") ? player(J.l(e, "player")) : new JsonObject();
            JsonObject op = J.has(e, "opponent") ? player(J.l(e, "opponent")) : new JsonObject();
            JsonArray assist = new JsonArray();
            for (long a : J.longs(J.a(e, "assist"))) assist.add(J.s(player(a), "name"));
            JsonObject msg = J.o("minute", String.valueOf(J.i(e, "minute")), "desc", J.s(e, "desc"), "type", J.s(e, "type"),
                    "team_id", J.has(e, "team") ? J.l(team(J.l(e, "team")), "id") : 0, "player_name", J.s(p, "name"),
                    "opponent_name", J.s(op, "name"), "assist", assist, "is_auto", J.b(e, "autogoal"), "timestamp", J.l(m, "time") + J.i(e, "minute") * 60L);
            if (withVotes) {
                int good = db.where("event_votes", v -> J.l(v, "event_id") == id && J.b(v, "good")).size();
                J.put(msg, "event_id", id);
                J.put(msg, "alt_name", J.s(p, "last_name"));
                J.put(msg, "opponent_alt_name", J.s(op, "last_name"));
                J.put(msg, "good_vote_count", good);
                J.put(msg, "bad_vote_count", db.where("event_votes", v -> J.l(v, "event_id") == id).size() - good);
            }
            out.add(msg);
        }
        return out;
    }

    private JsonObject matchStat(JsonObject m) {
        JsonObject o = dto(m), t = tournament(J.l(m, "tournament_id"));
        JsonObject category = db.get("categories", J.l(t, "category_id"));
        int home = 0, guest = 0;
        List<JsonObject> all = events(m, "ball");
        all.sort(Comparator.comparingInt(e -> J.i(e, "minute")));
        for (String side : SIDES) {
            JsonArray players = new JsonArray(), goals = new JsonArray();
            StringBuilder scorers = new StringBuilder();
            for (JsonObject entry : J.objs(J.a(J.obj(m, "lineups"), side))) {
                JsonObject p = player(J.l(entry, "tag_id"));
                JsonObject r = row(m, J.l(p, "tag_id"));
                players.add(J.o("name", J.s(p, "name"), "first_name", J.s(p, "first_name"), "last_name", J.s(p, "last_name"),
                        "amplua", J.i(p, "amplua"), "tag_id", J.l(p, "tag_id"), "mins", String.valueOf(r == null ? 0 : J.i(r, "minutes")),
                        "goals", r == null ? 0 : J.i(r, "goals"), "passes", r == null ? 0 : J.i(r, "goal_passes"),
                        "yellow_cards", r == null ? 0 : J.i(r, "yellow_cards"), "red_cards", r == null ? 0 : J.i(r, "red_cards"),
                        "in_reserve", J.b(entry, "reserve"), "is_injured", false, "player_number", J.i(p, "number"),
                        "goal_and_pass", r == null ? 0 : J.i(r, "goal_and_pass"), "flag", flag(p)));
            }
            for (JsonObject e : all) {
                if (J.l(e, "team") == J.l(m, "home")) home++; else guest++;
                if (J.l(e, "team") != J.l(m, side)) continue;
                JsonObject p = player(J.l(e, "player"));
                goals.add(J.o("autogoal", J.b(e, "autogoal"), "penalty", J.b(e, "penalty"), "name", J.s(p, "name"),
                        "tag_id", J.l(p, "tag_id"), "minute", J.i(e, "minute"), "score1", home, "score2", guest));
                scorers.append(scorers.length() > 0 ? ", " : "").append(J.s(p, "last_name")).append(' ').append(J.i(e, "minute")).append('\'');
            }
            JsonObject c = o.getAsJsonObject(side.equals("home") ? "command1" : "command2");
            c.add("players", players);
            c.add("goals", goals);
            J.put(o, side.equals("home") ? "first_team_goals" : "second_team_goals", scorers.toString());
            home = 0;
            guest = 0;
        }
        J.put(o, "category_name", category == null ? "" : J.s(category, "name"));
        J.put(o, "score", J.s(o, "result"));
        J.put(o, "stat", started(m) ? 1 : 0);
        J.put(o, "tournament_stat", J.b(J.obj(t, "content"), "show_stat_table") ? 1 : 0);
        J.put(o, "broadcast", "");
        J.put(o, "rates", "");
        return o;
    }

    private JsonObject teamsStat(JsonObject m) {
        JsonObject out = new JsonObject();
        for (String side : SIDES) {
            JsonObject s = J.obj(J.obj(m, "teams_stat"), side).deepCopy();
            int yellow = 0, red = 0, subs = 0, pens = 0;
            for (JsonObject e : events(m, null)) {
                if (J.l(e, "team") != J.l(m, side)) continue;
                String type = J.s(e, "type");
                if (type.equals("yellowcard")) yellow++;
                if (type.equals("redcard")) red++;
                if (type.equals("zamena")) subs++;
                if (type.equals("ball") && J.b(e, "penalty")) pens++;
            }
            J.put(s, "yellow_cards", yellow);
            J.put(s, "red_cards", red);
            J.put(s, "substitutions", subs);
            J.put(s, "penalties", pens);
            out.add(side.equals("home") ? "first_team_stat" : "second_team_stat", s);
        }
        return out;
    }

    private Object betting(Req r) {
        long bookmaker = r.l("bookmaker_id");
        JsonArray out = new JsonArray();
        for (JsonObject b : J.objs(J.a(match(r.l("match_id")), "betting"))) {
            if (bookmaker == 0 || J.l(J.obj(b, "bookmaker"), "id") == bookmaker) out.add(b);
        }
        return out;
    }

    private Object likeVideo(Req r) {
        long id = r.l("id");
        for (JsonObject m : db.list("matches")) {
            for (JsonObject v : J.objs(J.a(m, "videos"))) {
                if (J.l(v, "id") == id) {
                    J.inc(v, "likes_count", 1);
                    return ok(true);
                }
            }
        }
        return ok(false);
    }

    /** The shape of the app's yes/no results (the flag goes both as "result" and "success"). */
    static JsonObject ok(boolean success) {
        return J.o("result", success, "success", success);
    }

    private Object teamsMatches(Req r) {
        long first = J.l(team(r.l("first_team_id")), "tag_id"), second = J.l(team(r.l("second_team_id")), "tag_id");
        List<JsonObject> all = matchesWhere(m -> finished(m) && sideOf(m, first) != null && sideOf(m, second) != null);
        int firstWins = 0, secondWins = 0, draws = 0;
        for (JsonObject m : all) {
            String w = winner(m);
            if (w == null) draws++;
            else if (J.l(m, w) == first) firstWins++;
            else secondWins++;
        }
        JsonArray items = new JsonArray();
        List<JsonObject> newestFirst = new ArrayList<>(all);
        Collections.reverse(newestFirst);
        for (JsonObject m : J.page(newestFirst, r.i("from"), r.i("count"))) {
            JsonObject t = tournament(J.l(m, "tournament_id"));
            String w = winner(m);
            items.add(J.o("id", J.l(m, "id"), "start", J.l(m, "time"),
                    "tournament", J.o("id", J.l(t, "id"), "tag_id", J.l(t, "tag_id"), "name", J.s(t, "name")),
                    "first_team", side(m, "home"), "second_team", side(m, "guest"),
                    "win", w == null ? "" : w.equals("home") ? "first" : "second"));
        }
        return J.o("first_match", all.isEmpty() ? null : J.o("start", J.l(all.get(0), "time")), "total", all.size(),
                "first_team_wins", firstWins, "second_team_wins", secondWins, "draws", draws, "matches", items);
    }

    private JsonObject side(JsonObject m, String side) {
        JsonObject t = team(J.l(m, side));
        return J.o("id", J.l(t, "id"), "tag_id", J.l(t, "tag_id"), "name", J.s(t, "name"), "goals", score(m, side));
    }

    // ---- votes and chat ----

    private Object resultVotes(Req r) {
        long id = match(r.l("id")).get("id").getAsLong();
        JsonObject out = J.o("home_team", 0, "draw", 0, "guest_team", 0);
        for (JsonObject v : db.where("result_votes", v -> J.l(v, "match_id") == id)) {
            String res = J.s(v, "result");
            J.inc(out, res.equals("first") ? "home_team" : res.equals("second") ? "guest_team" : "draw", 1);
        }
        return out;
    }

    private Object voteResult(Req r) {
        JsonObject m = match(r.l("id"));
        String res = r.s("result");
        if (!res.equals("first") && !res.equals("second") && !res.equals("draw")) throw new Req.Fail(400, "result must be first, second or draw");
        if (finished(m)) return ok(false);
        long uid = r.userId();
        if (uid != 0) db.all("result_votes").remove(db.where("result_votes", v -> J.l(v, "match_id") == J.l(m, "id") && J.l(v, "user_id") == uid).stream().findFirst().orElse(null));
        db.add("result_votes", J.o("id", null, "match_id", J.l(m, "id"), "user_id", uid, "result", res));
        return ok(true);
    }

    private JsonArray mvpPlayers(JsonObject m) {
        long id = J.l(m, "id");
        List<JsonObject> votes = db.where("mvp_votes", v -> J.l(v, "match_id") == id);
        int good = 0, bad = 0;
        for (JsonObject v : votes) if (J.b(v, "bad")) bad++; else good++;
        JsonArray out = new JsonArray();
        for (JsonObject r : rows(m)) {
            JsonObject p = player(J.l(r, "tag_id"));
            int g = 0, b = 0;
            for (JsonObject v : votes) if (J.l(v, "player") == J.l(p, "tag_id")) { if (J.b(v, "bad")) b++; else g++; }
            out.add(J.o("id", J.l(p, "tag_id"), "name", J.s(p, "name"), "amplua", J.i(p, "amplua"), "player_number", J.i(p, "number"),
                    "photo", J.s(p, "avatar"), "team_name", J.s(team(J.l(r, "team")), "name"),
                    "rating", good == 0 ? 0 : 100 * g / good, "bad_rating", bad == 0 ? 0 : 100 * b / bad,
                    "num_votes", g, "num_bad_votes", b, "goals", J.i(r, "goals"), "goal_passes", J.i(r, "goal_passes")));
        }
        return out;
    }

    private Object mvpEnabled(Req r) {
        JsonObject m = match(r.l("id"));
        long uid = r.userId();
        return ok(started(m) && (uid == 0 || db.where("mvp_votes", v -> J.l(v, "match_id") == J.l(m, "id") && J.l(v, "user_id") == uid).size() < 2));
    }

    private Object voteMvp(Req r) {
        JsonObject m = match(r.l("id"));
        long uid = J.l(r.me(), "id"), tag = J.l(player(r.l("player_id")), "tag_id");
        boolean bad = r.b("bad");
        if (!started(m) || row(m, tag) == null) return ok(false);
        if (!db.where("mvp_votes", v -> J.l(v, "match_id") == J.l(m, "id") && J.l(v, "user_id") == uid && J.b(v, "bad") == bad).isEmpty()) return ok(false);
        db.add("mvp_votes", J.o("id", null, "match_id", J.l(m, "id"), "user_id", uid, "player", tag, "bad", bad));
        return ok(true);
    }

    private Object supportTeam(Req r) {
        JsonObject m = match(r.l("match"));
        long tag = J.l(team(r.l("team")), "tag_id");
        if (sideOf(m, tag) == null) return ok(false);
        long uid = r.userId() != 0 ? r.userId() : r.l("user");
        db.all("supports").remove(db.where("supports", v -> J.l(v, "match_id") == J.l(m, "id") && J.l(v, "user_id") == uid).stream().findFirst().orElse(null));
        db.add("supports", J.o("id", null, "match_id", J.l(m, "id"), "user_id", uid, "team_tag_id", tag));
        return ok(true);
    }

    private Object voteEvent(Req r) {
        long eventId = r.l("event_id"), uid = r.userId();
        JsonObject m = match(r.l("id") > 10000 ? r.l("id") : eventId / 100);
        boolean known = false;
        for (JsonObject e : events(m, null)) known |= eventId(m, e) == eventId;
        if (!known || (uid != 0 && !db.where("event_votes", v -> J.l(v, "event_id") == eventId && J.l(v, "user_id") == uid).isEmpty())) {
            return J.o("result", false);
        }
        db.add("event_votes", J.o("id", null, "event_id", eventId, "user_id", uid, "good", r.b("result")));
        return J.o("result", true);
    }

    private JsonObject chatMessage(JsonObject c) {
        JsonObject u = db.get("users", J.l(c, "user_id"));
        return J.o("id", J.l(c, "id"), "match_id", J.l(c, "match_id"), "user_id", J.l(c, "user_id"), "user_name", J.s(u, "nick"),
                "user_avatar", J.s(u, "avatar"), "content", J.s(c, "content"), "posted_time", J.l(c, "posted_time"),
                "timestamp", J.l(c, "posted_time"), "team_tag_id", J.l(c, "team_tag_id"));
    }

    private Object chat(Req r) {
        long id = match(r.l("id")).get("id").getAsLong();
        List<JsonObject> all = db.where("chat", c -> J.l(c, "match_id") == id);
        all.sort(Comparator.comparingLong((JsonObject c) -> J.l(c, "posted_time")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject c : J.page(all, r.i("from"), r.i("count"))) out.add(chatMessage(c));
        return J.o("messages", out);
    }

    private Object addChat(Req r) {
        if (r.user == null) return "Unauthorized user";
        JsonObject m = match(r.l("match_id"));
        String text = r.s("message").trim();
        if (text.isEmpty()) throw new Req.Fail(400, "empty message");
        JsonObject support = db.where("supports", v -> J.l(v, "match_id") == J.l(m, "id") && J.l(v, "user_id") == r.userId())
                .stream().findFirst().orElse(new JsonObject());
        JsonObject message = chatMessage(db.add("chat", J.o("id", null, "match_id", J.l(m, "id"), "user_id", r.userId(), "content", text,
                "posted_time", System.currentTimeMillis() / 1000, "team_tag_id", J.l(support, "team_tag_id"))));
        server.chat.broadcast(J.l(m, "id"), message);
        return message;
    }

    // ---- teams ----

    private Object teamPlayers(Req r) {
        long tag = J.l(team(r.l("tag", "team")), "tag_id");
        int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        JsonArray out = new JsonArray();
        for (JsonObject p : db.where("players", p -> J.l(p, "team_tag_id") == tag)) {
            String birth = J.s(p, "birth_date");
            int age = year - Integer.parseInt(birth.substring(0, 4));
            if (birth.substring(5).compareTo(new SimpleDateFormat("MM-dd").format(new Date())) > 0) age--;
            out.add(J.o("player_id", J.l(p, "id"), "tag_id", J.l(p, "tag_id"), "name", J.s(p, "name"), "amplua", J.i(p, "amplua"),
                    "height", J.s(p, "height"), "weight", J.s(p, "weight"), "age", String.valueOf(age), "photo", J.s(p, "avatar"),
                    "player_number", String.valueOf(J.i(p, "number")), "flags", flag(p)));
        }
        return out;
    }

    private Object teamInfo(Req r) {
        JsonObject t = team(r.l("tag", "team"));
        long tag = J.l(t, "tag_id");
        List<JsonObject> played = matchesWhere(m -> finished(m) && sideOf(m, tag) != null);
        List<JsonObject> next = matchesWhere(m -> !finished(m) && sideOf(m, tag) != null);
        List<JsonObject> recent = new ArrayList<>(played.subList(Math.max(0, played.size() - 3), played.size()));
        recent.addAll(J.page(next, 0, 2));
        JsonObject o = J.pick(t, "id", "tag_id", "name", "name_latin", "flag_id", "flag_country", "city", "stadium", "big_logo", "bg_image", "trainers");
        J.put(o, "sport_id", J.l(t, "sport_id"));
        J.put(o, "matches", dtos(recent));
        return o;
    }

    /** The team's matches, by season (all of that season's name: league and cup), tournament and year when asked (withFilters). */
    private List<JsonObject> teamMatches(Req r, boolean withFilters) {
        long tag = J.l(team(r.l("tag", "team")), "tag_id");
        long season = withFilters ? r.l("season_id") : 0, year = withFilters ? r.l("year") : 0;
        long tournament = r.l("tournament_id") != 0 ? J.l(tournament(r.l("tournament_id")), "id") : 0;
        SimpleDateFormat y = new SimpleDateFormat("yyyy");
        return matchesWhere(m -> sideOf(m, tag) != null && (season == 0 || seasonName(J.l(m, "season_id")).equals(seasonName(season)))
                && (tournament == 0 || J.l(m, "tournament_id") == tournament)
                && (year == 0 || y.format(new Date(J.l(m, "time") * 1000)).equals(String.valueOf(year))));
    }

    /** Seasons (newest first) with their tournaments, as met in the matches; one a name (the first met's id), league and cup together. */
    private JsonArray seasonsOf(List<JsonObject> matches) {
        Map<String, JsonObject> seasons = new LinkedHashMap<>();
        for (JsonObject m : matches) {
            JsonObject s = seasons.computeIfAbsent(seasonName(J.l(m, "season_id")), k -> J.o("id", J.l(m, "season_id"), "name", k, "tournaments", new JsonArray()));
            JsonObject t = tournament(J.l(m, "tournament_id"));
            JsonObject ref = J.o("id", J.l(t, "id"), "tag_id", J.l(t, "tag_id"), "name", J.s(t, "name"));
            if (!J.a(s, "tournaments").contains(ref)) J.a(s, "tournaments").add(ref);
        }
        List<JsonObject> out = new ArrayList<>(seasons.values());
        out.sort(Comparator.comparingLong((JsonObject s) -> J.l(s, "id")).reversed());
        return J.arr(out);
    }

    private Object teamStat(Req r) {
        JsonObject t = team(r.l("tag", "team"));
        long tag = J.l(t, "tag_id");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject m : teamMatches(r, true)) if (started(m)) matches.add(m);
        JsonArray players = new JsonArray(), keepers = new JsonArray();
        JsonObject all = new JsonObject(), gkAll = new JsonObject();
        for (JsonObject s : totals(matches).values()) {
            if (J.l(s, "team") != tag) continue;
            JsonObject p = player(J.l(s, "tag_id"));
            boolean gk = J.i(p, "amplua") == 1;
            JsonObject item = J.o("id", J.l(p, "id"), "tag_id", J.l(p, "tag_id"), "name", J.s(p, "name"), "first_name", J.s(p, "first_name"),
                    "last_name", J.s(p, "last_name"), "number", J.i(p, "number"), "amplua", J.i(p, "amplua"), "logo", J.s(p, "avatar"),
                    "flag", flag(p), "plusminus", 0, "shtraf_time", 0, "saves", 0, "saves_percent", "0",
                    "conceded_goals_avg", String.format(java.util.Locale.US, "%.2f", J.l(s, "conceded_goals") / (double) J.l(s, "matches")));
            for (String k : STAT_KEYS) J.put(item, k, k.equals("minutes") ? (Object) String.valueOf(J.l(s, k)) : (Object) J.l(s, k));
            (gk ? keepers : players).add(item);
            for (String k : STAT_KEYS) J.inc(gk ? gkAll : all, k, J.i(s, k));
        }
        J.put(all, "matches", matches.size());
        J.put(gkAll, "matches", matches.size());
        J.put(all, "minutes", String.valueOf(J.l(all, "minutes")));
        J.put(gkAll, "minutes", String.valueOf(J.l(gkAll, "minutes")));
        return J.o("players", players, "goalkeepers", keepers, "players_all_stat", all, "goalkeepers_all_stat", gkAll,
                "players_table_name", "Players", "goalkeepers_table_name", "Goalkeepers");
    }

    /** stat_table.json: the id is a tournament (id or tag), a season id or a team (id or tag). */
    private Object table(Req r) {
        long id = r.l("id");
        JsonObject t = db.get("tournaments", id) != null || db.find("tournaments", "tag_id", id) != null ? tournament(id) : null;
        long season = 0;
        for (JsonObject x : db.list("tournaments")) {
            for (JsonObject s : J.objs(J.a(x, "seasons"))) if (t == null && J.l(s, "id") == id) { t = x; season = id; }
        }
        if (t == null) {
            long tag = J.l(team(id), "tag_id");
            for (JsonObject m : matchesWhere(m -> sideOf(m, tag) != null)) {
                JsonObject x = tournament(J.l(m, "tournament_id"));
                if (J.i(x, "playoff_type") == 0 && J.l(m, "season_id") == season(x, 0)) t = x;
            }
            if (t == null) throw new Req.Fail(404, "no table for team " + id);
        }
        long s = season(t, season), tid = J.l(t, "id");
        Map<Long, int[]> rows = new LinkedHashMap<>();
        for (JsonObject m : matchesWhere(m -> J.l(m, "tournament_id") == tid && J.l(m, "season_id") == s)) {
            for (String side : SIDES) {
                int[] row = rows.computeIfAbsent(J.l(m, side), k -> new int[7]);
                if (!finished(m)) continue;
                int f = score(m, side), a = score(m, other(side));
                row[0]++;
                row[f > a ? 1 : f == a ? 2 : 3]++;
                row[4] += f;
                row[5] += a;
                row[6] += f > a ? 3 : f == a ? 1 : 0;
            }
        }
        List<Map.Entry<Long, int[]>> sorted = new ArrayList<>(rows.entrySet());
        sorted.sort((x, y) -> x.getValue()[6] != y.getValue()[6] ? y.getValue()[6] - x.getValue()[6]
                : (y.getValue()[4] - y.getValue()[5]) != (x.getValue()[4] - x.getValue()[5]) ? (y.getValue()[4] - y.getValue()[5]) - (x.getValue()[4] - x.getValue()[5])
                : y.getValue()[4] - x.getValue()[4]);
        JsonArray commands = new JsonArray();
        int place = 0;
        for (Map.Entry<Long, int[]> e : sorted) {
            JsonObject team = team(e.getKey());
            int[] v = e.getValue();
            place++;
            commands.add(J.o("id", J.l(team, "id"), "tag_id", J.l(team, "tag_id"), "name", J.s(team, "name"), "logo", J.s(team, "logo"),
                    "flag_id", J.i(team, "flag_id"), "group_name", "", "conference_name", "", "place", place, "conference_place", place,
                    "matches", v[0], "win_bt_total", v[1], "wins", v[1], "drawns", v[2], "lose_bt_total", v[3], "defeats", v[3],
                    "win_ot_total", 0, "lose_ot_total", 0, "goals", v[4], "conceded_goals", v[5], "score", v[6],
                    // zone marker: 1 champions league (the leader), 4 drop-out (the last), 0 none
                    "color", place == 1 ? 1 : place == sorted.size() ? 4 : 0));
        }
        return J.o("id", tid, "name", J.s(t, "name"), "category_id", J.l(t, "category_id"), "season_id", s, "commands", commands);
    }

    // ---- players ----

    private List<JsonObject> playedBy(JsonObject p, long season, long tournament) {
        long tag = J.l(p, "tag_id");
        return matchesWhere(m -> (season == 0 || seasonName(J.l(m, "season_id")).equals(seasonName(season)))
                && (tournament == 0 || J.l(m, "tournament_id") == tournament) && row(m, tag) != null);
    }

    private JsonObject playerInfo(JsonObject p, boolean brief) {
        JsonObject s = totals(playedBy(p, 0, 0)).getOrDefault(J.l(p, "tag_id"), new JsonObject());
        double played = Math.max(1, J.l(s, "matches"));
        JsonObject stat = J.o("matches", J.l(s, "matches"), "goals", J.l(s, "goals"), "goal_passes", J.l(s, "goal_passes"),
                "whitewash_match", J.l(s, "whitewash_match"), "average_conceded_goals", J.l(s, "conceded_goals") / played);
        JsonObject team = team(J.l(p, "team_tag_id"));
        JsonObject o = J.o("id", J.l(p, "id"), "sport_id", 208, "name", J.s(p, "name"), "amplua", J.i(p, "amplua"),
                "avatar", J.s(p, "avatar"), "birth_date", J.s(p, "birth_date"), "height", J.s(p, "height"), "weight", J.s(p, "weight"), "stat", stat);
        if (brief) return o;
        for (String k : new String[]{"goal_and_pass", "yellow_cards", "conceded_goals"}) J.put(stat, k, J.l(s, k));
        J.put(stat, "average_goals", J.l(s, "goals") / played);
        JsonObject club = J.o("tag_id", J.l(team, "tag_id"), "tag_url", "/tags/" + J.l(team, "tag_id"), "name", J.s(team, "name"),
                "name_latin", J.s(team, "name_latin"), "amplua", String.valueOf(J.i(p, "amplua")), "amplua_id", J.i(p, "amplua"),
                "logo", J.s(team, "logo"), "big_logo", J.s(team, "big_logo"));
        JsonArray types = new JsonArray();
        for (JsonObject m : playedBy(p, 0, 0)) {
            JsonElement type = tournament(J.l(m, "tournament_id")).get("type_id");
            if (!types.contains(type)) types.add(type);
        }
        JsonArray flagIds = new JsonArray();
        flagIds.add(J.i(p, "flag_id"));
        J.put(o, "tag_id", J.l(p, "tag_id"));
        J.put(o, "timestamp", System.currentTimeMillis() / 1000);
        J.put(o, "player_name", J.s(p, "name"));
        J.put(o, "name_latin", J.s(p, "name_latin"));
        J.put(o, "surname", J.s(p, "last_name"));
        J.put(o, "surname_latin", J.s(p, "last_name"));
        J.put(o, "thumb", J.s(p, "avatar"));
        J.put(o, "flag", flag(p));
        J.put(o, "flag_id", flagIds);
        J.put(o, "birth_country", J.s(p, "birth_country"));
        J.put(o, "position", J.i(p, "amplua"));
        J.put(o, "teams", J.o("club", J.arr(Collections.singletonList(club)), "national", new JsonArray()));
        J.put(o, "club_team", club);
        J.put(o, "tournament_types", types);
        return o;
    }

    private Object playerStat(Req r) {
        JsonObject p = player(r.l("tag", "player"));
        long tournament = r.l("tournament_id") == 0 ? 0 : J.l(tournament(r.l("tournament_id")), "id");
        JsonArray rows = new JsonArray();
        JsonObject all = new JsonObject();
        for (JsonObject m : playedBy(p, r.l("season_id"), tournament)) {
            JsonObject row = row(m, J.l(p, "tag_id"));
            JsonObject t = tournament(J.l(m, "tournament_id")), home = team(J.l(m, "home")), guest = team(J.l(m, "guest"));
            JsonObject line = J.o("id", J.l(m, "id"), "date", J.l(m, "time"), "first_team_name", J.s(home, "name"), "first_team_id", J.l(home, "id"),
                    "first_team_flag_id", J.i(home, "flag_id"), "first_team_flag_country", J.s(home, "flag_country"), "first_team_goal", score(m, "home"),
                    "second_team_name", J.s(guest, "name"), "second_team_id", J.l(guest, "id"), "second_team_flag_id", J.i(guest, "flag_id"),
                    "second_team_flag_country", J.s(guest, "flag_country"), "second_team_goal", score(m, "guest"),
                    "player_team_id", J.l(team(J.l(row, "team")), "id"), "base_url", "/stat/football/match/" + J.l(m, "id") + ".html",
                    "tournament_tag_id", J.l(t, "tag_id"), "tournament_name", J.s(t, "name"),
                    "minute_started", J.i(row, "started"), "minute_finished", J.i(row, "finished"), "seconds", 0, "plusminus", 0, "shtraf_time", 0);
            for (String k : STAT_KEYS) {
                J.put(line, k, J.l(row, k));
                J.inc(all, k, J.i(row, k));
            }
            rows.add(line);
        }
        J.put(all, "matches", rows.size());
        return J.o("matches", rows, "all_stat", all);
    }

    private Object playerCareer(Req r) {
        JsonObject p = player(r.l("tag", "player"));
        int type = r.i("type");
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject m : playedBy(p, 0, 0)) {
            if (type != 0 && J.i(tournament(J.l(m, "tournament_id")), "type_id") != type) continue;
            groups.computeIfAbsent(J.l(m, "season_id") + "/" + J.l(m, "tournament_id"), k -> new ArrayList<>()).add(m);
        }
        JsonArray seasons = new JsonArray();
        JsonObject all = new JsonObject();
        List<String> keys = new ArrayList<>(groups.keySet());
        Collections.reverse(keys);
        for (String key : keys) {
            JsonObject first = groups.get(key).get(0);
            JsonObject t = tournament(J.l(first, "tournament_id"));
            JsonObject s = totals(groups.get(key)).get(J.l(p, "tag_id"));
            JsonObject team = team(J.l(s, "team"));
            JsonObject line = J.o("id", J.l(first, "season_id"), "name", seasonName(J.l(first, "season_id")), "tournament_tag_id", J.l(t, "tag_id"),
                    "tournament_name", J.s(t, "name"), "team_tag_id", J.l(team, "tag_id"), "team_name", J.s(team, "name"),
                    "flag_id", J.i(team, "flag_id"), "flag_country", J.s(team, "flag_country"), "team_logo", J.s(team, "logo"),
                    "plusminus", 0, "shtraf_time", 0, "saves_percent", "0");
            for (String k : STAT_KEYS) {
                J.put(line, k, J.l(s, k));
                J.inc(all, k, J.i(s, k));
            }
            seasons.add(line);
        }
        J.put(all, "saves_percent", "0");
        return J.o("seasons", seasons, "players_all_stat", all);
    }

    // ---- tournaments ----

    private JsonObject tournamentInfo(JsonObject t) {
        return J.pick(t, "id", "name", "tag_id", "sport_id", "name_latin", "logo", "site", "bg_image", "last_winner", "flag", "content");
    }

    private List<JsonObject> tournamentMatches(Req r) {
        JsonObject t = tournament(r.l("tag", "tournament"));
        long s = season(t, r.l("season_id")), tid = J.l(t, "id");
        return matchesWhere(m -> J.l(m, "tournament_id") == tid && J.l(m, "season_id") == s);
    }

    private static int month(JsonObject m) {
        return Integer.parseInt(new SimpleDateFormat("M").format(new Date(J.l(m, "time") * 1000)));
    }

    private Object calendar(Req r) {
        int month = r.i("month");
        Map<String, JsonArray> stages = new LinkedHashMap<>();
        for (JsonObject m : tournamentMatches(r)) {
            if (month == 0 || month(m) == month) stages.computeIfAbsent(J.s(m, "stage_name"), k -> new JsonArray()).add(dto(m));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : stages.entrySet()) out.add(J.o("stage_name", e.getKey(), "matches", e.getValue()));
        return out;
    }

    private Object disabledMonths(Req r) {
        List<Integer> used = new ArrayList<>(), disabled = new ArrayList<>();
        for (JsonObject m : tournamentMatches(r)) used.add(month(m));
        for (int i = 1; i <= 12; i++) if (!used.contains(i)) disabled.add(i);
        return J.o("disabled_months", disabled);
    }

    private JsonObject statPlayer(JsonObject p) {
        return J.o("avatar", J.s(p, "avatar"), "team_name", J.s(team(J.l(p, "team_tag_id")), "name"), "id", J.l(p, "id"),
                "tag_id", J.l(p, "tag_id"), "name", J.s(p, "name"), "number", String.valueOf(J.i(p, "number")), "flag", flag(p));
    }

    private Object tournamentStat(Req r) {
        List<JsonObject> all = new ArrayList<>(totals(tournamentMatches(r)).values());
        JsonObject out = new JsonObject();
        String[][] lists = {{"bombardier", "goals"}, {"goal_passes", "goal_passes"}, {"violation", "yellow_cards"}, {"time", "minutes"}, {"whitewash", "whitewash_match"}};
        for (String[] list : lists) {
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject s : all) {
                boolean gk = J.i(player(J.l(s, "tag_id")), "amplua") == 1;
                if (list[0].equals("whitewash") ? gk : J.l(s, list[1]) + (list[0].equals("violation") ? J.l(s, "red_cards") : 0) > 0) ranked.add(s);
            }
            ranked.sort(Comparator.comparingLong((JsonObject s) -> J.l(s, list[1])).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject s : ranked) {
                JsonObject item = J.o("place", items.size() + 1, "player", statPlayer(player(J.l(s, "tag_id"))), "matches", J.l(s, "matches"),
                        "goals", J.l(s, "goals"), "penalty_count", J.l(s, "penalty"), "goal_passes", J.l(s, "goal_passes"),
                        "goal_and_pass", J.l(s, "goal_and_pass"), "yellow_cards", J.l(s, "yellow_cards"), "red_cards", J.l(s, "red_cards"),
                        "shtraf_time", 0, "avg_shtraf_time", "0", "minutes_played", String.valueOf(J.l(s, "minutes")),
                        "avg_minutes_played", String.valueOf(J.l(s, "minutes") / Math.max(1, J.l(s, "matches"))), "whitewash_match", J.l(s, "whitewash_match"));
                items.add(item);
            }
            out.add(list[0], items);
        }
        out.add("utility", new JsonArray());
        out.add("save", new JsonArray());
        return out;
    }

    private Object playoff(Req r) {
        JsonObject t = tournament(r.l("tournament") != 0 ? r.l("tournament") : r.l("tag"));
        Map<Integer, Map<String, List<JsonObject>>> stages = new LinkedHashMap<>();
        long s = season(t, r.l("season_id")), tid = J.l(t, "id");
        for (JsonObject m : matchesWhere(m -> J.l(m, "tournament_id") == tid && J.l(m, "season_id") == s && J.i(m, "final_type") > 0)) {
            long a = Math.min(J.l(m, "home"), J.l(m, "guest")), b = Math.max(J.l(m, "home"), J.l(m, "guest"));
            stages.computeIfAbsent(J.i(m, "final_type"), k -> new LinkedHashMap<>()).computeIfAbsent(a + "-" + b, k -> new ArrayList<>()).add(m);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Map<String, List<JsonObject>>> stage : stages.entrySet()) {
            JsonArray series = new JsonArray();
            for (List<JsonObject> games : stage.getValue().values()) {
                long first = J.l(games.get(0), "home"), second = J.l(games.get(0), "guest");
                int wins1 = 0, wins2 = 0;
                JsonArray matches = new JsonArray();
                for (JsonObject m : games) {
                    String w = winner(m);
                    if (w != null && J.l(m, w) == first) wins1++;
                    if (w != null && J.l(m, w) == second) wins2++;
                    matches.add(J.o("id", J.l(m, "id"), "time", J.l(m, "time"), "status_id", J.i(m, "state_id"), "extra_time", false,
                            "command1", J.o("score", score(m, "home"), "penalty", J.i(J.obj(m, "penalties"), "home"), "tag_id", J.l(m, "home")),
                            "command2", J.o("score", score(m, "guest"), "penalty", J.i(J.obj(m, "penalties"), "guest"), "tag_id", J.l(m, "guest"))));
                }
                JsonObject t1 = team(first), t2 = team(second);
                series.add(J.o("command1", J.o("name", J.s(t1, "name"), "logo", J.s(t1, "logo"), "tag_id", first, "score_series", wins1),
                        "command2", J.o("name", J.s(t2, "name"), "logo", J.s(t2, "logo"), "tag_id", second, "score_series", wins2),
                        "playoff_position", series.size() + 1, "matches", matches));
            }
            out.add(J.o("final_type", stage.getKey(), "final_type_name", J.s(J.obj(t, "final_types"), String.valueOf(stage.getKey())), "series", series));
        }
        return out;
    }

    private JsonObject tournamentRef(JsonObject t) {
        JsonObject o = J.pick(t, "id", "tag_id", "name", "name_latin", "logo", "category_id", "type_id", "playoff_type", "show_teaser", "flag");
        o.add("flags", J.a(t, "flag"));
        return o;
    }

    private Object centerTournaments(Req r) {
        long category = r.l("category_id");
        String date = r.s("date");
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy");
        JsonArray out = new JsonArray();
        for (JsonObject t : db.list("tournaments")) {
            if (category != 0 && category != J.l(t, "category_id")) continue;
            boolean any = !matchesWhere(m -> J.l(m, "tournament_id") == J.l(t, "id")
                    && (date.isEmpty() || date.equals(day.format(new Date(J.l(m, "time") * 1000))))).isEmpty();
            if (any) out.add(tournamentRef(t));
        }
        return J.o("tournaments", out);
    }

    private Object tournaments(long category, boolean popularOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject t : db.list("tournaments")) {
            if ((category == 0 || category == J.l(t, "category_id")) && (!popularOnly || J.b(t, "popular"))) out.add(tournamentRef(t));
        }
        return out;
    }
}
