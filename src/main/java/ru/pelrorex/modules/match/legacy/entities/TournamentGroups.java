package ru.pelrorex.modules.match.legacy.entities;

import java.util.EnumMap;
import java.util.List;

/**
 * Tournaments by the tab they are listed on.
 */
public class TournamentGroups extends EnumMap<Tournament.Type, List<Tournament>> {

    public TournamentGroups() {
        // EnumMap needs the key class. Iteration follows the declaration order of Type.
        super(Tournament.Type.class);
    }
}
