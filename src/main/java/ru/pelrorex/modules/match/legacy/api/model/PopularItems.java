package ru.pelrorex.modules.match.legacy.api.model;

import java.util.List;

import ru.pelrorex.modules.core.api.model.SearchTagResult;

/**
 * Popular tags offered before the user types a search.
 */
public class PopularItems {

    /**
     * Null, not empty, when the response has no "teams" field.
     */
    private List<SearchTagResult> teams;

    public List<SearchTagResult> getTeams() {
        return teams;
    }
}
