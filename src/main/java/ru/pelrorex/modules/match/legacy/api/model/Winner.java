package ru.pelrorex.modules.match.legacy.api.model;

/**
 * The side that won a match, or NONE for a draw or a match without a result.
 */
public enum Winner {
    /**
     * NONE cannot tell a draw from a match without a result yet.
     */
    NONE, HOME, GUEST
}
