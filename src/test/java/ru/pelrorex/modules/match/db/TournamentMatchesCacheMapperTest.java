/*
 * Round-trips tournament stages through TournamentMatchesCacheMapper. mapStages flattens stages
 * into one TournamentMatchCache row per match, using the tournament, season and month from the
 * params set by withParams, and splitIntoStages groups the rows back into stages. The tests check
 * that team fields survive the trip. They also check that the month comes from the params when one
 * is set and from each match's time otherwise. Finally, the "results" kind lists stages in reverse
 * order while "fixtures" keeps them in order.
 */
package ru.pelrorex.modules.match.db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ru.pelrorex.modules.match.api.model.tournament.TournamentStage;
import ru.pelrorex.modules.match.sources.params.TournamentStatsParams;
import ru.pelrorex.modules.storage.model.tournament.TournamentMatchCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tournament calendar's cache rows: stages flattened into rows and regrouped from them.
 */
@RunWith(RobolectricTestRunner.class)
public class TournamentMatchesCacheMapperTest {

    /**
     * clear() zeroes every field, including seconds and milliseconds, so the value depends only on
     * the date. The month is Calendar's zero-based month, so March is 2, and the hour is fixed at
     * 19:00 local time before converting to seconds.
     */
    private static long secondsOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 19, 0);
        return calendar.getTimeInMillis() / 1000L;
    }

    /**
     * Tag ids follow the match id: match 2 gets 20 for the home side and 21 for the guest. Only
     * the home side gets a score and an overtime flag, and every match uses state 5.
     */
    private static TournamentStage.Match match(long id, long time, String home, String guest, int homeScore, boolean homeOt) {
        TournamentStage.Command command1 = new TournamentStage.Command();
        command1.setName(home);
        command1.setScore(homeScore);
        command1.setTagId(id * 10);
        command1.setOtWin(homeOt);
        TournamentStage.Command command2 = new TournamentStage.Command();
        command2.setName(guest);
        command2.setTagId(id * 10 + 1);
        TournamentStage.Match match = new TournamentStage.Match();
        match.setId(id);
        match.setTime(time);
        match.setStateId(5);
        match.setCommand1(command1);
        match.setCommand2(command2);
        return match;
    }

    private static TournamentStage stage(String name, TournamentStage.Match... matches) {
        TournamentStage stage = new TournamentStage();
        stage.setStageName(name);
        // A resizable ArrayList rather than the fixed-size list Arrays.asList returns.
        stage.setMatches(new ArrayList<>(Arrays.asList(matches)));
        return stage;
    }

    /**
     * Reduces stages to "name:count" strings, so order and grouping are compared in one
     * assertEquals.
     */
    private static List<String> stageNames(List<TournamentStage> stages) {
        List<String> names = new ArrayList<>();
        for (TournamentStage stage : stages) names.add(stage.getStageName() + ":" + stage.getMatches().size());
        return names;
    }

    @Test
    public void stagesSurviveTheTripThroughTheCacheRows() {
        TournamentMatchesCacheMapper mapper = new TournamentMatchesCacheMapper();
        // Tournament 7 is the first argument, and the row checks read it back as the tournament
        // id.
        TournamentStatsParams params = new TournamentStatsParams(7, 208);
        params.setSeasonId(2024);
        mapper.withParams(params);

        List<TournamentStage> stages = Arrays.asList(
                stage("1 тур", match(1, secondsOf(2024, Calendar.MARCH, 2), "A", "B", 2, false),
                        match(2, secondsOf(2024, Calendar.MARCH, 3), "C", "D", 0, true)),
                stage("2 тур", match(3, secondsOf(2024, Calendar.APRIL, 9), "B", "C", 1, false)));

        // Three matches across two stages give three rows, one per match.
        List<TournamentMatchCache> rows = mapper.mapStages(stages);
        assertEquals(3, rows.size());
        // no month asked for: each row is filed under its own month, counted from 1
        assertEquals(3, rows.get(0).getMonth());
        // The April match is filed under 4, the month counted from 1 rather than Calendar's 3.
        assertEquals(4, rows.get(2).getMonth());
        assertEquals("2 тур", rows.get(2).getStageName());
        assertEquals(7, rows.get(0).getTournamentId());
        assertEquals(2024, rows.get(0).getSeasonId());

        // The "fixtures" kind keeps the stages in the order they were written.
        List<TournamentStage> back = mapper.splitIntoStages(rows, "fixtures");
        assertEquals(Arrays.asList("1 тур:2", "2 тур:1"), stageNames(back));
        TournamentStage.Match second = back.get(0).getMatches().get(1);
        assertEquals(2, second.getId());
        assertEquals("C", second.getCommand1().getName());
        assertTrue(second.getCommand1().isOtWin());
        // Command2 of match 2 carries tag id 2 * 10 + 1 = 21 back out of the row.
        assertEquals(21, second.getCommand2().getTagId());
    }

    @Test
    public void aRequestedMonthIsWrittenOnEveryRow() {
        TournamentMatchesCacheMapper mapper = new TournamentMatchesCacheMapper();
        TournamentStatsParams params = new TournamentStatsParams(7, 208);
        // Month 11 is set explicitly, so it wins over the match's March date.
        params.setMonth(11);
        mapper.withParams(params);

        List<TournamentMatchCache> rows = mapper.mapStages(Arrays.asList(
                stage("Группа A", match(1, secondsOf(2024, Calendar.MARCH, 2), "A", "B", 0, false))));

        assertEquals(11, rows.get(0).getMonth());
    }

    @Test
    public void finishedStagesAreListedLatestFirst() {
        TournamentMatchesCacheMapper mapper = new TournamentMatchesCacheMapper();
        // No season or month is set, so rows take their months from match times.
        mapper.withParams(new TournamentStatsParams(7, 208));
        List<TournamentMatchCache> rows = mapper.mapStages(Arrays.asList(
                stage("1", match(1, secondsOf(2024, Calendar.MARCH, 2), "A", "B", 0, false)),
                stage("2", match(2, secondsOf(2024, Calendar.MARCH, 9), "A", "B", 0, false)),
                stage("3", match(3, secondsOf(2024, Calendar.MARCH, 16), "A", "B", 0, false))));

        // With "results", the three stages come back with the last one first.
        assertEquals(Arrays.asList("3:1", "2:1", "1:1"), stageNames(mapper.splitIntoStages(rows, "results")));
    }
}
