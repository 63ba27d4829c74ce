/*
 * Tests StatusesSource and StatusFriendsManager against a StatusApi built as a dynamic proxy. The
 * proxy logs each call and answers from this test's fields. setUp sends RxAndroid's main-thread
 * work to Schedulers.immediate(), so toBlocking().first() sees each result on the test thread. It
 * also empties the StatusCache and StatusFriend tables, so every test starts with no cache, and it
 * stores a signed-in user in the "auth" preferences. The statuses tests follow one list through
 * loading, caching, paging and an offline fallback. The friends test follows subscription states
 * through the server's list and its answers.
 */
package ru.pelrorex.modules.statuses;

import android.app.Application;
import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.cache.ICleanUpManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.statuses.api.model.StatusFriendsChangesResult;
import ru.pelrorex.modules.statuses.api.model.StatusFriendsList;
import ru.pelrorex.modules.statuses.api.model.wrappers.StatusesListWrapper;
import ru.pelrorex.modules.statuses.api.services.StatusApi;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.db.StatusCacheMapper_Factory;
import ru.pelrorex.modules.statuses.sources.StatusParams;
import ru.pelrorex.modules.statuses.sources.StatusesSource;
import ru.pelrorex.modules.statuses.ui.builder.StatusAttachmentBuilder;
import ru.pelrorex.modules.statuses.ui.builder.StatusItemBuilder;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.storage.model.statuses.StatusCache;
import ru.pelrorex.modules.storage.model.statuses.StatusFriend;
import ru.pelrorex.modules.utils.exceptions.NoPersonalStatusesException;

