/*
 * Maps a vote string to an outcome label; unrecognized votes give none.
 */
package ru.pelrorex.modules.match.analytics;

public class Events {
    public static String getVoteResult(String vote) {
        // A null vote throws NullPointerException before any case is reached.
        switch (vote) {
            case "first":
                return "home";
            case "second":
                return "away";
            case "draw":
                return "draw";
            default:
                return "none";
        }
    }
}
