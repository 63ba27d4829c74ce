/*
 * Supplies the hockey-specific pieces TeamStatBuilder needs to lay out team statistics. getConfig
 * picks the view types plus the column and legend arrays for the full or the short layout. The
 * getShortStat and getFullStat overloads turn each player, goalkeeper or aggregate stats object
 * into one row of values. Aggregate rows put a single space in columns that have no total, which
 * keeps each row the same length as the per-person rows beside it.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamStat;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamStatPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamStatSectionItem;
import ru.pelrorex.modules.utils.Mapper;

public class HockeyTeamStatBuilder extends TeamStatBuilder {

    @Inject
    public HockeyTeamStatBuilder(Resources resources, LegendBuilder legendBuilder) {
        super(resources, legendBuilder);
    }

    @Override
    protected Config getConfig(boolean fullStat) {
        // View types are identical in both branches; only the column and legend arrays differ. The
        // short layout reuses the non-hockey arrays columns_team_stat_players_short and
        // legend_team_stat_part1_short.
        return fullStat ? new Config(TeamStatSectionItem.VIEW_TYPE_HOCKEY_PLAYER, TeamStatPlayerItem.VIEW_TYPE_HOCKEY_PLAYER, TeamStatSectionItem.VIEW_TYPE_HOCKEY_GOALKEEPER, TeamStatPlayerItem.VIEW_TYPE_HOCKEY_GOALKEEPER,
                R.array.hockey_columns_team_stat_players_full, R.array.hockey_columns_team_stat_goalkeepers_full, R.array.hockey_legend_team_stat_part1_full, R.array.hockey_legend_team_stat_part2_full) :
                new Config(TeamStatSectionItem.VIEW_TYPE_HOCKEY_PLAYER, TeamStatPlayerItem.VIEW_TYPE_HOCKEY_PLAYER, TeamStatSectionItem.VIEW_TYPE_HOCKEY_GOALKEEPER, TeamStatPlayerItem.VIEW_TYPE_HOCKEY_GOALKEEPER,
                        R.array.columns_team_stat_players_short, R.array.hockey_columns_team_stat_goalkeepers_short, R.array.legend_team_stat_part1_short, R.array.hockey_legend_team_stat_part2_short);
    }

    @Override
    protected int[] getShortStat(TeamStat.PlayersStat stat) {
        return new int[] {
                stat.getMatches(),
                stat.getGoals(),
                stat.getGoalPasses()
        };
    }

    @Override
    protected String[] getFullStat(TeamStat.Player player) {
        // getShtrafTime is unboxed with intValue() before mapping, so it must be non-null.
        return new String[]{
                Mapper.toNullIfZero(player.getMatches()),
                Mapper.toNullIfZero(player.getGoals()),
                Mapper.toNullIfZero(player.getGoalPasses()),
                Mapper.toNullIfZero(player.getGoalAndPass()),
                Mapper.toNullIfZero(player.getPlusminus()),
                Mapper.toNullIfZero(player.getShtrafTime().intValue()),
                Mapper.toNullIfZero(player.getMinutes())
        };
    }

    @Override
    protected String[] getFullStat(TeamStat.PlayersStat stat) {
        // The two spaces sit where the per-player row has getPlusminus and getShtrafTime, so the
        // totals row keeps all seven positions.
        return new String[]{
                Mapper.toNullIfZero(stat.getMatches()),
                Mapper.toNullIfZero(stat.getGoals()),
                Mapper.toNullIfZero(stat.getGoalPasses()),
                Mapper.toNullIfZero(stat.getGoalAndPass()),
                " ",
                " ",
                Mapper.toNullIfZero(stat.getMinutes())
        };
    }

    @Override
    protected String[] getShortStat(TeamStat.Goalkeeper goalkeeper) {
        return new String[]{
                Mapper.toNullIfZero(goalkeeper.getMatches()),
                Mapper.toNullIfZero(goalkeeper.getConcededGoalsAvg()),
                Mapper.toNullIfZero(goalkeeper.getWhitewashMatch())
        };
    }

    @Override
    protected String[] getShortStat(TeamStat.GoalkeepersStat stat) {
        // The middle space stands in for getConcededGoalsAvg, which has no team total.
        return new String[]{
                Mapper.toNullIfZero(stat.getMatches()),
                " ",
                Mapper.toNullIfZero(stat.getWhitewashMatch())
        };
    }

    @Override
    protected String[] getFullStat(TeamStat.Goalkeeper goalkeeper) {
        // The saves percentage is formatted with three decimals in the default locale, and only
        // when positive; for example, 0.9234 becomes "0.923". Zero or a negative value gives null,
        // like the toNullIfZero entries. getGkPreciseStrikes is unboxed with intValue() first.
        return new String[]{
                Mapper.toNullIfZero(goalkeeper.getMatches()),
                Mapper.toNullIfZero(goalkeeper.getGkPreciseStrikes().intValue()),
                Mapper.toNullIfZero(goalkeeper.getSaves()),
                goalkeeper.getSavesPercent() > 0 ? String.format("%.3f", goalkeeper.getSavesPercent()) : null,
                Mapper.toNullIfZero(goalkeeper.getConcededGoalsAvg()),
                Mapper.toNullIfZero(goalkeeper.getWhitewashMatch()),
                Mapper.toNullIfZero(goalkeeper.getMinutes())
        };
    }

    @Override
    protected String[] getFullStat(TeamStat.GoalkeepersStat stat) {
        // Only matches, getWhitewashMatch and minutes have totals; the four spaces fill the
        // getGkPreciseStrikes, getSaves, getSavesPercent and getConcededGoalsAvg positions of the
        // per-goalkeeper row.
        return new String[]{
                Mapper.toNullIfZero(stat.getMatches()),
                " ",
                " ",
                " ",
                " ",
                Mapper.toNullIfZero(stat.getWhitewashMatch()),
                Mapper.toNullIfZero(stat.getMinutes())
        };
    }
}
