/*
 * Supplies hockey columns and values for the career table that PlayerCareerBuilder assembles, with
 * separate plugins for skaters and goalkeepers. The player plugin switches between a three-column
 * and a five-column layout according to longStat. The goalkeeper plugin ignores that flag and
 * always uses its own three columns, legend and view types. PlayerCareerBuilder picks one of the
 * two through getPlayerPlugin or getGoalkeeperPlugin, depending on its goalkeeper argument.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.player;

import android.content.res.Resources;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerCareer;
import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerCareerSeasonItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerCareerSectionItem;
import ru.pelrorex.modules.utils.Mapper;

public class HockeyPlayerCareerBuilder extends PlayerCareerBuilder {

    /**
     * Skater plugin. Its short layout reuses the generic columns and legend arrays; only the full
     * layout uses hockey-specific arrays.
     */
    private Plugin playerPlugin = new Plugin() {
        @Override
        public int getSectionViewType() {
            return PlayerCareerSectionItem.VIEW_TYPE_HOCKEY;
        }

        @Override
        public int getSeasonViewType() {
            return PlayerCareerSeasonItem.VIEW_TYPE_HOCKEY;
        }

        @Override
        public int getSectionColumnsId(boolean longStat) {
            return longStat
                    ? R.array.hockey_columns_player_career_full
                    : R.array.columns_player_career_short;
        }

        @Override
        public String[] buildStat(PlayerCareer.PlayersStat stat, boolean longStat) {
            return Mapper.toNullIfZero(longStat ? getFullStat(stat) : getShortStat(stat));
        }

        @Override
        public int getLegendArrayId(boolean longStat) {
            return longStat ? R.array.hockey_legend_player_career_full : R.array.legend_player_career_short;
        }

        private int[] getShortStat(PlayerCareer.PlayersStat stat) {
            return new int[] {
                    stat.getMatches(),
                    stat.getGoals(),
                    stat.getGoalPasses()
            };
        }

        // Five values in header order. getPlusminus sits where the football full layout has its
        // card columns.
        private int[] getFullStat(PlayerCareer.PlayersStat stat) {
            return new int[] {
                    stat.getMatches(),
                    stat.getGoals(),
                    stat.getGoalPasses(),
                    stat.getGoalAndPass(),
                    stat.getPlusminus()
            };
        }
    };

    /**
     * Goalkeeper plugin. Every method returns the same result whatever longStat is.
     */
    private Plugin goalkeeperPlugin = new Plugin() {
        @Override
        public int getSectionViewType() {
            return PlayerCareerSectionItem.VIEW_TYPE_HOCKEY_GOALKEEPER;
        }

        @Override
        public int getSeasonViewType() {
            return PlayerCareerSeasonItem.VIEW_TYPE_HOCKEY_GOALKEEPER;
        }

        @Override
        public int getSectionColumnsId(boolean longStat) {
            return R.array.hockey_columns_player_career_goalkeeper;
        }

        // Builds strings directly rather than an int array because getSavesPercent already returns
        // a String. That value goes unchanged into the middle cell, while the two counts pass
        // through Mapper.toNullIfZero one at a time.
        @Override
        public String[] buildStat(PlayerCareer.PlayersStat stat, boolean longStat) {
            return new String[] {
                    Mapper.toNullIfZero(stat.getMatches()),
                    stat.getSavesPercent(),
                    Mapper.toNullIfZero(stat.getWhitewashMatch())
            };
        }

        @Override
        public int getLegendArrayId(boolean longStat) {
            return R.array.hockey_legend_player_career_goalkeeper;
        }
    };

    @Inject
    public HockeyPlayerCareerBuilder(Resources res, LegendBuilder legendBuilder) {
        super(res, legendBuilder);
    }

    @Override
    protected Plugin getPlayerPlugin() {
        return playerPlugin;
    }

    @Override
    protected Plugin getGoalkeeperPlugin() {
        return goalkeeperPlugin;
    }

}
