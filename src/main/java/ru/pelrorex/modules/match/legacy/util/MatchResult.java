package ru.pelrorex.modules.match.legacy.util;

/**
 * Result of a match for the side it is shown for; UNKNOWN until it is worked out.
 */
public enum MatchResult {
    /**
     * The sole constant, so every MatchResult is UNKNOWN.
     */
    UNKNOWN
}
