/*
 * Holds the display state of one match in a calendar list and also exposes it as a calendar event.
 * Most fields are plain values set through setters by whoever builds the item. The CalendarEvent
 * methods derive the event from them: the id doubles as the event id, the title is built from both
 * team names, and the end time is the start time plus a duration from MatchHelper. Team is a
 * nested record of one side whose only changeable part is its favourite flag.
 */
package ru.pelrorex.modules.match.legacy.ui.items;

import android.content.res.Resources;

import ru.pelrorex.modules.core.calendar.CalendarEvent;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.legacy.api.model.Winner;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;

/**
 * A match row of a calendar: time, teams, score and the subscribe and calendar buttons' state.
 */
public abstract class BaseMatchItem extends Item implements CalendarEvent {

    private long id;
    /** Start time in milliseconds. */
    private long time;
    private String formattedTime;
    private MatchStatus status;
    private boolean started;
    private boolean ended;
    private int progress;
    /**
     * Starts as Winner.NONE rather than null, so an item whose winner is never set still reports a
     * value.
     */
    private Winner winner = Winner.NONE;
    private Team homeTeam;
    private Team guestTeam;
    private boolean favorite;
    private boolean animateStar;
    /**
     * Has no accessors of its own; it is read and written only through the CalendarEvent methods
     * isInCalendar and setInCalendar.
     */
    private boolean inCalendar;
    private boolean showSubscribeButton;
    private boolean showCalendarButton;

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }

    public MatchStatus getStatus() {
        return status;
    }

    public void setStatus(MatchStatus status) {
        this.status = status;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Winner getWinner() {
        return winner;
    }

    public void setWinner(Winner winner) {
        this.winner = winner;
    }

    public Team getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(Team homeTeam) {
        this.homeTeam = homeTeam;
    }

    public Team getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(Team guestTeam) {
        this.guestTeam = guestTeam;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isAnimateStar() {
        return animateStar;
    }

    public void setAnimateStar(boolean animateStar) {
        this.animateStar = animateStar;
    }

    public boolean isShowSubscribeButton() {
        return showSubscribeButton;
    }

    public void setShowSubscribeButton(boolean showSubscribeButton) {
        this.showSubscribeButton = showSubscribeButton;
    }

    public boolean isShowCalendarButton() {
        return showCalendarButton;
    }

    public void setShowCalendarButton(boolean showCalendarButton) {
        this.showCalendarButton = showCalendarButton;
    }

    // =================================================================================================================
    // CalendarEvent
    // =================================================================================================================
    @Override
    public long getCalendarEventId() {
        // Same value as getId, so the calendar entry is tied to the match id.
        return id;
    }

    @Override
    public String getCalendarTitle(Resources res) {
        // Needs both teams to be set; a null homeTeam or guestTeam throws NullPointerException
        // here.
        return MatchHelper.getTeamNames(res, homeTeam.getName(), guestTeam.getName());
    }

    @Override
    public String getCalendarDescription(Resources res) {
        // Null means the event carries no description.
        return null;
    }

    @Override
    public long getCalendarEventTimeStart() {
        return time;
    }

    @Override
    public long getCalendarEventTimeEnd() {
        // The duration is added directly to time, so it must be in milliseconds too; for example,
        // a start of 1000 and a duration of 500 give an end of 1500.
        return time + MatchHelper.getMatchDuration();
    }

    @Override
    public boolean isInCalendar() {
        return inCalendar;
    }

    @Override
    public void setInCalendar(boolean inCalendar) {
        this.inCalendar = inCalendar;
    }

    /**
     * One side of the match.
     */
    public static class Team {
        /**
         * Tag id, name and score are fixed at construction; only the favourite flag can change
         * later.
         */
        private final long tagId;
        private final String name;
        private final int score;
        private boolean favorite;

        public Team(long tagId, String name, int score) {
            this.tagId = tagId;
            this.name = name;
            this.score = score;
        }

        public long getTagId() {
            return tagId;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }
    }
}
