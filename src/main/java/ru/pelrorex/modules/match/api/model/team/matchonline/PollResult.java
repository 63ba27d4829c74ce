/*
 * Wraps a single boolean outcome, readable only through getResult.
 */
package ru.pelrorex.modules.match.api.model.team.matchonline;

public class PollResult {
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
