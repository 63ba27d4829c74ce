/*
 * Builds analytics screen names: add-to-favorites screens chosen by numeric tag type, and screens
 * whose name is a format pattern filled with an id.
 */
package ru.pelrorex.modules.match.legacy.analytics;

public class LegacyScreens {
    public enum TagScreenType {
        TEAM,
        PLAYER,
        TOURNAMENT
    }

    public static String getAddFavoriteScreen(int tagType) {
        // Uses the same tag type codes as the event helper: 3 gives "favourites/add/tourn".
        // Unknown types return null.
        switch (tagType) {
            case 3:
                return String.format("favourites/add/%s", "tourn");
            case 2:
                return String.format("favourites/add/%s", "team");
            case 4:
                return String.format("favourites/add/%s", "player");
        }

        return null;
    }

    /**
     * str must be a format pattern with a slot that accepts a long; for example, "match/%d" with
     * id 7 gives "match/7".
     */
    public static String withId(String str, long id) {
        return String.format(str, id);
    }
}
