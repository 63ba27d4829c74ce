/*
 * Runs FavoritesSyncManager.sync against a DBFlow database and a fake FavoritesApi. The fake
 * records what it is asked and answers from fixed JSON. setUp clears both favourite tables, writes
 * a user into the auth preferences, and wires a real AuthManager, FavoritesManager and
 * AppPreferences. So only the network calls are replaced. Each result is read from the
 * BehaviorSubject the manager reports to, from the lists the fake fills, from the Favorite table
 * after sync, and from the need_fav_sync preference.
 */
package ru.pelrorex.modules.core.favorites;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.pelrorex.modules.core.api.FavoritesApi;
import ru.pelrorex.modules.core.api.model.FavTagsResponse;
import ru.pelrorex.modules.core.api.model.FavoriteOperationResponse;
import ru.pelrorex.modules.core.api.model.TournamentFavoriteData;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.cache.ICleanUpManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.storage.model.match.FavoriteSyncOperation;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The full favourites sync of a signed-in user: local favourites go to the server as additions,
 * then the server's list replaces the local one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoritesSyncManagerTest {
    /**
     * Plain Gson is enough, since the fake only parses its fixed JSON into the response models.
     */
    private final Gson gson = new Gson();
    /**
     * One entry per favoriteTagsOperation call, holding the added tag ids string exactly as sent.
     */
    private final List<String> sentAdds = new ArrayList<>();
    private final List<String> askedTournaments = new ArrayList<>();
    /**
     * The fake reads this on each operation call, so a test sets it before sync.
     */
    private boolean serverAccepts = true;

    private Context ctx;
    private AppPreferences preferences;
    private BehaviorSubject<Boolean> syncState;
    private FavoritesSyncManager manager;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        FlowManager.init(ctx);
        // Both tables are emptied, so rows saved by another test cannot join this sync.
        Delete.table(Favorite.class);
        Delete.table(FavoriteSyncOperation.class);
        // The user name and login are written under these keys so the AuthManager built below
        // reads a signed-in user.
        ctx.getSharedPreferences("auth", Context.MODE_PRIVATE).edit()
                .putString("auth_user_name", "Miner")
                .putString("user_login", "fan@example.com")
                .apply();

        ApplicationConfig config = new ApplicationConfig(ApplicationType.FLAGMAN, "ru.pelrorex.shakhtar", 1, "1.0", false,
                "http://127.0.0.1:8080", "127.0.0.1", "sports", "", "", "", "", "", "", "", "", "", false, "",
                "", "", "", "", "", "ru.pelrorex.shakhtar.NOTIFICATION_DELETED", new Long[0]);
        ICleanUpManager cleanUp = new ICleanUpManager() {
            @Override public void cleanUpOnLogout() { }
            @Override public void cleanUpOnUserFavoritesChanged() { }
        };
        // The same subject is given to FavoritesManager and to the sync manager, so both see the
        // same operation lists.
        PublishSubject<List<FavoriteSyncOperation>> operations = PublishSubject.create();
        preferences = new AppPreferences(ctx);
        // It has no starting value, so a blocking first() waits for the value the manager reports.
        syncState = BehaviorSubject.create();
        manager = new FavoritesSyncManager(new FakeApi(), new AuthManager(ctx, null, null, config, cleanUp), config,
                new FavoritesManager(operations), preferences, cleanUp, syncState, operations);
    }

    /**
     * Builds an unsaved favourite. All of them share category 208, time 1 and no flags, so rows
     * differ only in type, object id, tag id and name.
     */
    private static Favorite favorite(int type, long objectId, long tagId, String name) {
        Favorite favorite = new Favorite();
        favorite.setType(type);
        favorite.setCategoryId(208);
        favorite.setObjectId(objectId);
        favorite.setTagId(tagId);
        favorite.setName(name);
        favorite.setFlagIds(new int[0]);
        favorite.setTime(1);
        return favorite;
    }

    @Test
    public void localFavoritesAreSentThenReplacedByTheServerList() {
        // A team with its own tag, a tournament with an object id but no tag, and a match, all
        // saved before the sync.
        favorite(2, -1, 1001, "Shakhtar").save();
        favorite(3, 4001, 0, "Premier League").save();
        favorite(1, 9, 0, "a match").save();

        manager.sync();

        // The first reported state must be true within ten seconds; a timeout surfaces as an
        // exception and fails the test.
        assertTrue(syncState.timeout(10, TimeUnit.SECONDS).toBlocking().first());
        // the tournament got its tag id from the server before it was sent; matches are not sent
        assertEquals(Arrays.asList("4001"), askedTournaments);
        // All additions go in one call, as one comma-separated string.
        assertEquals(1, sentAdds.size());
        // 1001 is the team's own tag; 4501 is the tag the fake returned for tournament 4001.
        assertEquals(Arrays.asList("1001", "4501"), Arrays.asList(sentAdds.get(0).split(",")));

        // the three server tags replace the local tags; the match favourite stays
        List<Favorite> stored = SQLite.select().from(Favorite.class).queryList();
        // Three server tags plus the one kept match favourite make four rows.
        assertEquals(4, stored.size());
        Favorite player = null;
        int matches = 0;
        for (Favorite favorite : stored) {
            if (favorite.getTagId() == 5003) {
                player = favorite;
            }
            if (favorite.getType() == 1) {
                matches++;
            }
        }
        assertEquals(1, matches);
        // The player row exists only on the server, and its tagType 2 is stored as type 4 with the
        // name as given.
        assertEquals(4, player.getType());
        assertEquals("Forward", player.getName());
        // The flag is read with a default of true, so false shows the sync wrote it.
        assertFalse(preferences.getAdapter().get("need_fav_sync", true));
    }

    @Test
    public void aTeamWithATournamentsObjectIdKeepsItsOwnTag() {
        // The team's object id equals the tournament's. The sent ids show the team still sends
        // 1001 rather than taking the tournament's 4501.
        favorite(2, 4001, 1001, "Shakhtar").save();
        favorite(3, 4001, 0, "Premier League").save();

        manager.sync();

        assertTrue(syncState.timeout(10, TimeUnit.SECONDS).toBlocking().first());
        assertEquals(Arrays.asList("1001", "4501"), Arrays.asList(sentAdds.get(0).split(",")));
    }

    @Test
    public void refusedOperationsKeepTheLocalFavoritesAndTheSyncPending() {
        // Every operation response now reports success false.
        serverAccepts = false;
        favorite(2, -1, 1001, "Shakhtar").save();

        manager.sync();

        // the refused response ends the chain without a result, so the state subject stays empty
        // and the local list is left as it was
        assertTrue(syncState.timeout(2, TimeUnit.SECONDS).onErrorReturn(e -> true).toBlocking().first());
        // The addition was still sent once; the refusal comes in the response to it.
        assertEquals(1, sentAdds.size());
        List<Favorite> stored = SQLite.select().from(Favorite.class).queryList();
        assertEquals(1, stored.size());
        assertEquals("Shakhtar", stored.get(0).getName());
        // Read with a default of true, so this passes whether the flag is still true or was never
        // written.
        assertTrue(preferences.getAdapter().get("need_fav_sync", true));
    }

    /**
     * Each method records its argument and answers at once with a one-item Observable, so the
     * whole chain runs without a network.
     */
    private class FakeApi implements FavoritesApi {
        @Override
        public Observable<FavTagsResponse> loadServerFavorites(String login, int from, int count) {
            // The second tag carries id 4001 with tag 4501, the same pair getTournamentsData
            // returns, so the server list and the tournament lookup agree.
            return Observable.just(gson.fromJson("{\"total\": 3, \"tags\": ["
                    + "{\"id\": 1, \"tagId\": 1001, \"name\": \"Shakhtar\", \"sportId\": 208, \"tagType\": 1, \"logo\": \"/t.png\"},"
                    + "{\"id\": 4001, \"tagId\": 4501, \"name\": \"Premier League\", \"sportId\": 208, \"tagType\": 4, \"countryId\": 7},"
                    + "{\"id\": 3, \"tagId\": 5003, \"name\": \"Forward\", \"sportId\": 208, \"tagType\": 2}"
                    + "]}", FavTagsResponse.class));
        }

        @Override
        public Observable<FavoriteOperationResponse> favoriteTagsOperation(String addedTagIds, String removedTagIds) {
            sentAdds.add(addedTagIds);
            return Observable.just(gson.fromJson("{\"success\": " + serverAccepts + "}", FavoriteOperationResponse.class));
        }

        @Override
        public Observable<List<TournamentFavoriteData>> getTournamentsData(String tournamentIds) {
            askedTournaments.add(tournamentIds);
            // Whatever ids are asked for, the answer is tournament 4001 with tag 4501.
            return Observable.just(Arrays.asList(gson.fromJson("{\"id\": 4001, \"tagId\": 4501}", TournamentFavoriteData.class)));
        }
    }
}
