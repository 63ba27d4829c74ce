package ru.pelrorex.modules.match.legacy.entities;

/**
 * Another game of the same tie (e.g. a first leg) with its score.
 */
public class Game {

    /**
     * Id of the other game; firstScore and secondScore are its two sides' goals.
     */
    public final long id;
    public final int firstScore;
    public final int secondScore;

    public Game(long id, int firstScore, int secondScore) {
        this.id = id;
        this.firstScore = firstScore;
        this.secondScore = secondScore;
    }
}
