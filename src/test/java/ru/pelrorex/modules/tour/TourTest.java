/*
 * Checks three tour concerns under Robolectric. The first is how TourVersionManager picks, stores
 * and guards a device's tour version. The second is which fragments TourPagerAdapter builds for
 * each version. The third is how TourTeamsRepository turns a tournament table into team items
 * while caching it in DBFlow tables. The repository tests share an in-memory TourApiTournament
 * from api() that answers with fixed JSON. Its offline flag turns both calls into IOException
 * errors, and askedTables records each season id requested, so a test can tell whether the network
 * was tried.
 */
package ru.pelrorex.modules.tour;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.storage.model.table.TableCommandCache;
import ru.pelrorex.modules.storage.model.table.TournamentTableCache;
import ru.pelrorex.modules.tour.api.TourApiTournament;
import ru.pelrorex.modules.tour.api.model.Season;
import ru.pelrorex.modules.tour.api.model.TournamentTable;
import ru.pelrorex.modules.tour.managers.TourVersionManager;
import ru.pelrorex.modules.tour.managers.TourVersionManager.TourVersion;
import ru.pelrorex.modules.tour.managers.TournamentTableMapper;
import ru.pelrorex.modules.tour.managers.TournamentTeamsCacheManager;
import ru.pelrorex.modules.tour.repository.TourTeamsRepository;
import ru.pelrorex.modules.tour.repository.TournamentTableParams;
import ru.pelrorex.modules.tour.ui.adapter.pager.TourPagerAdapter;
import ru.pelrorex.modules.tour.ui.fragments.TourAuthFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourPushFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourSearchFragment;
import ru.pelrorex.modules.tour.ui.item.TourTeamItem;
import ru.pelrorex.modules.tour.ui.util.TourTeamsBuilder;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tour: which version a device gets and keeps, the steps of each version, and the teams a
 * tournament app offers as the favourite one, with what it keeps of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TourTest {

    /**
     * The underscore naming policy maps JSON keys such as tag_id and category_id onto the
     * camelCase fields of the model classes.
     */
    private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    /**
     * Grows by one entry per getTable call, in call order, so a test can count network attempts
     * and see which season was chosen.
     */
    private final List<Long> askedTables = new ArrayList<>();
    /**
     * Read on every API call, so flipping it mid-test makes later calls fail while earlier results
     * stay cached.
     */
    private boolean offline;
    private Context ctx;

    @Before
    public void setUp() {
        // DBFlow must be initialised with this context before any table can be deleted or queried.
        ctx = RuntimeEnvironment.getApplication();
        FlowManager.init(ctx);
        // Both cache tables are emptied so the row counts asserted later start from zero.
        Delete.table(TournamentTableCache.class);
        Delete.table(TableCommandCache.class);
    }

    /**
     * Sets or clears only FLAG_DEBUGGABLE on the package's ApplicationInfo held by Robolectric's
     * package manager, keeping the other flags, so code that reads the flag sees the new value.
     */
    private void setDebuggable(boolean debuggable) {
        ApplicationInfo info = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo;
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @Test
    public void aDeviceKeepsItsTourVersionAndOnlyDebugBuildsChangeIt() {
        AppPreferences preferences = new AppPreferences(ctx);
        TourVersionManager manager = new TourVersionManager(ctx, preferences, null);

        // The first call picks a version and stores its id under "tour_version"; a second manager
        // on the same preferences must read back the same one.
        TourVersion version = manager.getTourVersion();
        assertEquals(version.getId(), preferences.getAdapter().get("tour_version", -1));
        assertEquals(version, new TourVersionManager(ctx, preferences, null).getTourVersion());

        // Chooses a version guaranteed to differ from the stored one, so a change is visible
        // whichever version was drawn.
        TourVersion other = version == TourVersion.VIDEO ? TourVersion.SQUARE_BUTTONS : TourVersion.VIDEO;
        setDebuggable(false);
        // With the debuggable flag cleared the request is ignored and the stored version stays.
        manager.setTourVersion(other);
        assertEquals(version, manager.getTourVersion());
        setDebuggable(true);
        manager.setTourVersion(other);
        assertEquals(other, manager.getTourVersion());
    }

    @Test
    public void theButtonVersionsEndWithSigningInAndTheVideoOneWithThePushSettings() {
        // A set-up activity is needed only for its support fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        TourPagerAdapter square = new TourPagerAdapter(activity.getSupportFragmentManager(), TourVersion.SQUARE_BUTTONS);
        // Square buttons give five pages: search first, push settings at index 3, sign-in last at
        // index 4.
        assertEquals(5, square.getCount());
        assertTrue(square.getItem(0) instanceof TourSearchFragment);
        assertTrue(square.getItem(3) instanceof TourPushFragment);
        TourAuthFragment auth = (TourAuthFragment) square.getItem(4);
        // the usual sign-in layouts; the page knows its place for the analytics
        assertEquals(-1, auth.getArguments().getInt("auth_layout_res_id"));
        assertEquals(4, auth.getArguments().getInt("tour_position"));

        TourPagerAdapter round = new TourPagerAdapter(activity.getSupportFragmentManager(), TourVersion.ROUND_BUTTONS);
        // The round version passes its own auth and registration layouts in the sign-in page's
        // arguments, where the square one passes -1.
        assertEquals(R.layout.fragment_tour_auth_round, round.getItem(4).getArguments().getInt("auth_layout_res_id"));
        assertEquals(R.layout.fragment_tour_registration_round, round.getItem(4).getArguments().getInt("reg_layout_res_id"));

        TourPagerAdapter video = new TourPagerAdapter(activity.getSupportFragmentManager(), TourVersion.VIDEO);
        // The video version has four pages and ends on push settings, with no sign-in page.
        assertEquals(4, video.getCount());
        assertTrue(video.getItem(3) instanceof TourPushFragment);
    }

    private TourApiTournament api() {
        return new TourApiTournament() {
            @Override
            public Observable<TournamentTable> getTable(long seasonId) {
                // Recorded before the offline check, so failed attempts are counted too.
                askedTables.add(seasonId);
                if (offline) return Observable.error(new IOException("offline"));
                // Two teams: one with flag_id 1285 and one with flag_id 1, which the builder maps
                // to the neutral flag.
                return Observable.just(gson.fromJson("{\"id\": 1, \"name\": \"Premier League\", \"category_id\": 208, \"commands\": ["
                        + "{\"id\": 11, \"tag_id\": 1001, \"name\": \"Shakhtar\", \"logo\": \"/t/1001.png\", \"flag_id\": 1285, \"place\": 1, \"wins\": 9, \"defeats\": 1},"
                        + "{\"id\": 12, \"tag_id\": 1002, \"name\": \"Dynamo\", \"logo\": \"/t/1002.png\", \"flag_id\": 1, \"place\": 2, \"wins\": 7, \"defeats\": 3}]}",
                        TournamentTable.class));
            }

            @Override
            public Observable<List<Season>> getSeasons(long tournamentId) {
                if (offline) return Observable.error(new IOException("offline"));
                // Seasons arrive out of order (2023, 2024, 2022), so choosing the latest means
                // taking the highest id, 2024, not the last or first entry.
                return Observable.just(gson.fromJson("[{\"id\": 2023, \"name\": \"2023/2024\"}, {\"id\": 2024, \"name\": \"2024/2025\"}, "
                        + "{\"id\": 2022, \"name\": \"2022/2023\"}]", new TypeToken<List<Season>>() { }.getType()));
            }
        };
    }

    @Test
    public void theTeamsOfTheLatestSeasonAreOfferedAndKeptForWhenTheNetworkFails() {
        TournamentTeamsCacheManager cacheManager = new TournamentTeamsCacheManager(new TournamentTableMapper(), ctx);
        TourTeamsRepository repository = new TourTeamsRepository(api(), new TourTeamsBuilder(), cacheManager);
        // The third argument is 0 here, where the later test passes 2024 directly.
        TournamentTableParams params = new TournamentTableParams(1, 208, 0);

        // first() takes the first list the repository emits.
        List<Item> teams = repository.getList(params).toBlocking().first();
        // no season given: the latest of the seasons, whatever their order
        assertEquals(2024L, (long) askedTables.get(0));
        assertEquals(2, teams.size());
        TourTeamItem first = (TourTeamItem) teams.get(0);
        assertEquals(11, first.getId());
        assertEquals("Shakhtar", first.getTeamName());
        assertEquals(1001, first.getTagId());
        // flag_id 1285 from the JSON becomes the drawable flag_1285.
        assertEquals(R.drawable.flag_1285, first.getFlag()[0]);
        // a country the app does not know gets the neutral flag
        assertEquals(R.drawable.flag_0, ((TourTeamItem) teams.get(1)).getFlag()[0]);
        // A successful fetch has just stamped the cache time, so it is not yet expired.
        assertFalse(cacheManager.expired("key_tournament_table_last_cache_time_0"));

        // caching the table again keeps one copy of it
        repository.getList(params).toBlocking().last();
        // One table row and two command rows, one per team, even after a second save.
        assertEquals(1, SQLite.select().from(TournamentTableCache.class).queryList().size());
        assertEquals(2, SQLite.select().from(TableCommandCache.class).queryList().size());

        // once the cache is stale a failing network falls back to it
        PreferencesAdapter.forDefault(ctx).put("key_tournament_table_last_cache_time_0", 0L);
        offline = true;
        // Both getSeasons and getTable now fail, so the list can only come from the DBFlow cache.
        List<Item> cached = repository.getList(params).toBlocking().first();
        assertEquals(2, cached.size());
        assertEquals("Dynamo", ((TourTeamItem) cached.get(1)).getTeamName());
        // The tag id survives the round trip through TableCommandCache.
        assertEquals(1002, ((TourTeamItem) cached.get(1)).getTagId());
    }

    @Test
    public void aFreshlyKeptTableIsOfferedWhenTheNetworkFails() {
        TourTeamsRepository repository = new TourTeamsRepository(api(), new TourTeamsBuilder(),
                new TournamentTeamsCacheManager(new TournamentTableMapper(), ctx));
        // The season is given, so getSeasons is skipped and each call asks for table 2024.
        TournamentTableParams params = new TournamentTableParams(1, 208, 2024);
        // Fills the cache while online.
        repository.getList(params).toBlocking().last();

        offline = true;
        List<Item> cached = repository.getList(params).toBlocking().last();
        // Two requests mean the cache, though still fresh, did not stop the network being tried;
        // the failure then falls back to it.
        assertEquals(2, askedTables.size());
        assertEquals("Shakhtar", ((TourTeamItem) cached.get(0)).getTeamName());
    }
}
