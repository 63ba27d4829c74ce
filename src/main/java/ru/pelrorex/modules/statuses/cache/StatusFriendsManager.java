/*
 * Keeps the ids of users the signed-in user follows, both in a set in memory and in a local
 * StatusFriend table. The constructor loads that table into the set. The set is marked ready only
 * after obtainFriendsList has fetched the server list and rewritten the table. Until then,
 * getSubscriptionState answers "unknown". addFriend and removeFriend call the server and touch the
 * set and the table only on a successful result. Each success then emits the affected id on
 * friendsChangedSubject.
 */
package ru.pelrorex.modules.statuses.cache;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.statuses.api.model.StatusFriendsChangesResult;
import ru.pelrorex.modules.statuses.api.model.StatusFriendsList;
import ru.pelrorex.modules.statuses.api.services.StatusApi;
import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.model.statuses.StatusFriend;
import ru.pelrorex.modules.storage.model.statuses.StatusFriend_Table;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

@Singleton
public class StatusFriendsManager {

    private StatusApi api;
    private AuthManager authManager;

    /**
     * Emits the user id after each successful addFriend or removeFriend; as a PublishSubject it
     * delivers only to observers already subscribed at that moment.
     */
    public final PublishSubject<Long> friendsChangedSubject = PublishSubject.create();

    /**
     * The same instance is handed out by obtainFriendsList and later mutated in place, so callers
     * holding it see subsequent adds, removes and refetches.
     */
    private Set<Long> friendsIds;
    /**
     * Starts false even when the table held ids, so cached data alone never makes the list count
     * as ready; it is set only by a fetch that emitted a list.
     */
    private boolean friendsListReady;

    @Inject
    public StatusFriendsManager(StatusApi api, AuthManager authManager) {
        this.api = api;
        this.authManager = authManager;
        friendsIds = readFriendsFromCache();
    }

    // -1: unknown, 0: own profile, 1: not subscribed, 2: subscribed
    public int getSubscriptionState(long userId) {
        // Readiness is checked before identity, so an authorized user whose list has not loaded
        // yet gets -1 even for their own id.
        if(authManager.isNotAuthorized() || !friendsListReady) {
            return -1;
        } else if(authManager.getId() == userId) {
            return 0;
        } else {
            return friendsIds.contains(userId) ? 2 : 1;
        }
    }

    public Observable<Set<Long>> obtainFriendsList() {
        if(authManager.isNotAuthorized()) {
            return Observable.just(CollectionUtils.<Long>emptySet());
        } else if(friendsListReady) {
            return Observable.just(friendsIds);
        } else {
            // A failed fetch resets readiness and is swallowed by onErrorResumeNext, so
            // subscribers get an empty set instead of onError, and the next call retries the
            // network.
            return api.getFriendsList(authManager.getId())
                    .compose(RxUtils.<StatusFriendsList>applySchedulers())
                    .doOnError(e -> friendsListReady = false)
                    .doOnNext(list -> friendsListReady = true)
                    .map(list -> {
                        // The set is replaced before it is returned, so the emitted set already
                        // holds the server's ids.
                        cacheFriends(list.getIds());
                        return friendsIds;
                    }).onErrorResumeNext(Observable.just(CollectionUtils.<Long>emptySet()));
        }
    }

    /**
     * Deletes every row and clears the set, then saves and adds each id, all inside one database
     * transaction; an empty array leaves both empty.
     */
    private void cacheFriends(final long[] ids) {
        FlowManager.getDatabase(SportsDatabase.class).executeTransaction(wrapper -> {
            new Delete().from(StatusFriend.class).execute();
            friendsIds.clear();
            for (long id : ids) {
                new StatusFriend(id).save();
                friendsIds.add(id);
            }
        });
    }

    /**
     * Builds a fresh set from all StatusFriend rows; duplicate user ids collapse into one entry.
     */
    private Set<Long> readFriendsFromCache() {
        final Set<Long> ids = new HashSet<>();
        FlowManager.getDatabase(SportsDatabase.class).executeTransaction(wrapper -> {
            CollectionUtils.perform(new Select().from(StatusFriend.class).queryList(),
                    friend -> ids.add(friend.getUserId()));
        });
        return ids;
    }

    public Observable<StatusFriendsChangesResult> addFriend(long id) {
        return api.subscribeToUser(id)
                .compose(RxUtils.<StatusFriendsChangesResult>applySchedulers())
                .map(result -> {
                    // A failed result is passed through unchanged, leaving the set and the table
                    // as they were.
                    if (result.isSuccess()) {
                        friendsIds.add(id);
                        new StatusFriend(id).save();
                        friendsChangedSubject.onNext(id);
                    }
                    return result;
                });
    }

    public Observable<StatusFriendsChangesResult> removeFriend(long id) {
        return api.unsubscribeFromUser(id)
                .compose(RxUtils.<StatusFriendsChangesResult>applySchedulers())
                .map(result -> {
                    // Deletes only the row whose userId matches, mirroring the set removal.
                    if (result.isSuccess()) {
                        friendsIds.remove(id);
                        new Delete().from(StatusFriend.class).where(StatusFriend_Table.userId.eq(id)).execute();
                        friendsChangedSubject.onNext(id);
                    }
                    return result;
                });
    }

}
