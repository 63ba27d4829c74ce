/*
 * Holds three ready-made TournamentStatsBuilder.Plugin instances for football tables: SCORER,
 * ASSISTANT and VIOLATION. Each one reads its own array from TournamentStat and returns an empty
 * list when emptyOrNull reports that array empty or null. Otherwise it makes one
 * FootballTournamentStatItem per entry, tags it with a TournamentStatTypes value and fills it
 * through the shared initItem. Header view type, column captions and legend come from resources
 * chosen per plugin, and SCORER and VIOLATION share the same legend array.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.tournament;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.match.legacy.entities.TournamentStatTypes;
import ru.pelrorex.modules.match.legacy.ui.items.PlayerItemBase;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.FootballTournamentStatItem;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.TournamentStatSectionItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.Mapper;

public final class FootballStatsPlugins extends StatsPluginsBase {

	public static TournamentStatsBuilder.Plugin SCORER = new TournamentStatsBuilder.Plugin() {

		@Override
		public int getHeaderViewType() {
			return TournamentStatSectionItem.VIEW_TYPE;
		}

		@Override
		public int getHeaderValuesId() {
			return R.array.football_table_tournament_stats_scorers;
		}

		@Override
		public int getLegendArrayId() {
			return R.array.legend_football_tournament_stats;
		}

		@Override
		public List<Item> buildPlayers(TournamentStat tournamentStat) {
			// An empty result still lets TournamentStatsBuilder emit the header and legend, just
			// with no player rows.
			if (CollectionUtils.emptyOrNull(tournamentStat.getBombardier())) {
                return Collections.emptyList();
            }
			List<Item> result = new ArrayList<Item>();
			TournamentStat.Scorer[] bombardier = tournamentStat.getBombardier();


            for (TournamentStat.Scorer scorer : bombardier) {
				PlayerItemBase item = newPlayer(scorer.getPlayer(), TournamentStatTypes.SCORERS);
				item.setValues(new String[]{String.valueOf(scorer.getMatches()), String.valueOf(scorer.getGoals())});
				result.add(item);
			}
			return result;
		}
	};

	public static TournamentStatsBuilder.Plugin ASSISTANT = new TournamentStatsBuilder.Plugin() {

		@Override
		public int getHeaderViewType() {
			return TournamentStatSectionItem.VIEW_TYPE;
		}

		@Override
		public int getHeaderValuesId() {
			return R.array.football_table_tournament_stats_assistants;
		}

		@Override
		public int getLegendArrayId() {
			return R.array.football_legend_tournament_stats_assistants;
		}

		@Override
		public List<Item> buildPlayers(TournamentStat tournamentStat) {
            if (CollectionUtils.emptyOrNull(tournamentStat.getGoalPasses())) {
				return Collections.emptyList();
			}
			List<Item> result = new ArrayList<Item>();
			TournamentStat.Assistant[] goalPasses = tournamentStat.getGoalPasses();

            for (TournamentStat.Assistant assistant : goalPasses) {
                PlayerItemBase item = newPlayer(assistant.getPlayer(), TournamentStatTypes.ASSISTANTS);
                item.setValues(new String[]{String.valueOf(assistant.getMatches()), String.valueOf(assistant.getGoalPasses())});
                result.add(item);
            }
			return result;
		}
	};

	public static TournamentStatsBuilder.Plugin VIOLATION = new TournamentStatsBuilder.Plugin() {
		@Override
		public int getHeaderViewType() {
			// Fouls use their own section view type, unlike the scorer and assistant tables.
			return TournamentStatSectionItem.VIEW_TYPE_FOULS;
		}

		@Override
		public int getHeaderValuesId() {
			return R.array.football_table_tournament_stats_fouls;
		}

		@Override
		public int getLegendArrayId() {
			return R.array.legend_football_tournament_stats;
		}

		@Override
		public List<Item> buildPlayers(TournamentStat tournamentStat) {
            if (CollectionUtils.emptyOrNull(tournamentStat.getViolation())) {
                return Collections.emptyList();
            }
            List<Item> result = new ArrayList<Item>();
            TournamentStat.Foul[] violation = tournamentStat.getViolation();
            for (TournamentStat.Foul foul : violation) {
                PlayerItemBase item = newPlayer(foul.getPlayer(), TournamentStatTypes.FOULS);
                // Red cards come before yellow cards. Both go through Mapper.toNullIfZero rather
                // than String.valueOf, unlike the other two football tables.
                item.setValues(new String[]{Mapper.toNullIfZero(foul.getRedCards()), Mapper.toNullIfZero(foul.getYellowCards())});
                result.add(item);
            }
            return result;
		}
	};

	/**
	 * Sets the stat type first, then initItem copies the player's id, trimmed name, number, team,
	 * avatar and flags.
	 */
	private static FootballTournamentStatItem newPlayer(TournamentStat.Player source, TournamentStatTypes type) {
		FootballTournamentStatItem dest = new FootballTournamentStatItem();
		dest.setType(type);
		initItem(dest, source);
		return dest;
	}
}
