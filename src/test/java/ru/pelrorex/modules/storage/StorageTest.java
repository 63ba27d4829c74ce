/*
 * Exercises the DBFlow database under Robolectric. Models are written with save, read back through
 * Select and Where queries shaped like those the caches use, then updated and deleted. setUp
 * initialises FlowManager before each test. The match fixture and the august filter feed the
 * query, count and delete of the first test. Later tests cover scorers kept alongside a stat, the
 * upgrade of an older database file, and the round trips of the team, player and career cache
 * managers.
 */
package ru.pelrorex.modules.storage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelrorex.modules.match.api.model.player.PlayerCareer;
import ru.pelrorex.modules.match.api.model.player.PlayerSeason;
import ru.pelrorex.modules.match.api.model.team.TeamSeason;
import ru.pelrorex.modules.match.cache.PlayerCareerCacheManager;
import ru.pelrorex.modules.match.cache.PlayerSeasonsCacheManager;
import ru.pelrorex.modules.match.cache.TeamSeasonsCacheManager;
import ru.pelrorex.modules.match.db.PlayerCareerCacheMapper;
import ru.pelrorex.modules.match.db.PlayerSeasonsMapper;
import ru.pelrorex.modules.match.db.TeamSeasonsMapper;
import ru.pelrorex.modules.storage.model.ScorerCache;
import ru.pelrorex.modules.storage.model.ScorerCache_Table;
import ru.pelrorex.modules.storage.model.TeamSeasonCache;
import ru.pelrorex.modules.storage.model.TeamSeasonCache_Table;
import ru.pelrorex.modules.storage.model.TournamentStatCache;
import ru.pelrorex.modules.storage.model.TournamentStatCache_Table;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.storage.model.categories.Category_Table;
import ru.pelrorex.modules.storage.model.feed.TeamInfoCache;
import ru.pelrorex.modules.storage.model.feed.TeamInfoCache_Table;
import ru.pelrorex.modules.storage.model.tournament.TournamentMatchCache;
import ru.pelrorex.modules.storage.model.tournament.TournamentMatchCache_Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Sports database through the models and adapters, queried the way the caches query it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {

    @Before
    public void setUp() {
        // FlowManager needs a context before any model can be saved or queried.
        FlowManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Tournament 10 and season 20 are fixed so that august() separates matches by month alone;
     * team 2's penalty flag is left unset.
     */
    private static TournamentMatchCache match(long id, int month, long time, int stateId, String team1) {
        TournamentMatchCache match = new TournamentMatchCache();
        match.setId(id);
        match.setTournamentId(10);
        match.setSeasonId(20);
        match.setMonth(month);
        match.setTime(time);
        match.setStateId(stateId);
        match.setStageName("Group");
        match.setTeam1Name(team1);
        match.setTeam1PenaltyWin(true);
        return match;
    }

    // The filter of TournamentMatchesCacheManager: tournament, season and, when given, month.
    private static List<SQLOperator> august() {
        // Returns a new list on each call, so each Where that receives it gets its own operators.
        return new ArrayList<>(Arrays.asList(
                TournamentMatchCache_Table.tournamentId.eq(10L),
                TournamentMatchCache_Table.seasonId.eq(20L),
                TournamentMatchCache_Table.month.eq(8)));
    }

    @Test
    public void matchesAreSavedQueriedUpdatedAndDeleted() {
        // Ids 1 and 2 fall in month 8 and id 3 in month 9, with times 3000, 1000 and 2000.
        match(1, 8, 3000, 3, "Shakhtar").save();
        match(2, 8, 1000, 1, "Dynamo").save();
        match(3, 9, 2000, 1, "Zorya").save();

        Where<TournamentMatchCache> where = new Select().from(TournamentMatchCache.class).where();
        where.andAll(august());
        where.orderBy(TournamentMatchCache_Table.time, true);
        // Ascending by time: id 2 (time 1000) comes before id 1 (time 3000), and id 3 is left out
        // by its month.
        List<TournamentMatchCache> cached = where.queryList();
        assertEquals(2, cached.size());
        assertEquals("Dynamo", cached.get(0).getTeam1Name());
        assertEquals("Shakhtar", cached.get(1).getTeam1Name());
        assertTrue(cached.get(1).isTeam1PenaltyWin());
        // Never set on the fixture, so it reads back false.
        assertFalse(cached.get(1).isTeam2PenaltyWin());

        // As in TournamentCalendarSource: are there finished (state 3) matches in the month?
        Where<TournamentMatchCache> past = new Select(TournamentMatchCache_Table.stateId)
                .from(TournamentMatchCache.class).where();
        past.andAll(august());
        // States 3 or 4: of the two August matches only id 1 has state 3, giving a count of 1.
        past.and(TournamentMatchCache_Table.stateId.in(3, 4));
        assertEquals(1, past.count());

        // Saving a stored id again updates the row instead of adding one.
        TournamentMatchCache played = cached.get(0);
        // Match id 2 moves from state 1 to 3.
        played.setStateId(3);
        played.setTeam1Score(2);
        assertTrue(played.save());
        TournamentMatchCache reloaded = new Select().from(TournamentMatchCache.class)
                .where(TournamentMatchCache_Table.id.eq(2L)).querySingle();
        assertEquals(2, reloaded.getTeam1Score());
        // Running the same Where again reflects the update: ids 1 and 2 now both have state 3, so
        // the count is 2.
        assertEquals(2, past.count());
        // Still three rows, which shows the save updated an existing row.
        assertEquals(3, new Select().from(TournamentMatchCache.class).queryList().size());

        Where<TournamentMatchCache> delete = new Delete().from(TournamentMatchCache.class).where();
        delete.andAll(august());
        // Removes ids 1 and 2 and leaves only id 3 from month 9.
        delete.execute();
        List<TournamentMatchCache> left = new Select().from(TournamentMatchCache.class).queryList();
        assertEquals(1, left.size());
        assertEquals("Zorya", left.get(0).getTeam1Name());
        assertNull(new Select().from(TournamentMatchCache.class)
                .where(TournamentMatchCache_Table.id.eq(1L)).querySingle());
    }

    @Test
    public void statCacheSavesAndDeletesItsScorers() {
        ScorerCache scorer = new ScorerCache();
        scorer.setId(7);
        // The scorer and the stat share the key "stat_5", which is what links them.
        scorer.setKey("stat_5");
        scorer.setGoals(12);
        scorer.setFlagIds(Arrays.asList("1", "44"));
        scorer.setFlagCountries(Arrays.asList("Ukraine", "Saudi Arabia"));
        TournamentStatCache stat = new TournamentStatCache();
        stat.setSeasonId(5);
        stat.setKey("stat_5");
        stat.setScorerCacheList(new ArrayList<>(Arrays.asList(scorer)));
        stat.save();

        // Read back as TournamentStatCacheManager does; the adapter loads the scorers by key.
        TournamentStatCache cached = new Select().from(TournamentStatCache.class)
                .where(TournamentStatCache_Table.key.eq("stat_5")).querySingle();
        // Reads through getScorers on the queried instance, not the list passed to the saved
        // object.
        assertEquals(1, cached.getScorers().size());
        ScorerCache loaded = cached.getScorers().get(0);
        assertEquals(12, loaded.getGoals());
        // Both lists come back in the order they were saved.
        assertEquals(Arrays.asList("Ukraine", "Saudi Arabia"), loaded.getFlagCountries());
        assertEquals(Arrays.asList("1", "44"), loaded.getFlagIds());

        // Deleting the stat also removes scorers under its key, as the query by key below checks.
        cached.delete();
        assertEquals(0, new Select().from(TournamentStatCache.class).queryList().size());
        assertEquals(0, new Select().from(ScorerCache.class)
                .where(ScorerCache_Table.key.eq("stat_5")).queryList().size());
    }

    @Test
    public void olderDatabaseIsMigratedKeepingItsRows() {
        // A database of schema version 2, whose Category table predates Migration3.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("Sports.db"), null);
        // The table has only orderId, id and name; the first query after this file is written
        // opens it at version 2, and the remaining migrations must keep the row.
        old.execSQL("CREATE TABLE `Category`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        old.execSQL("INSERT INTO `Category`(`id`,`name`) VALUES (7, 'Football')");
        old.setVersion(2);
        old.close();

        Category category = new Select().from(Category.class)
                .where(Category_Table.id.eq(7L)).querySingle();
        assertEquals("Football", category.getName());
        // The tag column did not exist in the old table, so the migrated row reads false.
        assertFalse(category.isTag());

        category.setTag(true);
        category.setLink("/football");
        // Saving the loaded row updates it, as the count of one row below confirms.
        assertTrue(category.save());
        Category updated = new Select().from(Category.class)
                .where(Category_Table.id.eq(7L)).querySingle();
        assertTrue(updated.isTag());
        assertEquals("/football", updated.getLink());
        assertEquals(1, new Select().from(Category.class).queryList().size());
    }

    @Test
    public void aTeamWithoutMatchesIsSaved() {
        // Only id, key and name are set, with no matches attached, and the save must still
        // succeed.
        TeamInfoCache team = new TeamInfoCache();
        team.setId(4);
        team.setKey("team_4");
        team.setName("Shakhtar");
        assertTrue(team.save());

        TeamInfoCache cached = new Select().from(TeamInfoCache.class)
                .where(TeamInfoCache_Table.key.eq("team_4")).querySingle();
        assertEquals("Shakhtar", cached.getName());
    }

    @Test
    public void aCachedCareerKeepsEachSeasonsPenalty() {
        // One season with 5 goals and 2 penalties, and the same totals in the overall stats.
        PlayerCareer career = new Gson().fromJson("{\"seasons\":[{\"id\":1,\"goals\":5,\"penalty\":2}],"
                + "\"playersAllStat\":{\"goals\":5,\"penalty\":2}}", PlayerCareer.class);
        PlayerCareerCacheManager manager = new PlayerCareerCacheManager(
                RuntimeEnvironment.getApplication(), new PlayerCareerCacheMapper());
        manager.cache("career_9", "career_9", career, true);

        // toBlocking().first() waits for the first value the cache query emits.
        PlayerCareer.SeasonStat season = manager.queryPlayerCareerCache("career_9")
                .toBlocking().first().getSeasons()[0];
        assertEquals(5, season.getGoals());
        assertEquals(2, season.getPenalty());
    }

    @Test
    public void twoTeamsSeasonsWithTheSameIdKeepTheirOwnTournaments() {
        TeamSeasonsCacheManager manager = new TeamSeasonsCacheManager(new TeamSeasonsMapper(), RuntimeEnvironment.getApplication());
        // Both teams have a season with id 24, holding two tournaments under the first key and one
        // under the second.
        manager.cacheSeasons("team_seasons_cache_1", "seasons_1", Arrays.asList(new Gson().fromJson(
                "[{\"id\": 24, \"name\": \"2024\", \"tournaments\": [{\"id\": 5, \"name\": \"League\"}, {\"id\": 6, \"name\": \"Cup\"}]}]",
                TeamSeason[].class)));
        manager.cacheSeasons("team_seasons_cache_2", "seasons_2", Arrays.asList(new Gson().fromJson(
                "[{\"id\": 24, \"name\": \"2024\", \"tournaments\": [{\"id\": 5, \"name\": \"League\"}]}]",
                TeamSeason[].class)));

        // Reading the second set must give its own single tournament, not the two cached first
        // under the same season id.
        assertEquals(1, manager.querySeasons(2).toBlocking().first().get(0).getTournaments().size());
        // Deleting the second team's season row must leave the first team's tournaments for season
        // 24 in place.
        new Select().from(TeamSeasonCache.class)
                .where(TeamSeasonCache_Table.key.eq("team_seasons_cache_2")).querySingle().delete();
        assertEquals(2, manager.querySeasons(1).toBlocking().first().get(0).getTournaments().size());
    }

    @Test
    public void twoPlayersSeasonsWithTheSameIdKeepTheirOwnTournaments() {
        PlayerSeasonsCacheManager manager = new PlayerSeasonsCacheManager(new PlayerSeasonsMapper(), RuntimeEnvironment.getApplication());
        // The same case for players: season 24 under two keys, with two tournaments and then one.
        manager.cacheSeasons("player_seasons_cache_1", "seasons_1", Arrays.asList(new Gson().fromJson(
                "[{\"id\": 24, \"name\": \"2024\", \"tournaments\": [{\"id\": 5, \"name\": \"League\"}, {\"id\": 6, \"name\": \"Cup\"}]}]",
                PlayerSeason[].class)));
        manager.cacheSeasons("player_seasons_cache_2", "seasons_2", Arrays.asList(new Gson().fromJson(
                "[{\"id\": 24, \"name\": \"2024\", \"tournaments\": [{\"id\": 5, \"name\": \"League\"}]}]",
                PlayerSeason[].class)));

        assertEquals(1, manager.querySeasons(2).toBlocking().first().get(0).getTournaments().size());
        // The first player still reads two tournaments after the second one's seasons are cached.
        assertEquals(2, manager.querySeasons(1).toBlocking().first().get(0).getTournaments().size());
    }
}
