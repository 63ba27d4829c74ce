/*
 * Checks three groups of match helpers with plain JUnit. It finds the winner of a match parsed
 * from server-style JSON, where a penalty win beats the score. It flags a match that has started
 * but not ended after twelve hours as inconsistent. It gives a progress percentage, a started flag
 * and an ended flag for a match status. Each test builds its own input, so the tests share no
 * state.
 */
package ru.pelrorex.modules.match.legacy.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.legacy.api.model.Winner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Winners, progress and stale matches of the match lists.
 */
public class MatchExtensionsTest {

    /**
     * Underscore field naming maps JSON keys such as penalty_win onto the camel-case fields of
     * MatchDTO, so the fixtures can be written as the server sends them.
     */
    private static MatchDTO dto(String json) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson(json, MatchDTO.class);
    }

    @Test
    public void aPenaltyWinOutweighsTheScore() {
        // Home scores 2 and guest 1, but the guest side carries penalty_win, so the expected
        // winner is the guest despite the lower score.
        assertEquals(Winner.GUEST, MatchExtensions.getWinner(dto("{\"command1\":{\"score\":2},\"command2\":{\"score\":1,\"penalty_win\":true}}")));
        // The same scores without the penalty flag give the home side; level scores give NONE.
        assertEquals(Winner.HOME, MatchExtensions.getWinner(dto("{\"command1\":{\"score\":2},\"command2\":{\"score\":1}}")));
        assertEquals(Winner.NONE, MatchExtensions.getWinner(dto("{\"command1\":{\"score\":1},\"command2\":{\"score\":1}}")));
    }

    @Test
    public void aMatchNotEndedTwelveHoursAfterItsStartIsInconsistent() {
        Match stale = new Match();
        // Thirteen hours back is past the twelve-hour limit, and the match has not been marked
        // ended.
        stale.setTime(System.currentTimeMillis() - 13 * 3600 * 1000L);
        assertTrue(MatchExtensions.isInconsistent(stale));

        // Ending the same old match clears the flag, so only old matches that have not ended
        // count.
        stale.setEnded(true);
        assertFalse(MatchExtensions.isInconsistent(stale));

        Match recent = new Match();
        // One hour back is well inside the limit.
        recent.setTime(System.currentTimeMillis() - 3600 * 1000L);
        assertFalse(MatchExtensions.isInconsistent(recent));
    }

    @Test
    public void progressFollowsThePartOfTheGame() {
        // The expected progress is 25 for the first half, 50 for a time-out, 100 for a shoot-out
        // and 0 before the start.
        assertEquals(25, MatchStatusExtensions.getProgress(MatchStatus.FIRST_HALF));
        assertEquals(50, MatchStatusExtensions.getProgress(MatchStatus.TIME_OUT));
        assertEquals(100, MatchStatusExtensions.getProgress(MatchStatus.PENALTY_SHOOTOUT));
        assertEquals(0, MatchStatusExtensions.getProgress(MatchStatus.NOT_STARTED));
        assertFalse(MatchStatusExtensions.isStarted(MatchStatus.NOT_STARTED_2));
        assertTrue(MatchStatusExtensions.isEnded(MatchStatus.ENDED_WO));
    }
}
