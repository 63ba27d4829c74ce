/*
 * Checks PlayerHelper.getAgeString against birth dates built relative to the current moment, so
 * the assertions keep holding whenever the tests run. Ages are compared through the module's
 * plural resource. The tests therefore check the number chosen and not the wording.
 */
package ru.pelrorex.modules.match.legacy.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A player's age from the birth date the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerHelperTest {

    /**
     * Moves the calendar back by whole years, then shifts it by some days, and formats the result
     * in the server's date-and-time pattern. The US locale keeps the digits ASCII.
     */
    private static String yearsAgo(int years, int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime());
    }

    @Test
    public void theAgeCountsOnlyBirthdaysAlreadyPassed() {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        // Twenty-five years and one day back means the birthday has just passed, so the age is 25.
        assertEquals(res.getQuantityString(ru.pelrorex.modules.match.R.plurals.ages, 25, 25),
                PlayerHelper.getAgeString(res, yearsAgo(25, -1)));
        // Twenty-five years back less one day means the birthday is tomorrow, so the age is 24.
        assertEquals(res.getQuantityString(ru.pelrorex.modules.match.R.plurals.ages, 24, 24),
                PlayerHelper.getAgeString(res, yearsAgo(25, 1)));
    }

    @Test
    public void aDateThatCannotBeReadGivesNoAge() {
        // A date that cannot be parsed gives null, not an empty string.
        assertNull(PlayerHelper.getAgeString(RuntimeEnvironment.getApplication().getResources(), "unknown"));
    }
}
