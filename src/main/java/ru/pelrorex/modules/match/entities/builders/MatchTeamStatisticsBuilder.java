/*
 * Builds the football team-statistics table shown for a match from the two teams' raw counts.
 * build reads both TeamStat objects and then adds one MatchStatistic per StatType through two
 * helpers. The helpers differ only in how they format the display text, and each labels its row by
 * resolving the type's string resource through the injected Context.
 */
package ru.pelrorex.modules.match.entities.builders;

import android.content.Context;

import javax.inject.Inject;

import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics.StatType;
import ru.pelrorex.modules.match.legacy.api.model.MatchTeamsStat;

public class MatchTeamStatisticsBuilder {
    private final Context context;

    @Inject
    public MatchTeamStatisticsBuilder(Context context) {
        this.context = context;
    }

    /**
     * The first team's values always fill the first Stat of each row and the second team's values
     * the second, so swapping the arguments would flip the sides shown. Possession is the only row
     * that uses the percent format.
     */
    public MatchStatistics build(MatchTeamsStat teamsStat) {
        MatchTeamsStat.TeamStat firstTeamStats = teamsStat.getFirstTeamStat();
        MatchTeamsStat.TeamStat secondTeamStats = teamsStat.getSecondTeamStat();

        MatchStatistics statistics = new MatchStatistics();
        addPercentStatistic(statistics, StatType.BALL_POSSESSION,
                firstTeamStats.getPossession(), secondTeamStats.getPossession());

        addStandardStatistic(statistics, StatType.SHOTS_TOTAL,
                firstTeamStats.getShotsTotal(), secondTeamStats.getShotsTotal());
        addStandardStatistic(statistics, StatType.SHOTS_ON_TARGET,
                firstTeamStats.getShotsOnTarget(), secondTeamStats.getShotsOnTarget());
        addStandardStatistic(statistics, StatType.CORNERS,
                firstTeamStats.getCorners(), secondTeamStats.getCorners());
        addStandardStatistic(statistics, StatType.FOULS,
                firstTeamStats.getFouls(), secondTeamStats.getFouls());
        addStandardStatistic(statistics, StatType.YELLOW_CARDS,
                firstTeamStats.getYellowCards(), secondTeamStats.getYellowCards());
        addStandardStatistic(statistics, StatType.RED_CARDS,
                firstTeamStats.getRedCards(), secondTeamStats.getRedCards());
        addStandardStatistic(statistics, StatType.OFFSIDES,
                firstTeamStats.getOffsides(), secondTeamStats.getOffsides());
        addStandardStatistic(statistics, StatType.PENALTIES,
                firstTeamStats.getPenalties(), secondTeamStats.getPenalties());
        addStandardStatistic(statistics, StatType.SUBSTITUTIONS,
                firstTeamStats.getSubstitutions(), secondTeamStats.getSubstitutions());
        return statistics;
    }

    /**
     * The raw int is kept next to its display text, so 55 and 45 become Stat(55, "55%") and
     * Stat(45, "45%").
     */
    private void addPercentStatistic(MatchStatistics statistics, StatType type,
                                     int firstValue, int secondValue) {
        MatchStatistics.Stat firstStat = new MatchStatistics.Stat(firstValue,
                firstValue + "%");
        MatchStatistics.Stat secondStat = new MatchStatistics.Stat(secondValue,
                secondValue + "%");
        MatchStatistics.MatchStatistic statistic =
                new MatchStatistics.MatchStatistic(context.getString(type.getNameResId()), firstStat, secondStat);
        statistics.addStatistic(type, statistic);
    }

    /**
     * Same as addPercentStatistic but without the suffix: 7 fouls becomes Stat(7, "7").
     */
    private void addStandardStatistic(MatchStatistics statistics, StatType type,
                                      int firstValue, int secondValue) {
        MatchStatistics.Stat firstStat = new MatchStatistics.Stat(firstValue,
                String.valueOf(firstValue));
        MatchStatistics.Stat secondStat = new MatchStatistics.Stat(secondValue,
                String.valueOf(secondValue));
        MatchStatistics.MatchStatistic statistic =
                new MatchStatistics.MatchStatistic(context.getString(type.getNameResId()), firstStat, secondStat);
        statistics.addStatistic(type, statistic);
    }
}
