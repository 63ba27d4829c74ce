/*
 * Runs MatchStatusFormatter under Robolectric so it can read the app's string resources. It checks
 * the text a match row gets from four inputs: the status, the ended flag, the final type and the
 * inconsistent flag.
 */
package ru.pelrorex.modules.match.legacy.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;

import static org.junit.Assert.assertEquals;

/**
 * The status line of a match row.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchStatusFormatterTest {

    /**
     * The formatter is built from the Robolectric application, which supplies the resources the
     * expected strings come from.
     */
    private final MatchStatusFormatter formatter = new MatchStatusFormatter(RuntimeEnvironment.getApplication());

    private static Match match(MatchStatus status, boolean ended, String finalType) {
        Match match = new Match();
        match.setStatus(status);
        match.setEnded(ended);
        match.setFinalType(finalType);
        return match;
    }

    @Test
    public void showsTheStatusName() {
        assertEquals("2-й тайм", formatter.format(match(MatchStatus.SECOND_HALF, false, null)));
    }

    @Test
    public void anEndedMatchDecidedAfterRegularTimeSaysHow() {
        // An ended match with final type overtime gets a bracketed suffix after the ended label.
        // Final type regular adds nothing.
        assertEquals("Окончен (Овертайм)", formatter.format(match(MatchStatus.FULL_TIME, true, "overtime")));
        assertEquals("Окончен", formatter.format(match(MatchStatus.FULL_TIME, true, "regular")));
    }

    @Test
    public void aStatusNoLongerTrustedIsUnknownAndNoStatusIsEmpty() {
        Match stale = match(MatchStatus.FIRST_HALF, false, null);
        // The inconsistent flag overrides a first-half status and gives the unknown-status text.
        stale.setInconsistent(true);
        assertEquals("Статус неизвестен", formatter.format(stale));
        // A null status gives an empty string rather than null.
        assertEquals("", formatter.format(match(null, false, null)));
    }
}
