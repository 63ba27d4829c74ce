/*
 * Holds one player's entry in MVP voting: identity, photo, team, positive and negative ratings
 * with their vote counts, goals and goal passes. Only the name can be changed through a setter.
 */
package ru.pelrorex.modules.match.legacy.api.model;

/**
 * Equality uses only id. equals and hashCode are both based on id, so equal instances hash
 * the same in hash-based collections.
 */
public class MvpPlayer {
    private long id;
    private String name;
    private int amplua;
    private int playerNumber;
    private String photo;
    private String teamName;
    private int rating;
    private int badRating;
    private int numVotes;
    private int numBadVotes;
    private int goals;
    private int goalPasses;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmplua() {
        return amplua;
    }

    public int getPlayerNumber() {
        return playerNumber;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getRating() {
        return rating;
    }

    public int getBadRating() {
        return badRating;
    }

    public int getNumVotes() {
        return numVotes;
    }

    public int getNumBadVotes() {
        return numBadVotes;
    }

    public int getGoals() {
        return goals;
    }

    public int getGoalPasses() {
        return goalPasses;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // instanceof lets a subclass instance equal a plain MvpPlayer with the same id, and also
        // rejects null.
        if (!(o instanceof MvpPlayer)) {
            return false;
        }

        MvpPlayer mvpPlayer = (MvpPlayer) o;
        return id == mvpPlayer.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its halves: id 7 gives 7, and id 0x100000000
        // gives 1.
        return (int) (id ^ (id >>> 32));
    }
}
