/*
 * Supplies six TournamentStatsBuilder.Plugin instances for hockey tournament tables: SCORER,
 * UTILITY, VIOLATION, TIME, WHITEWASH and SAVE. Each follows the same pattern. It reads one array
 * from TournamentStat and returns an empty list when emptyOrNull reports it empty or null.
 * Otherwise it maps every entry to a HockeyTournamentStatPlayerItem whose row view type matches
 * the plugin, with the player fields filled by initItem. The plugins differ only in header view
 * type, caption and legend resources, and the cells written for each row. Header view types come
 * from HockeyTournamentStatsHeaderItem and row view types from HockeyTournamentStatPlayerItem,
 * with the same constant names paired within each plugin.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.tournament;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.match.legacy.ui.items.PlayerItemBase;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.HockeyTournamentStatPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.HockeyTournamentStatsHeaderItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.Mapper;

public final class HockeyStatsPlugins extends StatsPluginsBase {

	public static TournamentStatsBuilder.Plugin SCORER = new TournamentStatsBuilder.Plugin() {

		@Override
		public int getHeaderViewType() {
			// Pairs with HockeyTournamentStatPlayerItem.VIEW_TYPE_SCORER, which buildPlayers below
			// uses for its rows.
			return HockeyTournamentStatsHeaderItem.VIEW_TYPE_SCORER;
		}

		@Override
		public int getHeaderValuesId() {
			return R.array.hockey_table_tournament_stats_scorers;
		}

		@Override
		public int getLegendArrayId() {
			return R.array.hockey_legend_tournament_stats_scorer;
		}

		@Override
		public List<Item> buildPlayers(TournamentStat tournamentStat) {
			TournamentStat.Scorer[] playerStats = tournamentStat.getBombardier();
            if (CollectionUtils.emptyOrNull(playerStats)) {
				return Collections.emptyList();
			}

            List<Item> result = new ArrayList<Item>();
            for (TournamentStat.Scorer stat: playerStats) {
				PlayerItemBase item = newPlayer(stat, HockeyTournamentStatPlayerItem.VIEW_TYPE_SCORER);
				item.setValues(new String[]{String.valueOf(stat.getMatches()), String.valueOf(stat.getGoals()), Mapper.toNullIfZero(stat.getGoalPasses())});
				result.add(item);
			}
			return result;
		}
	};

	public static TournamentStatsBuilder.Plugin UTILITY = new TournamentStatsBuilder.Plugin() {

		@Override
		public int getHeaderViewType() {
			// Pairs with HockeyTournamentStatPlayerItem.VIEW_TYPE_UTILITY used for this plugin's
			// rows.
			return HockeyTournamentStatsHeaderItem.VIEW_TYPE_UTILITY;
		}

		@Override
		public int getHeaderValuesId() {
			return R.array.hockey_table_tournament_stats_utility;
		}

		@Override
		public int getLegendArrayId() {
			return R.array.hockey_legend_tournament_stats_utility;
		}

		@Override
		public List<Item> buildPlayers(TournamentStat tournamentStat) {
			TournamentStat.Utility[] playerStats = tournamentStat.getUtility();
            if (CollectionUtils.emptyOrNull(playerStats)) {
                return Collections.emptyList();
            }

            List<Item> result = new ArrayList<Item>();
            for (TournamentStat.Utility stat : playerStats) {
                PlayerItemBase item = newPlayer(stat, HockeyTournamentStatPlayerItem.VIEW_TYPE_UTILITY);
                item.setValues(new String[]{Mapper.toNullIfZero(stat.getPlusminus())});
                result.add(item);
            }
            return result;
		}
	};

	public static TournamentStatsBuilder.Plugin VIOLATION = new TournamentStatsBuilder.Plugin() {

		@Override
		public int getHeaderViewType() {
			return HockeyTournamentStatsHeaderItem.VIEW_TYPE_VIOLATION;
		}

		@Override
		public int getHeaderValuesId() {
			return R.array.hockey_table_tournament_stats_violation;
		}

		@Override
		public int getLegendArrayId() {
			return R.array.hockey_legend_tournament_stats_violation;
		}

		@Override
		public List<Item> buildPlayers(TournamentStat tournamentStat) {
			TournamentStat.Foul[] playerStats = tournamentStat.getViolation();
			if (CollectionUtils.emptyOrNull(playerStats)) {
                return Collections.emptyList();
            }

            List<Item> result = new ArrayList<Item>();
            for (TournamentStat.Foul stat : playerStats) {
                PlayerItemBase item = newPlayer(stat, HockeyTournamentStatPlayerItem.VIEW_TYPE_VIOLATION);
                item.setValues(new String[]{Mapper.toNullIfZero(stat.getMatches()), stat.getAvgShtrafTime()});
                result.add(item);
            }
            return result;
		}
	};

	public static TournamentStatsBuilder.Plugin TIME = new TournamentStatsBuilder.Plugin() {

		@Override
		public int getHeaderViewType() {
			return HockeyTournamentStatsHeaderItem.VIEW_TYPE_TIME;
		}

		@Override
		public int getHeaderValuesId() {
			return R.array.hockey_table_tournament_stats_time;
		}

		@Override
		public int getLegendArrayId() {
			return R.array.hockey_legend_tournament_stats_time;
		}

		@Override
		public List<Item> buildPlayers(TournamentStat tournamentStat) {
			TournamentStat.Time[] playerStats = tournamentStat.getTime();
			if (CollectionUtils.emptyOrNull(playerStats)) {
				return Collections.emptyList();
			}

            List<Item> result = new ArrayList<Item>();
            for (TournamentStat.Time stat : playerStats) {
                PlayerItemBase item = newPlayer(stat, HockeyTournamentStatPlayerItem.VIEW_TYPE_TIME);
                item.setValues(new String[]{Mapper.toNullIfZero(stat.getMatches()), stat.getAvgMinutesPlayed()});
                result.add(item);
            }
            return result;
		}
	};

	public static TournamentStatsBuilder.Plugin WHITEWASH = new TournamentStatsBuilder.Plugin() {

		@Override
		public int getHeaderViewType() {
			return HockeyTournamentStatsHeaderItem.VIEW_TYPE_WHITEWASH;
		}

		@Override
		public int getHeaderValuesId() {
			return R.array.hockey_table_tournament_stats_whitewash;
		}

		@Override
		public int getLegendArrayId() {
			return R.array.hockey_legend_tournament_stats_whitewash;
		}

		@Override
		public List<Item> buildPlayers(TournamentStat tournamentStat) {
			TournamentStat.Whitewash[] playerStats = tournamentStat.getWhitewash();
			if (CollectionUtils.emptyOrNull(playerStats)) {
				return Collections.emptyList();
			}

            List<Item> result = new ArrayList<Item>();
            for (TournamentStat.Whitewash stat : playerStats) {
                PlayerItemBase item = newPlayer(stat, HockeyTournamentStatPlayerItem.VIEW_TYPE_WHITEWASH);
                item.setValues(new String[]{Mapper.toNullIfZero(stat.getMatches()), Mapper.toNullIfZero(stat.getWhitewashMatch())});
                result.add(item);
            }
            return result;
		}
	};

	public static TournamentStatsBuilder.Plugin SAVE = new TournamentStatsBuilder.Plugin() {

		@Override
		public int getHeaderViewType() {
			return HockeyTournamentStatsHeaderItem.VIEW_TYPE_SAVE;
		}

		@Override
		public int getHeaderValuesId() {
			return R.array.hockey_table_tournament_stats_save;
		}

		@Override
		public int getLegendArrayId() {
			return R.array.hockey_legend_tournament_stats_save;
		}

		@Override
		public List<Item> buildPlayers(TournamentStat tournamentStat) {
			TournamentStat.Save[] playerStats = tournamentStat.getSave();
			if (CollectionUtils.emptyOrNull(playerStats)) {
				return Collections.emptyList();
			}

            List<Item> result = new ArrayList<Item>();
            for (TournamentStat.Save stat : playerStats) {
                PlayerItemBase item = newPlayer(stat, HockeyTournamentStatPlayerItem.VIEW_TYPE_SAVE);
                item.setValues(new String[]{Mapper.toNullIfZero(stat.getMatches()), stat.getGkPreciseStrikesPercentHk()});
                result.add(item);
            }
            return result;
		}
	};

    /**
     * Takes any TournamentStat.Base, so every plugin above can pass its own entry type. The int
     * type goes straight to the item constructor, and initItem copies the data from
     * stat.getPlayer().
     */
    static HockeyTournamentStatPlayerItem newPlayer(TournamentStat.Base stat, int type) {
		HockeyTournamentStatPlayerItem item = new HockeyTournamentStatPlayerItem(type);
		initItem(item, stat.getPlayer());
		return item;
	}
}
