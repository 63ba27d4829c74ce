/*
 * Turns a team's statistics into the flat list of items a team-stats screen renders, with the
 * layout chosen by the sport category set through withParams. build calls the private builders in
 * a fixed order: up to three top-player cards, then the players table (header, rows, summary),
 * then a goalkeepers table for football and hockey only, then a footer. The category id is the
 * only mutable state, and every builder branches on it. Football and hockey share most paths,
 * while basketball has its own averages. Any other id gets basketball rows with a generic or empty
 * header, summary and footer. Sorting happens in place on the player list held by the TeamStats
 * passed in.
 */
package ru.pelrorex.modules.match.ui.items.teamstats.builders;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.team.stats.GoalkeepersAllStat;
import ru.pelrorex.modules.match.api.model.team.stats.GoalkeepersItem;
import ru.pelrorex.modules.match.api.model.team.stats.PlayersAllStat;
import ru.pelrorex.modules.match.api.model.team.stats.PlayersItem;
import ru.pelrorex.modules.match.api.model.team.stats.TeamStats;
import ru.pelrorex.modules.match.sources.params.TeamStatsParams;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsBasketballHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsBasketballPlayerItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsFootballHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsFootballPlayerItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsFooterItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsGkHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsGkItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsHockeyHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsHockeyPlayerItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsMvpPlayerItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsSectionItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsSummaryItem;

public class TeamStatsItemBuilder {
    /**
     * Stays 0 until withParams runs, so withParams must be called before build. An id that matches
     * no known category takes the fallback branch in each builder.
     */
    private long categoryId;

    /**
     * Source of every label string set on the items. Table names and player data come from the
     * TeamStats instead.
     */
    private final Resources res;

    public TeamStatsItemBuilder(Resources res) {
        this.res = res;
    }

    /**
     * Returns the same builder so the call can be chained with build. Calling it again switches
     * the sport for later builds.
     */
    public TeamStatsItemBuilder withParams(TeamStatsParams params) {
        categoryId = params.getCategoryId();
        return this;
    }

    /**
     * The order in which items are added is the order in which they are displayed.
     */
    public List<Item> build(TeamStats teamStats) {
        List<Item> items = new ArrayList<>();

        // Must run first because it sorts teamStats' own players list in place by score and reads
        // its first three. The table builders below then re-sort that same list by matches.
        // Collections.sort is stable, so players with equal match counts stay in MVP order: two
        // players with 20 matches each and goal-and-pass 9 and 5 stay 9 then 5.
        items.addAll(buildMvpList(teamStats.getPlayers()));

        // Only football and hockey get a section title above the players table. Basketball and
        // other ids start directly with the header.
        if (categoryId == Categories.FOOTBALL.id | categoryId == Categories.HOCKEY.id) {
            items.add(buildSectionItem(teamStats.getPlayersTableName()));
        }

        items.add(buildPlayersHeader(teamStats.getPlayersTableName()));
        if (categoryId == Categories.FOOTBALL.id) {
            items.addAll(buildFootballPlayersList(teamStats.getPlayers()));
        } else if (categoryId == Categories.HOCKEY.id) {
            items.addAll(buildHockeyPlayersList(teamStats.getPlayers()));
        } else {
            items.addAll(buildBasketballPlayersList(teamStats.getPlayers()));
        }
        items.add(buildSummaryItem(teamStats.getPlayersAllStat()));

        // The goalkeeper block is a second full table: a section title, a fixed header, one row
        // per keeper in the order received, and a totals row.
        if (categoryId == Categories.FOOTBALL.id | categoryId == Categories.HOCKEY.id) {
            items.add(buildSectionItem(teamStats.getGoalkeepersTableName()));
            items.add(buildGkHeaderItem());
            items.addAll(buildGkPlayersList(teamStats.getGoalkeepers()));
            items.add(buildGkSummaryItem(teamStats.getGoalkeepersAllStat()));
        }

        items.add(buildFooter());

        return items;
    }

    /**
     * Builds the totals row of the goalkeeper table. Unlike the players summary, it also sets the
     * matches label. Only hockey changes the wording of the conceded-goals label.
     */
    private Item buildGkSummaryItem(GoalkeepersAllStat goalkeepersAllStat) {
        TeamStatsSummaryItem item = new TeamStatsSummaryItem();
        item.setMatchesLabel(res.getString(R.string.label_team_stats_matches));
        item.setMatches(String.valueOf(goalkeepersAllStat.getMatches()));

        item.setStat1Label(res.getString(R.string.label_team_stats_whitewhash_matches));
        item.setStat1(String.valueOf(goalkeepersAllStat.getWhitewashMatch()));

        if (categoryId == Categories.HOCKEY.id) {
            item.setStat2Label(res.getString(R.string.label_team_stats_conceded_goals_hockey));
        } else {
            item.setStat2Label(res.getString(R.string.label_team_stats_conceded_goals));
        }
        item.setStat2(String.valueOf(goalkeepersAllStat.getConcededGoals()));

        return item;
    }

