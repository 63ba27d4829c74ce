/*
 * Supplies hockey match-by-match rows for the table that PlayerStatsBuilder assembles, using one
 * Plugin for skaters and goalkeepers alike. longStat picks a three-value or six-value stat layout,
 * plus the matching columns and legend arrays. Each row is a score cell followed by the stat
 * cells, joined with PlayerStatsBuilder.concat. The total row puts null where the score would be.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.player;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerStat;
import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerStatMatchItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerStatSectionItem;
import ru.pelrorex.modules.utils.Mapper;

public class HockeyPlayerStatsBuilder extends PlayerStatsBuilder {

    private PlayerStatsBuilder.Plugin playerPlugin = new PlayerStatsBuilder.Plugin() {
        @Override
        public int getSectionViewType() {
            return PlayerStatSectionItem.VIEW_TYPE_HOCKEY;
        }

        @Override
        public int getMatchViewType() {
            return PlayerStatMatchItem.VIEW_TYPE_HOCKEY;
        }

        @Override
        public int getSectionColumnsId(boolean longStat) {
            return longStat
                    ? R.array.hockey_columns_player_stats_full
                    : R.array.hockey_columns_player_stats_short;
        }

        @Override
        public CharSequence[] buildMatch(PlayerStat.Match match, boolean longStat) {
            // Match rows convert stats through Mapper.toNullIfZero. buildTotal below uses
            // Mapper.toStr instead, so the total row is formatted by a different helper than the
            // match rows.
            return PlayerStatsBuilder.concat(
                    buildScore(match),
                    Mapper.toNullIfZero(longStat ? getFullStat(match) : getShortStat(match))
            );
        }

        @Override
        public CharSequence[] buildTotal(PlayerStat.Stat stat, boolean longStat) {
            // The total row has no score, so null fills the first cell. This keeps the values
            // aligned with the columns.
            return PlayerStatsBuilder.concat(null, Mapper.toStr(longStat ? getFullStat(stat) : getShortStat(stat)));
        }

        // Minutes come last in both layouts, and the column arrays must keep that order.
        private int[] getShortStat(PlayerStat.BaseStat stat) {
            return new int[] {
                    stat.getGoals(),
                    stat.getGoalPasses(),
                    stat.getMinutes()
            };
        }

        // Six values in this order: goals, goal passes, getGoalAndPass, getPlusminus,
        // getShtrafTime, minutes.
        private int[] getFullStat(PlayerStat.BaseStat stat) {
            return new int[]{
                    stat.getGoals(),
                    stat.getGoalPasses(),
                    stat.getGoalAndPass(),
                    stat.getPlusminus(),
                    stat.getShtrafTime(),
                    stat.getMinutes()
            };
        }

        @Override
        public int getLegendArrayId(boolean longStat) {
            return longStat
                    ? R.array.hockey_legend_player_stats_full
                    : R.array.hockey_legend_player_stats_short;
        }
    };

    @Inject
    public HockeyPlayerStatsBuilder(Context context, Resources res, LegendBuilder legendBuilder) {
        super(context, res, legendBuilder);
    }

    @Override
    protected Plugin getPlayerPlugin() {
        return playerPlugin;
    }

    @Override
    protected Plugin getGoalkeeperPlugin() {
        return playerPlugin;
    }

}
