/*
 * Supplies the football column layout and row values for the career table that PlayerCareerBuilder
 * assembles. One anonymous Plugin instance is returned for both outfield players and goalkeepers,
 * so both get identical columns. The longStat flag picks a three-column or six-column layout,
 * together with the matching header and legend arrays.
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

public class FootballPlayerCareerBuilder extends PlayerCareerBuilder {

    /**
     * Holds no state, so this single instance can serve every build call and both kinds of player.
     */
    private PlayerCareerBuilder.Plugin plugin = new PlayerCareerBuilder.Plugin() {
        @Override
        public int getSectionViewType() {
            return PlayerCareerSectionItem.VIEW_TYPE;
        }

        @Override
        public int getSeasonViewType() {
            return PlayerCareerSeasonItem.VIEW_TYPE;
        }

        @Override
        public int getSectionColumnsId(boolean longStat) {
            return longStat
                    ? R.array.football_columns_player_career_full
                    : R.array.columns_player_career_short;
        }

        @Override
        public String[] buildStat(PlayerCareer.PlayersStat stat, boolean longStat) {
            // The int array built here goes through Mapper.toNullIfZero to become the row's
            // strings. Its length must equal the size of the columns array that
            // getSectionColumnsId returns for the same flag: three for the short layout, six for
            // the full one.
            return Mapper.toNullIfZero(longStat ? getFullStat(stat) : getShortStat(stat));
        }

        @Override
        public int getLegendArrayId(boolean longStat) {
            return longStat ? R.array.legend_player_career_full : R.array.legend_player_career_short;
        }

        private int[] getShortStat(PlayerCareer.PlayersStat stat) {
            return new int[] {
                    stat.getMatches(),
                    stat.getGoals(),
                    stat.getGoalPasses()
            };
        }

        // Position matters here, because each entry lines up with one header column of the full
        // columns array. Matches come first and red cards come last.
        private int[] getFullStat(PlayerCareer.PlayersStat stat) {
            return new int[] {
                    stat.getMatches(),
                    stat.getGoals(),
                    stat.getGoalPasses(),
                    stat.getGoalAndPass(),
                    stat.getYellowCards(),
                    stat.getRedCards()
            };
        }
    };

    @Inject
    public FootballPlayerCareerBuilder(Resources res, LegendBuilder legendBuilder) {
        super(res, legendBuilder);
    }

    @Override
    protected Plugin getPlayerPlugin() {
        return plugin;
    }

    @Override
    protected Plugin getGoalkeeperPlugin() {
        return plugin;
    }

}
