package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.legacy.api.model.BaseMatch;
import ru.pelrorex.modules.match.legacy.api.model.MatchCommand;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.legacy.api.model.Winner;
import ru.pelrorex.modules.match.legacy.ui.items.BaseMatchItem;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;
import ru.pelrorex.modules.match.legacy.util.MatchStatusExtensions;

/**
 * Fills the fields every calendar match row shares from the raw match; subclasses add their own.
 */
abstract class MatchItemBuilderBase {

    protected final Context context;
    private final CalendarManager calendarManager;

    MatchItemBuilderBase(Context context, CalendarManager calendarManager) {
        this.context = context;
        this.calendarManager = calendarManager;
    }

    /**
     * The raw time is in seconds; the item keeps milliseconds. A match that has not started can
     * be subscribed to and, unless it is cancelled or postponed, put into the calendar.
     */
    protected void init(BaseMatchItem dest, BaseMatch<? extends MatchCommand> src) {
        MatchStatus status = MatchStatus.forValue(src.getStatusId());
        boolean started = MatchStatusExtensions.isStarted(status);
        boolean ended = MatchStatusExtensions.isEnded(status);
        MatchCommand home = src.getCommand1();
        MatchCommand guest = src.getCommand2();

        dest.setId(src.getId());
        // Seconds to milliseconds, e.g. 1500000000 becomes 1500000000000. The 1000L keeps the
        // product in long.
        dest.setTime(src.getTime() * 1000L);
        // Formatted from the converted time, so setTime must come first.
        dest.setFormattedTime(DateTimeUtils.formatMatchDateAndTime(context, dest.getTime()));
        dest.setStatus(status);
        dest.setStarted(started);
        dest.setEnded(ended);
        dest.setProgress(MatchStatusExtensions.getProgress(status));
        // A winner is set only once the match has ended. A running score gives NONE.
        dest.setWinner(ended ? MatchExtensions.getWinner(home, guest) : Winner.NONE);
        // home and guest are used without a null check, so both commands must be present.
        dest.setHomeTeam(new BaseMatchItem.Team(home.getTagId(), home.getName(), home.getScore()));
        dest.setGuestTeam(new BaseMatchItem.Team(guest.getTagId(), guest.getName(), guest.getScore()));
        dest.setShowSubscribeButton(!started);
        // Cancelled or postponed matches get no calendar button, even before they start.
        dest.setShowCalendarButton(!started && !MatchStatusExtensions.isMatchCancelled(status));
        // Given the item itself, so it stays after the fields are set.
        dest.setInCalendar(calendarManager.verifyEvent(dest));
    }
}
