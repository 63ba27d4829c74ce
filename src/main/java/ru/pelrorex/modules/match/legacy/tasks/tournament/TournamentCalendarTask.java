/*
 * Builds the match calendar of one tournament season, or of one month of it, as a flat list of UI
 * items. run loads the stages from the API and looks only at the last match of the last stage. If
 * that match starts today or later, the football favorites are read into favoriteMatchIds, and in
 * either case that match gets its in-calendar flag from the calendar manager. buildItems then
 * walks the stages in order. For each stage that has matches it emits a caption or spacer, then
 * the match items, and each item's favorite flag is looked up in the shared id set.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.legacy.api.model.BaseMatch;
import ru.pelrorex.modules.match.legacy.api.model.tournament.LegacyTournamentStage;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;
import ru.pelrorex.modules.match.legacy.ui.builders.CalendarMatchItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.LegacyCalendarSectionItem;
import ru.pelrorex.modules.match.legacy.ui.items.SpaceItem;
import ru.pelrorex.modules.match.ui.items.teamfeed.CalendarMatchItem;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;

public class TournamentCalendarTask extends TaskBase<List<Item>> {

    private final LegacyTournamentApi api;
    private final CalendarMatchItemBuilder builder;
    private final FavoritesManager favManager;
    private final CalendarManager calendarManager;

    private long tournamentId;
    private int seasonId;
    /**
     * Boxed, so it may be null; it is handed to getCalendar unchanged.
     */
    private Integer month;

    /**
     * Starts as an empty set so the favorite lookup in build works when favorites were never
     * loaded. run replaces it only when the last match is current.
     */
    private Set<Long> favoriteMatchIds = Collections.emptySet();

    @Inject
    public TournamentCalendarTask(LegacyTournamentApi api,
                                  CalendarMatchItemBuilder builder,
                                  FavoritesManager favManager,
                                  CalendarManager calendarManager) {
        this.api = api;
        this.builder = builder;
        this.favManager = favManager;
        this.calendarManager = calendarManager;
    }

    public TournamentCalendarTask withParams(long tournamentId, int seasonId, Integer month) {
        this.tournamentId = tournamentId;
        this.seasonId = seasonId;
        this.month = month;
        return this;
    }

    @Override
    protected BaseEvent<List<Item>> buildEvent() {
        return new Event();
    }

    @Override
    public List<Item> run(TaskContext context) throws Exception {
        LegacyTournamentStage[] stages = ApiHelper.execute(
                api.getCalendar(tournamentId, seasonId, month)
        );

        // favorites are loaded only when the last match is not in the past
        BaseMatch lastMatch = getLastMatch(stages);
        if (lastMatch != null) {
            Calendar today = DateTimeUtils.startOfCurrentDay(TimeZone.getTimeZone("UTC"));
            // The match time is multiplied by 1000L, so it is taken as seconds and compared in
            // milliseconds with long arithmetic. For example, 86,400 becomes 86,400,000.
            if (lastMatch.getTime() * 1000L >= today.getTimeInMillis()) {
                favoriteMatchIds = loadFavoriteMatchIds(today);
            }

            // The flag is set on the same object that buildItems later hands to the item builder,
            // so this has to happen before buildItems runs.
            lastMatch.setInCalendar(calendarManager.verifyEvent(lastMatch));
        }

        // A null or empty stage array gives an immutable empty list without calling buildItems.
        return CollectionUtils.emptyOrNull(stages) ? Collections.emptyList() : buildItems(stages);
    }

    private Set<Long> loadFavoriteMatchIds(Calendar today) {
        Set<Long> result = new HashSet<>();

        // The same start-of-day Calendar used for the match check is passed as the time bound for
        // the favorites query.
        List<Favorite> favorites = favManager.getFavorites(
                1, (int) Categories.FOOTBALL.id, today.getTimeInMillis());

        for (Favorite favorite: favorites) {
            result.add(favorite.getObjectId());
        }

        return result;
    }

    private List<Item> buildItems(LegacyTournamentStage[] stages) {
        List<Item> list = new ArrayList<>();

        for (LegacyTournamentStage stage : stages) {
            LegacyTournamentStage.Match[] items = stage.getMatches();
            // Stages without matches add nothing, not even a header.
            if (CollectionUtils.emptyOrNull(items)) continue;

            // название этапа -- заголовок группы матчей
            Item header = build(normalize(stage.getStageName()));
            // A spacer is skipped only when it would be the very first item, so the list never
            // opens with blank space. For example, stages named "  " and "Final" give the first
            // stage's matches, then a Final caption, then its matches.
            if (list.size() > 0 || header != SpaceItem.INSTANCE)
                list.add(header);

            for (LegacyTournamentStage.Match item : items) list.add(build(item));
        }

        return list;
    }

    private Item build(String caption) {
        // A null caption maps to the shared spacer instance, which buildItems recognizes by
        // reference.
        return caption == null ? SpaceItem.INSTANCE :
               new LegacyCalendarSectionItem(caption);
    }

    private CalendarMatchItem build(LegacyTournamentStage.Match match) {
        CalendarMatchItem item = builder.build(match);
        // Only items that show a subscribe button get the favorite flag; the others keep what the
        // builder set.
        if (item.isShowSubscribeButton()) {
            item.setFavorite(favoriteMatchIds.contains(match.getId()));
        }
        return item;
    }

    private static String normalize(String s) {
        // Trims the name and maps null or blank to null, so "  Group A " becomes "Group A" and "
        // " later becomes a spacer.
        return s == null || (s = s.trim()).isEmpty() ? null : s;
    }

    /**
     * If the last stage has no matches this returns null even when earlier stages have some. In
     * that case run loads no favorites and sets no calendar flag.
     */
    private static LegacyTournamentStage.Match getLastMatch(LegacyTournamentStage[] stages) {
        if (CollectionUtils.emptyOrNull(stages)) return null;
        LegacyTournamentStage.Match[] matches = stages[stages.length - 1].getMatches();
        return CollectionUtils.emptyOrNull(matches) ? null : matches[matches.length - 1];
    }

    public static class Event extends BaseEvent<List<Item>> {
    }
}
