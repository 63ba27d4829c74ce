/*
 * For each screen, holds two format patterns: a path-style name for Google Analytics and a
 * JSON-style name for AppMetrica. Both are filled from the same positional string arguments.
 */
package ru.pelrorex.modules.match.analytics;

import java.util.Locale;

/**
 * Названия экранов матч-центра, команд, игроков и турниров для GA и AppMetrica.
 */
public enum Screen {

    /**
     * A pattern without %2$s simply ignores a second argument. String.format drops extra arguments
     * but throws MissingFormatArgumentException when one is missing.
     */
    MAIN_FEED("tag/%1$s/feed", "{\"tag\": {\"id\" : \"%1$s\", \"type\" : \"feed\"}}"),
    MATCH_ONLINE("match/%1$s/%2$s", "{\"match\": {\"id\" : \"%1$s\", \"tab\" : \"%2$s\"}}"),
    PICK_MVP("match/%1$s/mvp/%2$s", "{\"match\": {\"id\" : \"%1$s\", \"mvp\" : \"%2$s\"}}"),
    PLAYER("player/%1$s", "{\"player\": {\"id\" : \"%1$s\", \"type\" : \"%2$s\"}}"),
    /**
     * The GA pattern here has no placeholders, so only the AppMetrica name carries the player id.
     * For example, getGaScreenName("12") gives "player/career".
     */
    PLAYER_CAREER("player/career", "{\"player\": {\"id\" : \"%1$s\", \"career\" : \"%2$s\"}}"),
    TEAM_FEED("team/%1$s", "{\"team\": {\"id\" : \"%1$s\", \"type\" : \"%2$s\"}}"),
    TEAM_LINEUP("team/squad", "{\"team\": {\"id\" : \"%1$s\", \"type\" : \"%2$s\"}}"),
    TEAM_LINEUP_SIDEBAR("team/%1$s/squad", "{\"team\": {\"id\" : \"%1$s\", \"type\" : \"squad\"}}"),
    TEAM_MATCHES("team/matches", "{\"team\": {\"id\" : \"%1$s\", \"type\" : \"matches\"}}"),
    /**
     * Both patterns take up to three arguments; getGaScreenName("home") gives "matches/home". The
     * AppMetrica name needs all three arguments, or the call throws.
     */
    TEAM_MATCHES_SIDEBAR("matches/%1$s", "{\"matches\": {\"type\" : \"%1$s\", \"season\" : \"%2$s\", \"tournament\" : \"%3$s\"}}"),
    TEAM_STATS("team/stats", "{\"team\": {\"id\" : \"%1$s\", \"stats\" : {\"season\" : \"%2$s\", \"tournament\" : \"%3$s\"}}}"),
    TEAM_STATS_SIDEBAR("team/%1$s/stats", "{\"team\": {\"id\" : \"%1$s\", \"stats\" : {\"season\" : \"%2$s\", \"tournament\" : \"%3$s\"}}}"),
    TEAM_TABLE("tourn/%1$s/table", "{\"tourn\": {\"id\" : \"%1$s\", \"season\" : \"%2$s\", \"type\" : \"table\"}}"),
    TOURNAMENT_SCREEN("tourn/%1$s", "{\"tourn\": {\"id\" : \"%1$s\", \"type\" : \"%2$s\"}}"),
    ;

    private final String gaPattern;
    private final String appmetricaPattern;

    Screen(String gaPattern, String appmetricaPattern) {
        this.gaPattern = gaPattern;
        this.appmetricaPattern = appmetricaPattern;
    }

    /**
     * Each argument fills the placeholder of its position; Locale.US keeps the name the same on
     * every device locale.
     */
    public String getGaScreenName(String... params) {
        // The cast passes the array as the varargs list itself rather than as a single argument,
        // so each element fills its own placeholder.
        return String.format(Locale.US, gaPattern, (Object[]) params);
    }

    public String getAppmetricaScreenName(String... params) {
        return String.format(Locale.US, appmetricaPattern, (Object[]) params);
    }
}
