/*
 * Supplies the football-specific parts to TeamStatBuilder: which view types and column and legend
 * arrays to use, and how a player's or goalkeeper's stats become a row of values in short or full
 * form. The Player and Goalkeeper overloads cast their argument and forward to the PlayersStat and
 * GoalkeepersStat ones.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamStat;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamStatPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamStatSectionItem;
import ru.pelrorex.modules.utils.Mapper;
import ru.pelrorex.modules.utils.ObjectUtils;

public class FootballTeamStatBuilder extends TeamStatBuilder {

	@Inject
	public FootballTeamStatBuilder(Resources res, LegendBuilder legendBuilder) {
		super(res, legendBuilder);
	}

	@Override
	protected Config getConfig(boolean extended) {
		// Both branches use the same four view types; extended only swaps the full column and
		// legend arrays in for the short ones.
		if (extended) {
			return new Config(TeamStatSectionItem.VIEW_TYPE_FOOTBALL_PLAYER,
					TeamStatPlayerItem.VIEW_TYPE_FOOTBALL_PLAYER,
					TeamStatSectionItem.VIEW_TYPE_FOOTBALL_GOALKEEPER,
					TeamStatPlayerItem.VIEW_TYPE_FOOTBALL_GOALKEEPER,
					R.array.football_columns_team_stat_players_full,
					R.array.football_columns_team_stat_goalkeepers_full,
					R.array.football_legend_team_stat_part1_full,
					R.array.football_legend_team_stat_part2_full);
		} else {
			return new Config(TeamStatSectionItem.VIEW_TYPE_FOOTBALL_PLAYER,
					TeamStatPlayerItem.VIEW_TYPE_FOOTBALL_PLAYER,
					TeamStatSectionItem.VIEW_TYPE_FOOTBALL_GOALKEEPER,
					TeamStatPlayerItem.VIEW_TYPE_FOOTBALL_GOALKEEPER,
					R.array.columns_team_stat_players_short,
					R.array.football_columns_team_stat_goalkeepers_short,
					R.array.legend_team_stat_part1_short,
					R.array.football_legend_team_stat_part2_short);
		}
	}

	@Override
	protected int[] getShortStat(TeamStat.PlayersStat source) {
		// Short player rows return raw ints (matches, goals, goal passes) rather than strings,
		// unlike every other row here.
		return new int[] { source.getMatches(), source.getGoals(), source.getGoalPasses() };
	}

	@Override
	protected String[] getFullStat(TeamStat.Player source) {
		// The cast holds only when the Player given is also a PlayersStat; otherwise it throws
		// ClassCastException.
		return getFullStat((TeamStat.PlayersStat) source);
	}

	@Override
	protected String[] getFullStat(TeamStat.PlayersStat source) {
		// Ten values in five pairs, each passed through Mapper.toNullIfZero.
		return new String[] {
				Mapper.toNullIfZero(source.getMatches()),
				Mapper.toNullIfZero(source.getMinutes()),

				Mapper.toNullIfZero(source.getWasReplaced()),
				Mapper.toNullIfZero(source.getReplaced()),

				Mapper.toNullIfZero(source.getGoals()),
				Mapper.toNullIfZero(source.getPenalty()),

				Mapper.toNullIfZero(source.getGoalPasses()),
				Mapper.toNullIfZero(source.getGoalAndPass()),

				Mapper.toNullIfZero(source.getYellowCards()),
				Mapper.toNullIfZero(source.getRedCards())
		};
	}

	@Override
	protected String[] getShortStat(TeamStat.Goalkeeper source) {
		return getShortStat((TeamStat.GoalkeepersStat) source);
	}

	@Override
	protected String[] getShortStat(TeamStat.GoalkeepersStat source) {
		return new String[]{
				Mapper.toNullIfZero(source.getMatches()),
				Mapper.toNullIfZero(source.getConcededGoals()),
				Mapper.toNullIfZero(source.getConcededPenalty())
		};
	}

	@Override
	protected String[] getFullStat(TeamStat.Goalkeeper source) {
		return getFullStat((TeamStat.GoalkeepersStat) source);
	}

	@Override
	protected String[] getFullStat(TeamStat.GoalkeepersStat source) {
		// Nine values, against ten in the player row: conceded goals and conceded penalties stand
		// where goals and penalties are, and there is no goal-and-pass value; only minutes go
		// through ObjectUtils.toInt, with 0 as its second argument, before Mapper.toStr.
		return Mapper.toStr(source.getMatches(), ObjectUtils.toInt(source.getMinutes(), 0),
				source.getWasReplaced(), source.getReplaced(),
				source.getConcededGoals(), source.getConcededPenalty(),
				source.getGoalPasses(),
				source.getYellowCards(), source.getRedCards());
	}
}
