/*
 * Supplies football match-by-match rows for the table that PlayerStatsBuilder assembles. A single
 * Plugin serves both outfield players and goalkeepers and ignores longStat, so the same columns
 * array and legend are used every time. Match rows and the total row share buildValues and differ
 * only in whether the score cell is filled. Card cells hold text built from a drawable and cached
 * per drawable inside the plugin.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.player;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerStat;
import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerStatMatchItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerStatSectionItem;
import ru.pelrorex.modules.utils.Mapper;
import ru.pelrorex.modules.utils.text.TextUtils;

public class FootballPlayerStatsBuilder extends PlayerStatsBuilder {

    private PlayerStatsBuilder.Plugin plugin = new PlayerStatsBuilder.Plugin() {
        // Caches card text keyed by drawable resource id. Only two drawables are ever passed, so
        // it holds at most two entries. The same CharSequence instance is reused in every row that
        // shows that card.
        private SparseArray<CharSequence> cards = new SparseArray<>(2);

        @Override
        public int getSectionViewType() {
            return PlayerStatSectionItem.VIEW_TYPE;
        }

        @Override
        public int getMatchViewType() {
            return PlayerStatMatchItem.VIEW_TYPE;
        }

        @Override
        public int getSectionColumnsId(boolean longStat) {
            return R.array.football_columns_player_stats;
        }

        @Override
        public CharSequence[] buildMatch(PlayerStat.Match match, boolean longStat) {
            return buildValues(match, match);
        }

        @Override
        public CharSequence[] buildTotal(PlayerStat.Stat stat, boolean longStat) {
            return buildValues(stat, null);
        }

        @Override
        public int getLegendArrayId(boolean longStat) {
            return R.array.football_legend_player_stats;
        }

        // For a positive amount, returns the cached card text, building it with
        // TextUtils.buildCard and the enclosing builder's res on first use. Zero or a negative
        // amount gives an empty string. The count itself is never shown, so 1 and 3 yellow cards
        // produce the same cell.
        private CharSequence formatCard(int amount, int drawableId) {
            if (amount > 0) {
                CharSequence result = cards.get(drawableId);
                if (result == null) {
                    result = TextUtils.buildCard(res, drawableId);
                    cards.put(drawableId, result);
                }
                return result;
            } else {
                return "";
            }
        }

        // Builds six cells in column order: score, yellow card, red card, minutes, goals, goal
        // passes. The score is null when match is null, as in the total row. buildMatch passes the
        // same object twice because a Match also serves as the BaseStat.
        private CharSequence[] buildValues(PlayerStat.BaseStat stat, PlayerStat.Match match) {
            return new CharSequence[] {
                    match != null ? buildScore(match) : null,
                    formatCard(stat.getYellowCards(), R.drawable.ic_yellow_card),
                    formatCard(stat.getRedCards(), R.drawable.ic_red_card),
                    Mapper.toNullIfZero(stat.getMinutes()),
                    Mapper.toNullIfZero(stat.getGoals()),
                    Mapper.toNullIfZero(stat.getGoalPasses())
            };
        }
    };

    @Inject
    public FootballPlayerStatsBuilder(Context context, Resources res, LegendBuilder legendBuilder) {
        super(context, res, legendBuilder);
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
