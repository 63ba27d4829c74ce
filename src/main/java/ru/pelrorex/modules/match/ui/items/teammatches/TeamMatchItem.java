package ru.pelrorex.modules.match.ui.items.teammatches;

import android.content.res.Resources;

import java.util.concurrent.TimeUnit;

import lombok.Data;
import ru.pelrorex.modules.core.calendar.CalendarEvent;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;

/**
 * One match of a team's schedule: a fixture (state 1) that can be subscribed to and put into the
 * calendar, or a result.
 */
@Data
public class TeamMatchItem extends Item implements CalendarEvent {

    public static final int VIEW_TYPE = R.layout.item_team_match;

    /**
     * Hides Item's id; it is also the calendar event id.
     */
    private long id;

    /**
     * "win", "lose" or "draw" for the team whose schedule this is.
     */
    private String result;
    private String state;
    private int stateId;
    /**
     * Kick-off time in seconds.
     */
    private long time;
    private String tournamentName;

    private String team1Name;
    private int team1Score;
    private int team1Penalty;
    private String team1Logo;

    private String team2Name;
    private int team2Score;
    private int team2Penalty;
    private String team2Logo;

    private boolean favorite;
    private boolean inCalendar;
    private boolean animateSubscribe;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public long getCalendarEventId() {
        // The match id doubles as the calendar event id, so the same match maps to one event.
        return id;
    }

    @Override
    public String getCalendarTitle(Resources resources) {
        return MatchHelper.getTeamNames(resources, team1Name, team2Name);
    }

    @Override
    public String getCalendarDescription(Resources resources) {
        return tournamentName;
    }

    @Override
    public long getCalendarEventTimeStart() {
        // Seconds to milliseconds for the calendar, e.g. 1,500,000,000 s becomes 1,500,000,000,000
        // ms.
        return TimeUnit.SECONDS.toMillis(time);
    }

    @Override
    public long getCalendarEventTimeEnd() {
        // The fixed match duration is added to the start in milliseconds.
        return TimeUnit.SECONDS.toMillis(time) + MatchHelper.getMatchDuration();
    }

    @Override
    public boolean isInCalendar() {
        return inCalendar;
    }

    @Override
    public void setInCalendar(boolean inCalendar) {
        this.inCalendar = inCalendar;
    }
}
