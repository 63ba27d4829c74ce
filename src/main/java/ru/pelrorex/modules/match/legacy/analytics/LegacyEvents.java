/*
 * Holds analytics event names for match actions and maps a numeric tag type to its
 * add-to-favorites event name.
 */
package ru.pelrorex.modules.match.legacy.analytics;

public final class LegacyEvents {
    public static String SUBSCRIBE_TO_MATCH = "match_subscription";
    public static String ADD_MATCH_TO_CALENDAR = "match_add_to_calendar";
    public static String BEST_PLAYER_CHOOSEN = "match_choose_best";
    public static String WORST_PLAYER_CHOOSEN = "match_choose_worst";
    public static String MATCH_VIDEO_WATCHED = "match_video_watch";
    public static String MATCH_VIDEO_LIKE = "match_video_like";
    public static String POST_MESSAGE_TO_CHAT = "match_chat_post";

    public static String getAddFavoriteEvent(int tagType) {
        // Tag types 2, 3 and 4 map to team, tournament and players; for example, 2 yields
        // "team_fav". Any other value returns null, so callers must check the result before
        // logging it.
        switch (tagType) {
            case 3:
                return String.format("%s_fav", "tournament");
            case 2:
                return String.format("%s_fav", "team");
            case 4:
                return String.format("%s_fav", "players");
        }

        return null;
    }
}
