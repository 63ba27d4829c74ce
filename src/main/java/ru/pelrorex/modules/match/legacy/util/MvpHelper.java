package ru.pelrorex.modules.match.legacy.util;

import android.text.Html;

import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;

/**
 * Picks the best and the worst player of a match from the users' votes.
 */
public class MvpHelper {

    /**
     * The player with the highest rating, more votes breaking a tie; null when nobody has a
     * rating of 1 or more.
     */
    public static MvpPlayer findBest(MvpPlayer[] players) {
        MvpPlayer result = null;
        // players must not be null; an empty array gives null.
        for (MvpPlayer player : players) {
            // Ratings below 1 never qualify. When rating and votes are both equal, the earlier
            // player in the array stays.
            if (player.getRating() >= 1 && (result == null
                    || isAhead(player.getRating(), player.getNumVotes(), result.getRating(), result.getNumVotes()))) {
                result = player;
            }
        }
        return result;
    }

    /**
     * The player with the highest bad rating, more bad votes breaking a tie; null when nobody has
     * a bad rating of 1 or more.
     */
    public static MvpPlayer findWorse(MvpPlayer[] players) {
        MvpPlayer result = null;
        for (MvpPlayer player : players) {
            if (player.getBadRating() >= 1 && (result == null
                    || isAhead(player.getBadRating(), player.getNumBadVotes(), result.getBadRating(), result.getNumBadVotes()))) {
                result = player;
            }
        }
        return result;
    }

    /**
     * Turns the name as the server sends it (it may hold HTML entities and markup) into plain
     * text without surrounding spaces.
     */
    public static void normalize(MvpPlayer player) {
        String name = player.getName();
        if (name != null) {
            // fromHtml decodes entities and drops tags; trim then removes the whitespace left at
            // the ends.
            player.setName(Html.fromHtml(name).toString().trim());
        }
    }

    private static boolean isAhead(int rating, int votes, int otherRating, int otherVotes) {
        // Strictly ahead: a full tie returns false.
        return rating > otherRating || (rating == otherRating && votes > otherVotes);
    }
}
