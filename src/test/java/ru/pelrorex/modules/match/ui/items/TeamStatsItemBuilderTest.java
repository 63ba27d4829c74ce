/*
 * Parses one fixed team-statistics JSON answer and builds list rows from it for football and
 * basketball, then checks row classes, order and values. Gson with the snake_case policy maps the
 * JSON keys onto the model, and TeamStatsItemBuilder turns it into rows for the sport id in the
 * params. Football gets a players block and a goalkeepers block; basketball drops the goalkeepers
 * and shows per-match values. A last test builds a hockey player's per-match rows with
 * PlayerStatsItemBuilder.
 */
package ru.pelrorex.modules.match.ui.items;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.model.player.PlayerStat;
import ru.pelrorex.modules.match.api.model.team.stats.TeamStats;
import ru.pelrorex.modules.match.entities.Amplua;
import ru.pelrorex.modules.match.sources.params.TeamStatsParams;
import ru.pelrorex.modules.match.ui.items.player.builders.PlayerStatsItemBuilder;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeySummaryItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsBasketballHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsBasketballPlayerItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsFooterItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsFootballHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsFootballPlayerItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsGkHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsGkItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsMvpPlayerItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsSectionItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsSummaryItem;
import ru.pelrorex.modules.match.ui.items.teamstats.builders.TeamStatsItemBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The team statistics page: a team_stat.json answer turned into the list rows, per sport; and a
 * player's statistics rows, one per match.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamStatsItemBuilderTest {

    /**
     * Four field players and one goalkeeper. Sorted by goal_and_pass: B 13, C 5, A 3, D 1. By
     * matches: B 30, D 25, C 20, A 10. D has 0 goals. The all_stat blocks hold team totals that
     * differ from the players' sums (goals 2+9+5+0 = 16, not 250).
     */
    private static final String STATS = "{"
            + "\"players_table_name\": \"Полевые игроки\", \"goalkeepers_table_name\": \"Вратари\","
            + "\"players\": ["
            + "  {\"tag_id\": 1, \"name\": \"A\", \"number\": 7, \"matches\": 10, \"goals\": 2, \"goal_passes\": 1, \"goal_and_pass\": 3},"
            + "  {\"tag_id\": 2, \"name\": \"B\", \"number\": 9, \"matches\": 30, \"goals\": 9, \"goal_passes\": 4, \"goal_and_pass\": 13},"
            + "  {\"tag_id\": 3, \"name\": \"C\", \"number\": 0, \"matches\": 20, \"goals\": 5, \"goal_passes\": 0, \"goal_and_pass\": 5},"
            + "  {\"tag_id\": 4, \"name\": \"D\", \"number\": 4, \"matches\": 25, \"goals\": 0, \"goal_passes\": 1, \"goal_and_pass\": 1}"
            + "],"
            + "\"goalkeepers\": [{\"tag_id\": 5, \"name\": \"K\", \"number\": 1, \"matches\": 30, \"whitewash_match\": 12, \"conceded_goals\": 20}],"
            + "\"players_all_stat\": {\"matches\": 30, \"goals\": 250, \"goal_passes\": 40},"
            + "\"goalkeepers_all_stat\": {\"matches\": 30, \"whitewash_match\": 12, \"conceded_goals\": 20}"
            + "}";

    /**
     * LOWER_CASE_WITH_UNDERSCORES maps keys such as goal_and_pass and whitewash_match onto
     * camelCase field names.
     */
    private static TeamStats parse() {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(STATS, TeamStats.class);
    }

    /**
     * Only the category changes between tests; the other TeamStatsParams arguments stay fixed.
     */
    private static List<Item> build(Categories category) {
        TeamStatsItemBuilder builder = new TeamStatsItemBuilder(RuntimeEnvironment.getApplication().getResources())
                .withParams(new TeamStatsParams(100, category.id, 0, 2024));
        return builder.build(parse());
    }

    /**
     * Reducing rows to their classes lets one assertEquals check the whole row order, and its
     * failure message shows both sequences.
     */
    private static List<Class<?>> kinds(List<Item> items) {
        List<Class<?>> kinds = new ArrayList<>();
        for (Item item : items) kinds.add(item.getClass());
        return kinds;
    }

    @Test
    public void footballPageHasTopThreeCardsPlayersByMatchesThenGoalkeepersAndLegend() {
        List<Item> items = build(Categories.FOOTBALL);

        // 15 rows: cards 0-2, section 3, header 4, players 5-8, players summary 9, section 10,
        // goalkeeper header 11, goalkeeper 12, goalkeeper summary 13, footer 14.
        List<Class<?>> expected = new ArrayList<>();
        for (int i = 0; i < 3; i++) expected.add(TeamStatsMvpPlayerItem.class);
        expected.add(TeamStatsSectionItem.class);
        expected.add(TeamStatsFootballHeaderItem.class);
        for (int i = 0; i < 4; i++) expected.add(TeamStatsFootballPlayerItem.class);
        expected.add(TeamStatsSummaryItem.class);
        expected.add(TeamStatsSectionItem.class);
        expected.add(TeamStatsGkHeaderItem.class);
        expected.add(TeamStatsGkItem.class);
        expected.add(TeamStatsSummaryItem.class);
        expected.add(TeamStatsFooterItem.class);
        assertEquals(expected, kinds(items));

        // cards rank by goal+pass: B (13), C (5), A (3)
        assertEquals("B", ((TeamStatsMvpPlayerItem) items.get(0)).getPlayerName());
        // The card score is goal_and_pass as text ("13"), not goals alone; B has 9 goals.
        assertEquals("13", ((TeamStatsMvpPlayerItem) items.get(0)).getScore());
        assertEquals("C", ((TeamStatsMvpPlayerItem) items.get(1)).getPlayerName());
        assertEquals("A", ((TeamStatsMvpPlayerItem) items.get(2)).getPlayerName());

        // the table ranks by matches: B (30), D (25), C (20), A (10)
        assertEquals("B", ((TeamStatsFootballPlayerItem) items.get(5)).getPlayerName());
        // D (25 matches) comes second, ahead of C (20), although C has more goals and a better
        // goal_and_pass. Row 7 (C) is not checked.
        assertEquals("D", ((TeamStatsFootballPlayerItem) items.get(6)).getPlayerName());
        assertEquals("A", ((TeamStatsFootballPlayerItem) items.get(8)).getPlayerName());

        assertEquals("Полевые игроки", ((TeamStatsSectionItem) items.get(3)).getLabel());
        assertEquals("Полевые игроки", ((TeamStatsFootballHeaderItem) items.get(4)).getHeader());
        TeamStatsSummaryItem players = (TeamStatsSummaryItem) items.get(9);
        // Totals come from players_all_stat as given: 30 matches, 250 goals, 40 passes.
        assertEquals("30", players.getMatches());
        assertEquals("250", players.getStat1());
        assertEquals("40", players.getStat2());

        TeamStatsGkItem keeper = (TeamStatsGkItem) items.get(12);
        // The getter name is spelled as the model declares it; the values are the goalkeeper's own
        // 12 and 20.
        assertEquals(12, keeper.getWhiteWhashMatches());
        assertEquals(20, keeper.getConcededGoals());
        // The footer text is taken from resources, so the check only asks that it is not empty.
        assertFalse(((TeamStatsFooterItem) items.get(14)).getFooterText().isEmpty());
    }

    @Test
    public void basketballPageHasNoGoalkeepersAndShowsPointsPerMatch() {
        // 10 rows: cards 0-2, header 3, players 4-7, summary 8, footer 9.
        List<Item> items = build(Categories.BASKETBALL);

        assertEquals(TeamStatsBasketballHeaderItem.class, items.get(3).getClass());
        for (Item item : items) {
            // Rules out every goalkeeper row and the section rows as well, so basketball has no
            // section titles at all.
            assertFalse(item instanceof TeamStatsGkItem || item instanceof TeamStatsGkHeaderItem || item instanceof TeamStatsSectionItem);
        }
        // header, 4 players, summary, footer after the 3 cards
        assertEquals(3 + 1 + 4 + 1 + 1, items.size());

        TeamStatsBasketballPlayerItem first = (TeamStatsBasketballPlayerItem) items.get(4);
        assertEquals("B", first.getPlayerName());
        // The average is goals divided by matches: B gives 9 / 30 = 0.3.
        assertEquals(9 / 30.0, first.getPointsAvg(), 1e-9);

        TeamStatsSummaryItem summary = (TeamStatsSummaryItem) items.get(8);
        // Unlike football, stat1 is the per-match total formatted with one decimal (250 / 30 =
        // 8.33… gives "8.3" with a dot separator) and stat2 is the raw total "250". String.format
        // uses the default locale on both sides, so the separator matches.
        assertEquals(String.format("%.1f", 250 / 30.0), summary.getStat1());
        assertEquals("250", summary.getStat2());
    }

    @Test
    public void basketballCardsShowEachPlayersPointsPerMatch() {
        List<Item> items = build(Categories.BASKETBALL);

        for (int i = 0; i < 3; i++) {
            TeamStatsMvpPlayerItem card = (TeamStatsMvpPlayerItem) items.get(i);
            // A: 2 points in 10 matches, B: 9 in 30, C: 5 in 20
            double perMatch = card.getPlayerName().equals("A") ? 2 / 10.0 : card.getPlayerName().equals("B") ? 9 / 30.0 : 5 / 20.0;
            // The player's name is the assert message, so a failure shows whose card differs.
            assertEquals(card.getPlayerName(), String.format("%.1f", perMatch), card.getScore());
        }
    }

    @Test
    public void basketballCardsRankByPointsPerMatch() {
        List<Item> items = build(Categories.BASKETBALL);

        // B 0.3, C 0.25, A 0.2 points per match; D (0) is left out
        assertEquals("B", ((TeamStatsMvpPlayerItem) items.get(0)).getPlayerName());
        // Ranking is by average, not goal_and_pass: C at 5 / 20 = 0.25 comes ahead of A at 2 / 10
        // = 0.2.
        assertEquals("C", ((TeamStatsMvpPlayerItem) items.get(1)).getPlayerName());
        assertEquals("A", ((TeamStatsMvpPlayerItem) items.get(2)).getPlayerName());
    }

    @Test
    public void hockeyPlayerRowsShowEachMatchsPlusMinus() {
        // Two matches with plusminus 2 and -3, plus a season total of -1.
        PlayerStat stat = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson("{\"matches\": [{\"id\": 1, \"plusminus\": 2}, {\"id\": 2, \"plusminus\": -3}],"
                        + " \"all_stat\": {\"matches\": 2, \"plusminus\": -1}}", PlayerStat.class);
        // The builder takes the striker's hockey code and null as its third argument; the sport is
        // set through setCategoryId before build.
        PlayerStatsItemBuilder builder = new PlayerStatsItemBuilder(RuntimeEnvironment.getApplication().getResources(),
                Amplua.STRIKER.hockeyCode, null);
        builder.setCategoryId(Categories.HOCKEY.id);

        List<Item> items = builder.build(stat, PlayerStat.class);

        // Rows 1 and 2 are the matches in JSON order; row 0 is not checked.
        assertEquals(2, ((PlayerStatHockeyItem) items.get(1)).getDifference());
        assertEquals(-3, ((PlayerStatHockeyItem) items.get(2)).getDifference());
        // The summary row carries all_stat's -1, which here also equals the sum 2 + (-3).
        assertEquals(-1, ((PlayerStatHockeySummaryItem) items.get(3)).getDifference());
    }
}
