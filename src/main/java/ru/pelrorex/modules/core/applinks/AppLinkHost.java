/*
 * Lists the navigation targets an AppLink can point to, each paired with the host string used in
 * deep link URLs. Constant order matters because AppLink parcels a host by its ordinal.
 */
package ru.pelrorex.modules.core.applinks;

import ru.pelrorex.modules.utils.CollectionUtils;

public enum AppLinkHost {
    NEWS("news"),
    ARTICLE("material"),
    BLOG_POST("blog_post"),
    PHOTOGALLERY("photogallery"),
    MAIN_PAGE("main"),
    TAG_FEED("lenta"),
    NEWS_FEED("news_feed"),
    STATUS("status"),
    STATUSES("statuses"),
    STATUSES_MY("statuses_my"),
    STATUSES_TOP("statuses_top"),
    STATUSES_NEW("statuses_new"),
    STATUS_COMMENT("comment_status"),
    PLAYER("player"),
    PLAYER_STAT("player_stat"),
    PLAYER_CAREER("player_career"),
    TEAM("team"),
    TEAM_STAT("team_stat"),
    TEAM_LINEUP("team_team"),
    TEAM_CALENDAR("team_calendar"),
    TOURNAMENT("tournament"),
    TOURNAMENT_STAT("tournament_stat"),
    TOURNAMENT_CALENDAR("tournament_calendar"),
    MATCH("match"),
    COMMENTS_REPLY("comment_reply"),
    MAIN_ACTIVITY("main_activity"),
    TAG_SEARCH_ACTIVITY("tag_seacrh_activity"),
    UNDEFINED("undefined"),
    WC_EXIT_TOUR("wc_exit_tour");

    public final String value;

    AppLinkHost(final String name) {
        value = name;
    }

    /**
     * Picks the constant whose value equals the given host exactly and case-sensitively, with
     * UNDEFINED given as the default when nothing matches; "news" gives NEWS, "News" gives
     * UNDEFINED.
     */
    public static AppLinkHost ofValue(final String name) {
        return CollectionUtils.find(values(), UNDEFINED, c -> c.value.equals(name));
    }
}
