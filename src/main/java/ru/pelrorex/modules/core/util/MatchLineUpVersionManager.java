/*
 * Chooses the match line-up layout and supplies its sizes. The LineUpVersion enum ties each layout
 * to dimension resource ids for the pitch height and the player item's width and height. The
 * manager receives AppPreferences through injection and returns the chosen version.
 */
package ru.pelrorex.modules.core.util;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.user.AppPreferences;

public class MatchLineUpVersionManager {

    private AppPreferences prefs;

    @Inject
    public MatchLineUpVersionManager(AppPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The result is fixed at PHOTO on every call.
     */
    public MatchLineUpVersionManager.LineUpVersion getLineUpVersion() {
        return LineUpVersion.PHOTO;
    }

    public static enum LineUpVersion {
        /**
         * All three sizes are 0 here, and 0 is not a valid resource id, so they cannot be resolved
         * to dimensions.
         */
        UNDEFINED(0, 0, 0, 0),
        PHOTO(1, R.dimen.football_ground_photo_type_height, R.dimen.player_photo_type_width, R.dimen.player_photo_type_height),
        NUMBER(2, R.dimen.football_ground_number_type_height, R.dimen.player_number_type_width, R.dimen.player_number_type_height);

        /**
         * The size fields hold dimension resource ids, not pixels; callers must resolve them
         * through Resources.
         */
        private int footballGroundHeight;
        private int id;
        private int playerItemWidth;
        private int playerItemHeight;

        private LineUpVersion(int id,
                              int footballGroundHeightResId,
                              int playerItemWidthResId,
                              int playerItemHeightResId) {
            this.id = id;
            this.footballGroundHeight = footballGroundHeightResId;
            this.playerItemWidth = playerItemWidthResId;
            this.playerItemHeight = playerItemHeightResId;
        }

        public int getFootballGroundHeight() {
            return footballGroundHeight;
        }

        public int getPlayerItemWidth() {
            return playerItemWidth;
        }

        public int getPlayerItemHeight() {
            return playerItemHeight;
        }
    }

}