import rx.Observable;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * What the statuses module keeps of the server's answers: the statuses lists with their cache, and
 * the set of users the signed-in user follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusesDataTest {

    private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    /**
     * Each API call is logged as its method name plus Arrays.toString of its arguments, for
     * example "getStatuses[0, new]". Tests read the entries by call order.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * While true, every API call fails with an IOException, which exercises the cache fallback.
     */
    private boolean offline;
    /**
     * Only unsubscribeFromUser reads this flag, as its success value.
     */
    private boolean serverAcceptsFriendChanges = true;
    /**
     * The body returned by getStatuses; tests set it before each getList call.
     */
    private String statusesJson;

    private Context ctx;
    private AuthManager authManager;
    private StatusApi api;

    @Before
    public void setUp() {
        // RxAndroidPlugins accepts a schedulers hook only once, so any earlier hook is reset
        // first. AndroidSchedulers.reset() then drops the cached main-thread scheduler, so the new
        // hook is read.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();

        ctx = RuntimeEnvironment.getApplication();
        FlowManager.init(ctx);
        // Emptying both tables makes the row counts asserted later (4 cache rows, 2 friend rows)
        // depend only on the current test.
        Delete.table(StatusCache.class);
        Delete.table(StatusFriend.class);
        // User id 5 is also the author id in statusJson. It is the id for which
        // getSubscriptionState returns 0 once the friends list is loaded.
        ctx.getSharedPreferences("auth", Context.MODE_PRIVATE).edit()
                .putString("auth_user_name", "Miner")
                .putLong("user_id", 5L)
                .apply();
        ApplicationConfig config = new ApplicationConfig(ApplicationType.FLAGMAN, "ru.pelrorex.shakhtar", 1, "1.0", false,
                "http://127.0.0.1:8080", "127.0.0.1", "sports", "", "android", "", "", "", "", "", "", "", false, "",
                "", "", "", "", "", "ru.pelrorex.shakhtar.NOTIFICATION_DELETED", new Long[0]);
        authManager = new AuthManager(ctx, null, null, config, new ICleanUpManager() {
            @Override public void cleanUpOnLogout() { }
            @Override public void cleanUpOnUserFavoritesChanged() { }
        });
        api = fakeApi();
    }

    @After
    public void tearDown() {
        // The hook is cleared after each test so that the next setUp can register its own.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /**
     * The calls the tests use, answered as the server would; any other call fails the test.
     */
    private StatusApi fakeApi() {
        // A call is logged before the offline check, so failed calls still appear in requests. The
        // method name picks the canned answer.
        return (StatusApi) Proxy.newProxyInstance(StatusApi.class.getClassLoader(), new Class[]{StatusApi.class}, (proxy, method, args) -> {
            requests.add(method.getName() + Arrays.toString(args));
            if (offline) {
                return Observable.error(new IOException("offline"));
            }
            switch (method.getName()) {
                case "getStatuses":
                    return Observable.just(gson.fromJson(statusesJson, StatusesListWrapper.class));
                case "getFriendsList":
                    // The server's friends list always holds the single id 7.
                    return Observable.just(gson.fromJson("{\"ids\": [7]}", StatusFriendsList.class));
                case "subscribeToUser":
                    return Observable.just(gson.fromJson("{\"success\": true}", StatusFriendsChangesResult.class));
                case "unsubscribeFromUser":
                    return Observable.just(gson.fromJson("{\"success\": " + serverAcceptsFriendChanges + "}", StatusFriendsChangesResult.class));
                default:
                    throw new AssertionError("unexpected call " + method.getName());
            }
        });
    }

    /**
     * Builds a minimal status: its text is "status N", its author is id 5, it is not truncated and
     * it has no share_info.
     */
    private static String statusJson(long id) {
        return "{\"id\": " + id + ", \"text\": {\"full\": \"status " + id + "\", \"title\": \"\", \"brief\": \"status " + id + "\", \"is_truncated\": 0},"
                + " \"create_time\": {\"timestamp\": 1700000000}, \"rate_info\": {\"total\": 0}, \"author\": {\"id\": 5, \"name\": \"Miner\", \"avatar\": \"/a/5.png\"}}";
    }

    /**
     * Each call builds a new source with its own item builder, but all share the proxy and the
     * database cache. Two sources in one test therefore see the same cached rows.
     */
    private StatusesSource source() {
        ILocaleHolder localeHolder = new ILocaleHolder() {
            @Override public String getCountryCode() { return "UA"; }
            @Override public String getBaseUrl() { return "http://127.0.0.1:8080"; }
        };
        StatusItemBuilder itemBuilder = new StatusItemBuilder(ctx, authManager, new StatusAttachmentBuilder(localeHolder), localeHolder);
        ApplicationConfig config = new ApplicationConfig(ApplicationType.FLAGMAN, "ru.pelrorex.shakhtar", 1, "1.0", false,
                "http://127.0.0.1:8080", "127.0.0.1", "sports", "", "android", "", "", "", "", "", "", "", false, "",
                "", "", "", "", "", "ru.pelrorex.shakhtar.NOTIFICATION_DELETED", new Long[0]);
        return new StatusesSource(api, StatusCacheMapper_Factory.provideInstance(), itemBuilder, config);
    }

    private static long[] ids(List<StatusItem> items) {
        long[] ids = new long[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).getId();
        }
        return ids;
    }

    @Test
    public void aLoadedListIsCachedForPagingAndServedWhenTheNetworkFails() {
        StatusesSource source = source();
        statusesJson = "{\"statuses\": [" + statusJson(3) + ", " + statusJson(2) + ", " + statusJson(1) + "]}";
        StatusParams newest = new StatusParams(1);

        // Items come back in the server's order, 3, 2, 1.
        assertTrue(Arrays.equals(new long[]{3, 2, 1}, ids(source.getList(newest, true).toBlocking().first())));
        // the newest list is asked for as "new" from the first status on
        assertEquals("getStatuses[0, new]", requests.get(0));

        // the status screen pages through the cached list in its order
        List<StatusParams> cached = source.getAllCachedDataParams(newest.createClone().setId(2)).toBlocking().first();
        assertEquals(3, cached.size());
        assertEquals(3, cached.get(0).getId());
        assertEquals(1, cached.get(2).getId());

        // a second page is appended to the cached list, after the last status shown
        statusesJson = "{\"statuses\": [" + statusJson(0) + "]}";
        // With offset 3 and last status id 1, the request's first argument becomes 1 where the
        // first page sent 0. The one new status is added to the three cached rows, making 4.
        source.getList(newest.createClone().setOffset(3).setLastStatusId(1), true).toBlocking().first();
        assertEquals("getStatuses[1, new]", requests.get(1));
        assertEquals(4, SQLite.select().from(StatusCache.class).queryList().size());

        // With every call failing, the first-page request still yields all four cached statuses,
        // with the later page's status 0 at the end.
        offline = true;
        assertTrue(Arrays.equals(new long[]{3, 2, 1, 0}, ids(source.getList(newest, true).toBlocking().first())));
    }

    @Test
    public void aLaterPageRightAfterLoadingIsEmptyWhenTheServerHasNoMore() {
        StatusesSource source = source();
        statusesJson = "{\"statuses\": [" + statusJson(2) + ", " + statusJson(1) + "]}";
        StatusParams newest = new StatusParams(1);
        source.getList(newest, false).toBlocking().first();

        statusesJson = "{\"statuses\": []}";
        // An empty answer for a later page gives an empty list for these params, not an error.
        assertTrue(source.getList(newest.createClone().setOffset(2).setLastStatusId(1), false).toBlocking().first().isEmpty());
    }

    @Test
    public void anEmptyFirstPageOfMyStatusesIsReportedAsNoPersonalStatuses() {
        statusesJson = "{\"statuses\": []}";
        try {
            // With params type 3, an empty first page surfaces as NoPersonalStatusesException,
            // thrown out of toBlocking().first().
            source().getList(new StatusParams(3), true).toBlocking().first();
            fail();
        } catch (NoPersonalStatusesException expected) {
            // the list shows an offer to write one instead
        }
        // an empty later page only ends the paging
        assertTrue(source().getList(new StatusParams(3).setOffset(24).setLastStatusId(9), true).toBlocking().first().isEmpty());
    }

    @Test
    public void subscriptionStatesFollowTheServerListAndItsAnswers() {
        // A friend row saved before the manager exists is not used while the server's list is
        // missing, so the state is -1.
        new StatusFriend(42).save();
        StatusFriendsManager manager = new StatusFriendsManager(api, authManager);
        // a cached list is not trusted until the server's has arrived
        assertEquals(-1, manager.getSubscriptionState(42));

        // Once the list arrives, 7 from the server gives 2, the locally saved 42 gives 1, and 5,
        // the signed-in id, gives 0.
        Set<Long> friends = manager.obtainFriendsList().toBlocking().first();
        assertEquals(new HashSet<>(Arrays.asList(7L)), friends);
        assertEquals(2, manager.getSubscriptionState(7));
        assertEquals(1, manager.getSubscriptionState(42));
        assertEquals(0, manager.getSubscriptionState(5));

        // A successful subscribe moves 42 to state 2, and the friends table then holds two rows.
        assertTrue(manager.addFriend(42).toBlocking().first().isSuccess());
        assertEquals(2, manager.getSubscriptionState(42));
        assertEquals(2, SQLite.select().from(StatusFriend.class).queryList().size());

        // a refused unsubscription changes nothing
        serverAcceptsFriendChanges = false;
        assertFalse(manager.removeFriend(7).toBlocking().first().isSuccess());
        assertEquals(2, manager.getSubscriptionState(7));
    }
}
