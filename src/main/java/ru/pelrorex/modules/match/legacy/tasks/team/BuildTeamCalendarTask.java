/*
 * Turns an array of team matches into calendar list items and marks the ones the user has
 * favorited. A caller sets the matches with withParams, then the task framework calls run. run
 * loads favorite ids only when the last match is on or after the start of the current UTC day,
 * asks the calendar manager to verify events for all matches, and then has the item builder
 * produce one item per match, in the same order.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.legacy.api.model.BaseMatch;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamMatch;
import ru.pelrorex.modules.match.legacy.ui.builders.TeamMatchItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamCalendarMatchItem;
import ru.pelrorex.modules.storage.model.match.Favorite;

public class BuildTeamCalendarTask extends TaskBase<TeamCalendarMatchItem[]> {

    private final TeamMatchItemBuilder builder;
    private final FavoritesManager favManager;
    private final CalendarManager calendarManager;

    /**
     * Set only through withParams; run reads its length directly, so withParams must be called
     * before run.
     */
    private TeamMatch[] matches;

    @Inject
    public BuildTeamCalendarTask(FavoritesManager favManager, CalendarManager calendarManager, TeamMatchItemBuilder builder) {
        super();
        this.builder = builder;
        this.favManager = favManager;
        this.calendarManager = calendarManager;
    }

    public BuildTeamCalendarTask withParams(TeamMatch[] matches) {
        this.matches = matches;
        return this;
    }

    @Override
    protected BaseEvent<TeamCalendarMatchItem[]> buildEvent() {
        return new Event();
    }

    @Override
    public TeamCalendarMatchItem[] run(TaskContext taskContext) throws Exception {
        // An empty array returns an empty result without touching favorites or the calendar
        // manager.
        if (matches.length > 0) {
            BaseMatch lastMatch = matches[matches.length - 1];
            Calendar calendar = DateTimeUtils.startOfCurrentDay(TimeZone.getTimeZone("UTC"));
            Set<Long> favMatchIds = Collections.emptySet();
            // getTime is in seconds, so it is multiplied by 1000 before being compared with the
            // start of the day in milliseconds; a match at 1,000 s becomes 1,000,000 ms. If the
            // last match is earlier than today, the set stays empty and no item is marked as a
            // favorite.
            if (lastMatch.getTime() * 1000L >= calendar.getTimeInMillis()) {
                favMatchIds = loadFavoriteMatchIds(calendar);
            }
            calendarManager.verifyEvents(matches);
            return build(matches, favMatchIds);
        } else {
            return new TeamCalendarMatchItem[0];
        }
    }

    private Set<Long> loadFavoriteMatchIds(Calendar calendar) {
        Set<Long> ids = new HashSet<>();
        // Fetches only football favorites from the start-of-day timestamp onward; build compares
        // their object ids with match ids.
        for (Favorite f : favManager.getFavorites(1, (int) Categories.FOOTBALL.id, calendar.getTimeInMillis())) {
            ids.add(f.getObjectId());
        }
        return ids;
    }

    private TeamCalendarMatchItem[] build(TeamMatch[] matches, Set<Long> favMatchIds) {
        TeamCalendarMatchItem[] items = new TeamCalendarMatchItem[matches.length];
        for (int i = 0; i < matches.length; ++i) {
            TeamMatch match = matches[i];
            boolean fav = favMatchIds.contains(match.getId());
            items[i] = builder.build(match, fav);
        }
        return items;
    }

    public static class Event extends BaseEvent<TeamCalendarMatchItem[]> {}
}
