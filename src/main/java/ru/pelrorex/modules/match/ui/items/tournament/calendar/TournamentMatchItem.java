/*
 * One match in the tournament calendar, carrying both teams' names, logos, scores and result flags
 * plus state, status and playoff data, and exposing itself as a calendar event. Lombok generates
 * accessors, while the calendar methods build the event title from the team names and the time
 * range from the start time in seconds.
 */
package ru.pelrorex.modules.match.ui.items.tournament.calendar;

import android.content.res.Resources;

import java.util.concurrent.TimeUnit;

import lombok.Data;
import ru.pelrorex.modules.core.calendar.CalendarEvent;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;

@Data
public class TournamentMatchItem extends Item implements CalendarEvent {

    public static final int VIEW_TYPE = R.layout.item_tournament_calendar_match;

    private long id;

    private long attendance;
    /**
     * Start time in seconds; both calendar time methods convert it to milliseconds.
     */
    private long time;
    private String tournamentName;
    private boolean onlyDate;

    private int stateId;
    private String state;

    private int statusId;
    private String statusName;

    private int playoffPosition;

    private int finalType;

    private long[] otherMatches;

    // Команда 1
    private String team1Name;
    private String team1Logo;
    private int team1Score;
    private long team1TagId;
    private boolean team1otWin;
    private boolean team1PenaltyWin;
    private boolean team1SeriesWin;

    // Команда 2
    private String team2Name;
    private String team2Logo;
    private int team2Score;
    private long team2TagId;
    private boolean team2otWin;
    private boolean team2PenaltyWin;
    private boolean team2SeriesWin;

    private boolean favorite;

    private boolean inCalendar;
    private boolean animateSubscribe;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public long getCalendarEventId() {
        return id;
    }

    @Override
    public String getCalendarTitle(Resources resources) {
        return MatchHelper.getTeamNames(resources, team1Name, team2Name);
    }

    @Override
    public String getCalendarDescription(Resources resources) {
        // No description is given for the calendar event.
        return null;
    }

    @Override
    public long getCalendarEventTimeEnd() {
        // End is the start in milliseconds plus the duration MatchHelper returns, so time 1000
        // gives 1,000,000 ms plus that duration.
        return TimeUnit.SECONDS.toMillis(time) + MatchHelper.getMatchDuration();
    }

    @Override
    public long getCalendarEventTimeStart() {
        return TimeUnit.SECONDS.toMillis(time);
    }

    @Override
    public boolean isInCalendar() {
        return inCalendar;
    }

    /**
     * Overrides the CalendarEvent method and only stores the flag.
     */
    @Override
    public void setInCalendar(boolean inCalendar) {
        this.inCalendar = inCalendar;
    }
}