    /**
     * An unknown category gets a footer item with no text set.
     */
    private Item buildFooter() {
        TeamStatsFooterItem item = new TeamStatsFooterItem();
        if (categoryId == Categories.FOOTBALL.id) {
            item.setFooterText(res.getString(R.string.label_team_stats_football_footer));
        } else if (categoryId == Categories.HOCKEY.id) {
            item.setFooterText(res.getString(R.string.label_team_stats_hockey_footer));
        } else if (categoryId == Categories.BASKETBALL.id) {
            item.setFooterText(res.getString(R.string.label_team_stats_basketball_footer));
        }

        return item;
    }

    private Item buildGkHeaderItem() {
        return new TeamStatsGkHeaderItem();
    }

    /**
     * For basketball, the totals row treats getGoals as points. The average is total points over
     * total matches: 2450 points in 30 matches is 81.67, formatted as 81.7. %.1f uses the default
     * locale, so the decimal separator can be a comma. For an unknown category, the item carries
     * no values.
     */
    @SuppressLint("DefaultLocale")
    private Item buildSummaryItem(PlayersAllStat players) {
        TeamStatsSummaryItem item = new TeamStatsSummaryItem();
        if (categoryId == Categories.FOOTBALL.id | categoryId == Categories.HOCKEY.id) {
            item.setMatches(String.valueOf(players.getMatches()));
            item.setStat1Label(res.getString(R.string.label_team_stats_goals));
            item.setStat1(String.valueOf(players.getGoals()));
            item.setStat2Label(res.getString(R.string.label_team_stats_passes));
            item.setStat2(String.valueOf(players.getGoalPasses()));
        } else if (categoryId == Categories.BASKETBALL.id) {
            item.setMatches(String.valueOf(players.getMatches()));
            item.setStat1Label(res.getString(R.string.label_team_stats_points_avg));
            item.setStat1(String.format("%.1f", players.getGoals() / (double) players.getMatches()));
            item.setStat2Label(res.getString(R.string.label_team_stats_points));
            item.setStat2(String.valueOf(players.getGoals()));
        }

        return item;
    }

    /**
     * Each comparator subtracts the first player's value from the second's, which gives descending
     * order. For o1 at 12 and o2 at 7, the result is -5, so the player with 12 sorts first.
     */
    private Comparator<PlayersItem> byGoalAndPass = (o1, o2) -> o2.getGoalAndPass() - o1.getGoalAndPass();
    private Comparator<PlayersItem> byMatches = (o1, o2) -> o2.getMatches() - o1.getMatches();
    /**
     * Averages are compared as doubles, highest first: 29 points in 10 matches ranks above 25 in
     * 10. A player with no matches counts as 0.
     */
    private Comparator<PlayersItem> byPointsAvg = (o1, o2) -> Double.compare(o2.getMatches() == 0 ? 0 : o2.getGoals() / (double) o2.getMatches(), o1.getMatches() == 0 ? 0 : o1.getGoals() / (double) o1.getMatches());

    /**
     * Sorts the list passed in, so the caller sees the new order afterwards, then builds one card
     * per top player. subList caps the count at three and handles short lists: two players give
     * two cards, and none gives an empty list. Each card copies its values at once, so the later
     * re-sort of the same list does not change the cards. An unknown category leaves the order as
     * received.
     */
    private List<TeamStatsMvpPlayerItem> buildMvpList(List<PlayersItem> players) {

        if (categoryId == Categories.FOOTBALL.id | categoryId == Categories.HOCKEY.id) {
            Collections.sort(players, byGoalAndPass);
        } else if (categoryId == Categories.BASKETBALL.id) {
            Collections.sort(players, byPointsAvg);
        }

        List<TeamStatsMvpPlayerItem> items = new ArrayList<>();

        List<PlayersItem> mvpSubList = players.subList(0, Math.min(3, players.size()));
        for (PlayersItem player : mvpSubList) {
            TeamStatsMvpPlayerItem item;
            // Basketball cards use their own view type. Football, hockey and any other id share
            // the default one.
            if (categoryId == Categories.BASKETBALL.id) {
                item = new TeamStatsMvpPlayerItem(TeamStatsMvpPlayerItem.VIEW_TYPE_BASKETBALL);
            } else {
                item = new TeamStatsMvpPlayerItem(TeamStatsMvpPlayerItem.VIEW_TYPE);
            }

            item.setTagId(player.getTagId());
            item.setLogoUrl(player.getLogo());
            item.setPlayerName(player.getName());
            item.setStatLabel(getStatsLabel());
            item.setScore(getScore(player));
            item.setSportId(categoryId);

            items.add(item);
        }

        return items;
    }

