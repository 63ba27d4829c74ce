/*
 * Checks MvpHelper and PercentCalculator on player arrays parsed from underscore-named JSON. It
 * picks the best player by rating and breaks ties with vote counts. It picks the worst player the
 * same way from the bad rating and bad votes. It turns a marked-up server name into plain text. It
 * shares out vote counts so the percentages still total 100.
 */
package ru.pelrorex.modules.match.legacy.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.utils.PercentCalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Best and worst player of a match from the users' votes, as the server sends them, and the
 * shares of the match result votes.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpHelperTest {

    /**
     * One parser serves every test. Its naming policy maps num_votes, bad_rating and num_bad_votes
     * onto their fields.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private static MvpPlayer[] players(String json) {
        return GSON.fromJson(json, MvpPlayer[].class);
    }

    @Test
    public void theHighestRatingWinsAndMoreVotesBreakATie() {
        // For best, players 1 and 2 tie on rating 40, and player 2 wins with 12 votes against 10.
        // For worst, players 2 and 3 tie on bad rating 60, and player 3 wins with 9 bad votes
        // against 3.
        MvpPlayer[] players = players("[{\"id\":1,\"rating\":40,\"num_votes\":10,\"bad_rating\":5,\"num_bad_votes\":1},"
                + "{\"id\":2,\"rating\":40,\"num_votes\":12,\"bad_rating\":60,\"num_bad_votes\":3},"
                + "{\"id\":3,\"rating\":20,\"num_votes\":50,\"bad_rating\":60,\"num_bad_votes\":9}]");

        assertEquals(2, MvpHelper.findBest(players).getId());
        assertEquals(3, MvpHelper.findWorse(players).getId());
    }

    @Test
    public void nobodyWithoutARatingIsPicked() {
        // Player 1 has rating and votes of zero, and player 2 has no rating fields at all, so both
        // helpers return null.
        MvpPlayer[] players = players("[{\"id\":1,\"rating\":0,\"num_votes\":0},{\"id\":2}]");

        assertNull(MvpHelper.findBest(players));
        assertNull(MvpHelper.findWorse(players));
    }

    @Test
    public void normalizeTurnsTheServerNameIntoPlainText() {
        // The raw name has outer spaces, a bold tag and an escaped ampersand.
        MvpPlayer player = players("[{\"id\":1,\"name\":\"  <b>Srna</b> &amp; Co \"}]")[0];

        // normalize changes the player in place, so the same object is read afterwards.
        MvpHelper.normalize(player);

        // The tag is stripped, the entity is decoded and the outer spaces are trimmed.
        assertEquals("Srna & Co", player.getName());
    }

    @Test
    public void twoSharesRoundedUpFromAHalfStillAddUpToAHundred() {
        // Counts 1, 199 and 0 of 200 give exact shares of 0.5, 99.5 and 0. Rounding both halves up
        // would total 101, but the expected 1 and 99 sum to 100.
        PercentCalculator calculator = new PercentCalculator(1, 199, 0);
        calculator.calculate();

        assertEquals(1, calculator.getP1());
        assertEquals(99, calculator.getP2());
        assertEquals(0, calculator.getP3());
    }
}
