/*
 * Checks the two formatters of the match info block under Robolectric, because both read their
 * labels from the app's resources. One joins per-period scores. The other lists referees, either
 * from a raw array or from a minimally parsed match.
 */
package ru.pelrorex.modules.match.legacy.util.format;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The lines of the match info block: goals by period and referees.
 */
@RunWith(RobolectricTestRunner.class)
public class FormattersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses a match that holds only an id, then sets the referee array. Called with no arguments,
     * the varargs array is empty rather than null.
     */
    private static MatchOnlineDTO match(String... referees) {
        MatchOnlineDTO dto = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson("{\"id\":1}", MatchOnlineDTO.class);
        dto.setReferees(referees);
        return dto;
    }

    @Test
    public void goalsByPeriodAreJoinedWithBarsAndAFourthPeriodStartsANewLine() {
        GoalsByPeriodFormatter formatter = new GoalsByPeriodFormatter(context);

        // An empty array gives null, and one period is shown alone.
        assertNull(formatter.format(new String[0]));
        assertEquals("1:0", formatter.format(new String[]{"1:0"}).toString());
        // The first three periods share a line, separated by a bar with two spaces on each side.
        // The fourth period follows a line break.
        assertEquals("1:0  |  0:1  |  2:2\n0:1", formatter.format(new String[]{"1:0", "0:1", "2:2", "0:1"}).toString());
    }

    @Test
    public void oneRefereeIsTrimmedAndSeveralAreListed() {
        RefereeFormatter formatter = new RefereeFormatter(context);

        // A single referee is trimmed and gets the singular label. Two referees get the plural
        // label and are joined by a comma and a space.
        assertEquals("Судья: Ivanov", formatter.format(match(" Ivanov ")).toString());
        assertEquals("Судьи: A, B", formatter.format(match("A", "B")).toString());
        // A name made only of blanks, or no referees at all, gives null.
        assertNull(formatter.format(match("  ")));
        assertNull(formatter.format(match()));
    }
}
