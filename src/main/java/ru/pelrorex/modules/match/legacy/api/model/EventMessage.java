/*
 * Mutable holder for one broadcast event: its type, the side it belongs to, the minute text, two
 * player names, a description and a video. Each is set and read through plain accessors, with no
 * checks or defaults.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import ru.pelrorex.modules.match.legacy.entities.live.LiveMessageType;

/**
 * One event of the match broadcast as the event list shows it.
 */
public class EventMessage {

    /**
     * Stays null until setType is called.
     */
    private LiveMessageType type;
    /** True when the event belongs to the guest team. */
    private boolean guestTeam;
    /**
     * Kept as text, so whatever form the value comes in is stored unchanged.
     */
    private String minutes;
    private String firstPlayer;
    private String secondPlayer;
    private String description;
    /**
     * Stays null until setVideo is called, so readers must allow for an event without a video.
     */
    private Broadcast.Video video;

    public LiveMessageType getType() {
        return type;
    }

    public void setType(LiveMessageType type) {
        this.type = type;
    }

    public boolean isGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(boolean guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getFirstPlayer() {
        return firstPlayer;
    }

    public void setFirstPlayer(String firstPlayer) {
        this.firstPlayer = firstPlayer;
    }

    public String getSecondPlayer() {
        return secondPlayer;
    }

    public void setSecondPlayer(String secondPlayer) {
        this.secondPlayer = secondPlayer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Broadcast.Video getVideo() {
        return video;
    }

    public void setVideo(Broadcast.Video video) {
        this.video = video;
    }
}
