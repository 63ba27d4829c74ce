/*
 * Holds one player's entry in a match lineup: tag and player ids, names, shirt number, photo,
 * replacement flag, card and goal counts, and pitch coordinates. It also keeps two local flags for
 * best and worst player picks. Reads go through getters; only the display name and the best and
 * worst flags can be changed.
 */
package ru.pelrorex.modules.match.legacy.api.model;

public class ArrangementPlayer {
    private long tagId;
    private String name;
    private String playerName;
    private String playerNumber;
    private String photo;
    private boolean replacement;
    private int card;
    private int redCard;
    private int positionX;
    private int positionY;
    private int goal;
    private long playerId;
    private WasReplacedInfo wasReplaced;
    /**
     * Transient, so Java serialization and Gson's default handling neither read nor write these
     * flags. They start out false.
     */
    private transient boolean best;
    private transient boolean worse;

    /**
     * Returns playerId, not tagId; use getTagId for the tag identifier.
     */
    public long getId() {
        return playerId;
    }

    public long getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getNumber() {
        return playerNumber;
    }

    public String getPhotoUrl() {
        return photo;
    }

    public boolean isReplacement() {
        return replacement;
    }

    public int getCard() {
        return card;
    }

    public int getRedCard() {
        return redCard;
    }

    public int getGoals() {
        return goal;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WasReplacedInfo getWasReplacedInfo() {
        return wasReplaced;
    }

    public boolean isBest() {
        return best;
    }

    public void setBest(boolean best) {
        this.best = best;
    }

    public boolean isWorse() {
        return worse;
    }

    public void setWorse(boolean worse) {
        this.worse = worse;
    }

    public static class WasReplacedInfo {

    }

    /**
     * Prints name, not playerName, along with the pitch coordinates.
     */
    @Override
    public String toString() {
        return "SetUpPlayer {" +
                "playerName='" + name + '\'' +
                ", positionX=" + positionX +
                ", positionY=" + positionY +
                '}';
    }
}
