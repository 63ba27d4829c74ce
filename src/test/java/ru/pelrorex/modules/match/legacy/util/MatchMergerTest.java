/*
 * Checks that MatchMerger remembers matches across calls to merge. When an id comes back, it
 * returns the instance it saw first, so lists built by separate calls share one object per match.
 * This only holds when the same merger serves every list.
 */
package ru.pelrorex.modules.match.legacy.util;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import ru.pelrorex.modules.match.legacy.api.model.Match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * One instance per match across the lists of the match centre.
 */
public class MatchMergerTest {

    private static Match match(long id) {
        Match match = new Match();
        match.setId(id);
        return match;
    }

    @Test
    public void aMatchSeenBeforeIsReplacedByTheFirstInstanceAndOrderIsKept() {
        MatchMerger merger = new MatchMerger();
        Match head = match(7);
        merger.merge(Arrays.asList(head));

        Match again = match(7);
        Match other = match(8);
        // Id 8 is new and is kept as given. Id 7 was seen in the first call, so its slot holds the
        // earlier head instance. The input order, other then the repeated match, is kept.
        List<Match> merged = merger.merge(Arrays.asList(other, again));

        assertEquals(2, merged.size());
        assertSame(other, merged.get(0));
        assertSame(head, merged.get(1));
    }

    @Test
    public void aFavouriteToggledInOneListShowsInTheOther() {
        MatchMerger merger = new MatchMerger();
        Match inHead = merger.merge(Arrays.asList(match(3))).get(0);
        Match inTournament = merger.merge(Arrays.asList(match(3))).get(0);

        // Setting the flag through the first list's object shows through the second, because both
        // calls returned the same instance for id 3.
        inHead.setFavorite(true);

        assertEquals(true, inTournament.isFavorite());
    }
}
