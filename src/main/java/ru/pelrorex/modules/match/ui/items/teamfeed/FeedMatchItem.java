/*
 * Holds one match of a team's feed and also serves as a calendar event. Lombok's Data generates
 * accessors, equals and hashCode. The CalendarEvent methods derive the entry from the fields: the
 * title from both team names, the description from the tournament name, and the times from the
 * kick-off time. inCalendar is a plain flag that the calendar code reads and sets.
 */
package ru.pelrorex.modules.match.ui.items.teamfeed;

import android.content.res.Resources;

import java.util.concurrent.TimeUnit;

import lombok.Data;
import ru.pelrorex.modules.core.calendar.CalendarEvent;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;

/**
 * A match of the team shown at the top of the team's feed; upcoming ones can be subscribed to and
 * put into the calendar.
 */
@Data
public class FeedMatchItem extends Item implements CalendarEvent {

    /**
     * The layout resource id doubles as the view type.
     */
    public static final int VIEW_TYPE = R.layout.item_feed_match;

    /**
     * Hides Item's id; it is also the calendar event id.
     */
    private long id;

    private MatchStatus matchStatus;
    private String statusName;
    private String result;
    private String state;
    private int stateId;
    /**
     * Kick-off time in seconds.
     */
    private long time;
    private String tournamentName;

    private long teamTagId;

    /**
     * Team 1 and team 2 each have a matching set of name, score, penalty, logo and tag fields.
     */
    private String team1Name;
    private int team1Score;
    private int team1PenaltyWin;
    private int team1PenaltyScore;
    private String team1Logo;
    private long team1TagId;

    private String team2Name;
    private int team2Score;
    private int team2PenaltyWin;
    private int team2PenaltyScore;
    private String team2Logo;
    private long team2TagId;

    private boolean favorite;
    private boolean inCalendar;
    private boolean animateSubscribe;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /**
     * Uses the same id as the match, so an entry can be found again by match id.
     */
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
        return tournamentName;
    }

    @Override
    public long getCalendarEventTimeStart() {
        // Converts seconds to milliseconds; for example 1,000 seconds gives 1,000,000.
        return TimeUnit.SECONDS.toMillis(time);
    }

    @Override
    public long getCalendarEventTimeEnd() {
        // The end time is the start in milliseconds plus MatchHelper.getMatchDuration().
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
