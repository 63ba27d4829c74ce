package ru.pelrorex.modules.match.legacy.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelrorex.modules.match.legacy.api.model.Match;

/**
 * Keeps one instance per match id across the lists of the match centre, so a match shown both
 * among the favourites and in its tournament is the same object and a change to it shows in both
 * places. The first instance seen for an id is the one kept.
 */
public class MatchMerger {

    /**
     * Entries are only added, never replaced.
     */
    private final Map<Long, Match> matches = new HashMap<>();

    /**
     * Returns the given matches in their order, each replaced by the instance already known for
     * its id.
     */
    public List<Match> merge(List<Match> source) {
        List<Match> result = new ArrayList<>(source.size());
        for (Match match : source) {
            // Example: merging [A1, B] and then [A2] returns [A1, B] and then [A1]. A2's data is
            // not copied into A1.
            Match known = matches.get(match.getId());
            if (known == null) {
                matches.put(match.getId(), match);
                known = match;
            }
            result.add(known);
        }
        return result;
    }
}
