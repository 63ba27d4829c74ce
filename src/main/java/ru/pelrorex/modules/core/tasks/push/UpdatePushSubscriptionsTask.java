/*
 * Brings the server-side push subscriptions in line with the user's favorites. run fetches every
 * subscription held for the stored token and collects favorite team ids and favorite match ids
 * across the football and hockey categories. It then works out the difference in both directions
 * with getToAdd and getToRemove. It sends at most one SUBSCRIBE and one UNSUBSCRIBE request, each
 * carrying only the non-empty id lists. PushManager is told of success, or asked to schedule a
 * repeat on failure.
 */
package ru.pelrorex.modules.core.tasks.push;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.PushApi;
import ru.pelrorex.modules.core.api.model.Subscriptions;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.core.push.PushRequest;
import ru.pelrorex.modules.core.tasks.ITask;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.utils.CollectionUtils;

import timber.log.Timber;

public class UpdatePushSubscriptionsTask implements ITask<Void> {

    private final PushApi api;

    private final PushPreferences prefs;

    private final FavoritesManager favManager;

    private final PushManager pushManager;

    /**
     * Only these categories are collected. A subscription for an id outside them is never among
     * the favorites, so getToRemove puts it in the unsubscribe set.
     */
    private long[] categories = {Categories.FOOTBALL.id, Categories.HOCKEY.id};

    @Inject
    public UpdatePushSubscriptionsTask(PushApi api, PushPreferences prefs, PushManager pushManager, FavoritesManager favManager) {
        this.api = api;
        this.prefs = prefs;
        this.favManager = favManager;
        this.pushManager = pushManager;
    }

    /**
     * One week before now, in milliseconds: 7*24*60*60*1000 = 604800000, which fits in int, so the
     * product does not overflow before it is subtracted from the long time. It is passed as a time
     * bound to the favorite-match lookup.
     */
    public static long getSkipMatchTime() {
        return System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000;
    }

    @Override
    public Void run(TaskContext context) throws Exception {
        final String registrationId = prefs.getPushTokenId();

        // все существующие подписки
        final Subscriptions allSubscriptions = api.getAllSubscriptions(registrationId);

        long[] teamSubscriptions = new long[0]; // ид избранных команд
        long[] eventSubscriptions = new long[0]; // ид избранных матчей

        // заполняем массивы избранным по категориям
        for (long category : categories) {
            long[] favoriteTeamIds = favManager.getIds(2, category, true);
            long[] favoriteMatchIds = favManager.getIds(1, category, false, getSkipMatchTime());

            teamSubscriptions = CollectionUtils.concat(teamSubscriptions, favoriteTeamIds);
            eventSubscriptions = CollectionUtils.concat(eventSubscriptions, favoriteMatchIds);
        }

        // to add
        final long[] toAddTeams = getToAdd(teamSubscriptions, allSubscriptions.getTeams());
        final long[] toAddEvents = getToAdd(eventSubscriptions, allSubscriptions.getEvents());

        // to remove
        final long[] toRemoveTeams = getToRemove(teamSubscriptions, allSubscriptions.getTeams());
        final long[] toRemoveEvents = getToRemove(eventSubscriptions, allSubscriptions.getEvents());

        // подписка
        if (toAddTeams.length != 0 || toAddEvents.length != 0) {
            PushRequest.Builder builder = new PushRequest.Builder()
                    .setToken(registrationId);

            if (toAddTeams.length != 0) {
                builder.setTeamIds(toAddTeams);
            }
            if (toAddEvents.length != 0) {
                builder.setEvents(toAddEvents);
            }

            final String response = api.execute(PushApi.Method.SUBSCRIBE, builder.build());
            Log.i("response: %s", response);
        }

        // отписка
        if (toRemoveTeams.length != 0 || toRemoveEvents.length != 0) {
            PushRequest.Builder builder = new PushRequest.Builder()
                    .setToken(registrationId);

            if (toRemoveTeams.length != 0) {
                builder.setTeamIds(toRemoveTeams);
            }
            if (toRemoveEvents.length != 0) {
                builder.setEvents(toRemoveEvents);
            }

            final String response = api.execute(PushApi.Method.UNSUBSCRIBE, builder.build());
            Log.i("response: %s", response);
        }

        return null;
    }

    @Override
    public void onSuccess(TaskContext context, Void result) {
        pushManager.confirmSubscriptionsUpdate();
    }

    @Override
    public void onFailure(TaskContext context, Throwable e) {
        Timber.e(e, "Exception while subscribing");
        pushManager.scheduleSubscriptionsRepeat();
    }

    // ид, которые надо добавить в подписку
    private long[] getToAdd(long[] favoriteIds, long[] subscriptionIds) {
        if (CollectionUtils.emptyOrNull(subscriptionIds)) {
            return favoriteIds;
        }

        if (CollectionUtils.emptyOrNull(favoriteIds)) {
            return CollectionUtils.EMPTY_LONG_ARRAY();
        }

        // List.contains scans the list each time, so the cost grows with the number of favorites
        // times the number of subscriptions.
        final List<Long> toAdd = new ArrayList<>();
        final List<Long> subscriptions = arrayToList(subscriptionIds);

        for (long id : favoriteIds) {
            if (!subscriptions.contains(id)) {
                toAdd.add(id);
            }
        }

        return listToArray(toAdd);
    }

    // ид, которые надо убрать из подписки
    private long[] getToRemove(long[] favoriteIds, long[] subscriptionIds) {
        if (CollectionUtils.emptyOrNull(subscriptionIds)) {
            return CollectionUtils.EMPTY_LONG_ARRAY();
        }

        if (CollectionUtils.emptyOrNull(favoriteIds)) {
            return subscriptionIds;
        }

        final List<Long> toRemove = new ArrayList<>();
        final List<Long> favorites = arrayToList(favoriteIds);

        for (long id : subscriptionIds) {
            if (!favorites.contains(id)) {
                toRemove.add(id);
            }
        }

        return listToArray(toRemove);
    }

    /**
     * Boxes the primitives into a list so that List.contains can compare Long values by equals.
     */
    private List<Long> arrayToList(long[] ids) {
        final List<Long> list = new ArrayList<>();
        for (long id : ids) {
            list.add(id);
        }
        return list;
    }

    private long[] listToArray(List<Long> list) {
        long[] arr = new long[list.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = list.get(i);
        }
        return arr;
    }
}
