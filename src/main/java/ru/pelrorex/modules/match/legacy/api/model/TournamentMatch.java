/*
 * Shared base of the match models. It holds plain match state set through setters and leaves the
 * tournament and both teams to subclasses through the three abstract getters. As a CalendarEvent
 * it derives the title, description and time span from those getters and its own fields. The
 * favourite and in-calendar states are just stored flags. isPostponed and isCanceled only compare
 * status, so both are false while status is null.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.content.res.Resources;

import ru.pelrorex.modules.core.calendar.CalendarEvent;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;

/**
 * A match of a tournament as the screens show it: the fields shared by the list and online models,
 * filled by the match builders; subclasses supply the tournament and the two teams.
 */
public abstract class TournamentMatch<TOURNAMENT extends TournamentMatch.Tournament, TEAM extends TournamentMatch.Team>
        implements CalendarEvent, Favorable {

    private long id;
    private long categoryId;
    /** Start time in milliseconds. */
    private long time;
    private boolean inCalendar;
    private MatchStatus status;
    /**
     * Kept as a string; FinalType names the expected values, but nothing here converts between the
     * two.
     */
    private String finalType;
    private boolean started;
    private boolean ended;
    private boolean inconsistent;
    private int progress;
    private boolean penaltyWin;
    private boolean favorite;

    public abstract TOURNAMENT getTournament();

    public abstract TEAM getHomeTeam();

    public abstract TEAM getGuestTeam();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public MatchStatus getStatus() {
        return status;
    }

    public void setStatus(MatchStatus status) {
        this.status = status;
    }

    public String getFinalType() {
        return finalType;
    }

    public void setFinalType(String finalType) {
        this.finalType = finalType;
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

    public boolean isInconsistent() {
        return inconsistent;
    }

    public void setInconsistent(boolean inconsistent) {
        this.inconsistent = inconsistent;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isPenaltyWin() {
        return penaltyWin;
    }

    public void setPenaltyWin(boolean penaltyWin) {
        this.penaltyWin = penaltyWin;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isPostponed() {
        return status == MatchStatus.POSTPONED;
    }

    public boolean isCanceled() {
        return status == MatchStatus.CANCELLED;
    }

    // =================================================================================================================
    // CalendarEvent
    // =================================================================================================================
    @Override
    public long getCalendarEventId() {
        // The match id doubles as the calendar event id, so two matches with the same id map to
        // one calendar entry.
        return id;
    }

    @Override
    public String getCalendarTitle(Resources res) {
        // Both teams must be non-null here, since their names are read without a check, unlike the
        // tournament in the description.
        return MatchHelper.getTeamNames(res, getHomeTeam().getName(), getGuestTeam().getName());
    }

    @Override
    public String getCalendarDescription(Resources res) {
        // getTournament is called twice, so it must return the same value on each call for the
        // null check to hold.
        return getTournament() != null ? getTournament().getName() : null;
    }

    @Override
    public long getCalendarEventTimeStart() {
        return time;
    }

    @Override
    public long getCalendarEventTimeEnd() {
        // The end is derived, not stored: the start plus a duration chosen by category, e.g. time
        // 1000 and a duration of 500 give 1000 + 500 = 1500. It is only right once categoryId is
        // set.
        return time + MatchHelper.getMatchDurationByCategory(categoryId);
    }

    @Override
    public boolean isInCalendar() {
        // Only the stored flag; nothing here checks the device calendar.
        return inCalendar;
    }

    @Override
    public void setInCalendar(boolean inCalendar) {
        this.inCalendar = inCalendar;
    }

    /**
     * How a match that was level after regular time was decided.
     */
    public enum FinalType {
        OVERTIME, BULLET
    }

    /**
     * The calendar description reads only getName from the tournament.
     */
    public interface Tournament {
        long getId();

        String getName();
    }

    /**
     * Of a team, the calendar title reads only getName; the other members are not used in this
     * class.
     */
    public interface Team {
        long getId();

        long getTagId();

        String getName();

        String getLogoUrl();

        int getScore();

        boolean hasPenaltyScore();

        int getPenaltyScore();
    }
}