    /**
     * Returns the value shown on an MVP card. For basketball this is the points per match, as the
     * card label reads, in the players table's format. Unknown categories score 0.
     */
    @SuppressLint("DefaultLocale")
    private String getScore(PlayersItem player) {
        // Football and hockey show the combined goals-and-passes count, the same value that orders
        // the MVP cards.
        if (categoryId == Categories.FOOTBALL.id | categoryId == Categories.HOCKEY.id) {
            return String.valueOf(player.getGoalAndPass());
        } else if (categoryId == Categories.BASKETBALL.id) {
            return String.format("%.1f", player.getMatches() == 0 ? 0 : player.getGoals() / (double) player.getMatches());
        }

        return "0";
    }

    /**
     * Label under the MVP score. Hockey and unknown ids both read label_points, while football
     * shows the goals-and-assists column label.
     */
    private String getStatsLabel() {
        if (categoryId == Categories.FOOTBALL.id) {
            return res.getString(R.string.column_goals_assist_gp_low_case);
        } else if (categoryId == Categories.HOCKEY.id) {
            return res.getString(R.string.label_points);
        } else if (categoryId == Categories.BASKETBALL.id) {
            return res.getString(R.string.label_points_avg);
        }

        return res.getString(R.string.label_points);
    }

    private Item buildSectionItem(String tableName) {
        TeamStatsSectionItem item = new TeamStatsSectionItem();
        item.setLabel(tableName);

        return item;
    }

    /**
     * Starts from the generic header and swaps in a sport-specific subclass, so an unknown
     * category still gets a header carrying the table name.
     */
    private Item buildPlayersHeader(String tableName) {
        TeamStatsHeaderItem item = new TeamStatsHeaderItem();
        if (categoryId == Categories.FOOTBALL.id) {
            item = new TeamStatsFootballHeaderItem();
        } else if (categoryId == Categories.HOCKEY.id) {
            item = new TeamStatsHockeyHeaderItem();
        } else if (categoryId == Categories.BASKETBALL.id) {
            item = new TeamStatsBasketballHeaderItem();
        }

        item.setHeader(tableName);

        return item;
    }

    /**
     * Hockey rows leave out the combined goals-and-passes value that football rows fill. Both list
     * the most-played players first.
     */
    private List<Item> buildHockeyPlayersList(List<PlayersItem> players) {

        Collections.sort(players, byMatches);

        List<Item> items = new ArrayList<>(players.size());
        for (PlayersItem player : players) {
            TeamStatsHockeyPlayerItem item = new TeamStatsHockeyPlayerItem();
            item.setTagId(player.getTagId());
            item.setPlayerNumber(player.getNumber());
            item.setPlayerName(player.getName());
            item.setMatches(player.getMatches());
            item.setGoals(player.getGoals());
            item.setPasses(player.getGoalPasses());
            items.add(item);
        }

        return items;
    }

    private List<Item> buildFootballPlayersList(List<PlayersItem> players) {

        Collections.sort(players, byMatches);

        List<Item> items = new ArrayList<>(players.size());
        for (PlayersItem player : players) {
            TeamStatsFootballPlayerItem item = new TeamStatsFootballPlayerItem();
            item.setTagId(player.getTagId());
            item.setPlayerNumber(player.getNumber());
            item.setPlayerName(String.valueOf(player.getName()));
            item.setMatches(player.getMatches());
            item.setGoals(player.getGoals());
            item.setPasses(player.getGoalPasses());
            item.setGoalsAndPasses(player.getGoalAndPass());
            items.add(item);
        }

        return items;
    }

    /**
     * Rows store the average as a raw double, and formatting is left to the item. Points come from
     * getGoals, so 120 points over 8 matches gives 15.0.
     */
    private List<Item> buildBasketballPlayersList(List<PlayersItem> players) {

        Collections.sort(players, byMatches);

        List<Item> items = new ArrayList<>(players.size());
        for (PlayersItem player : players) {
            TeamStatsBasketballPlayerItem item = new TeamStatsBasketballPlayerItem();
            item.setTagId(player.getTagId());
            item.setPlayerNumber(player.getNumber());
            item.setPlayerName(player.getName());
            item.setMatches(player.getMatches());
            item.setPointsAvg(player.getGoals() / (double) player.getMatches());
            item.setPoints(player.getGoals());
            items.add(item);
        }

        return items;
    }

    /**
     * Keepers are not sorted and appear in the order the stats arrived.
     */
    private List<Item> buildGkPlayersList(List<GoalkeepersItem> goalKeepers) {
        List<Item> items = new ArrayList<>(goalKeepers.size());
        for (GoalkeepersItem gk : goalKeepers) {
            TeamStatsGkItem item = new TeamStatsGkItem();
            item.setTagId(gk.getTagId());
            item.setPlayerNumber(gk.getNumber());
            item.setPlayerName(gk.getName());
            item.setMatches(gk.getMatches());
            item.setWhiteWhashMatches(gk.getWhitewashMatch());
            item.setConcededGoals(gk.getConcededGoals());
            items.add(item);
        }

        return items;
    }
}
