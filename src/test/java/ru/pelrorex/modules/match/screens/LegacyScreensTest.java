package ru.pelrorex.modules.match.screens;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.match.legacy.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.TournamentActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.favorites.AddFavoriteItemActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.favorites.AddFavoriteTournamentActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.search.TagSearchActivity;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
import ru.pelrorex.modules.match.legacy.ui.fragments.team.TeamCalendarFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.team.TeamLineUpFragment;
import ru.pelrorex.modules.match.legacy.ui.items.BaseMatchItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamCalendarMatchItem;
import ru.pelrorex.modules.playoff.ui.PlayoffActivity;
import ru.pelrorex.modules.playoff.ui.activities.MatchSeriesActivity;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.storage.model.match.Favorite_Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.match.screens.Screens.awaitTexts;
import static ru.pelrorex.modules.match.screens.Screens.open;
import static ru.pelrorex.modules.match.screens.Screens.startedBy;

/** The legacy tag screens, the favourites pickers, the tag search, the play-off bracket and a pair's series. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Screens.stopServer();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void playerTagScreen() {
        PlayerActivity screen = open(PlayerActivity.class, intent(PlayerActivity.class).putExtra("tagId", 5006L));
        // the career tab's season table and a match row of the statistics tab
        awaitTexts(screen, "Vitaliy Shevchuk", "Сезон", "Dynamo - Dnipro-1");
    }

    @Test
    public void tournamentTableCalendarAndStats() {
        TournamentActivity screen = open(TournamentActivity.class, intent(TournamentActivity.class).putExtra("id", 1L));
        awaitTexts(screen, "О — очки", "Round 30", "Бомбардиры", "Yurii Marchenko");
    }

    @Test
    public void teamLineUpTabListsTheTeamsTrainers() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TeamLineUpFragment lineUp = new TeamLineUpFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lineUp).commitNow();
        TeamInfo.Trainer trainer = new TeamInfo.Trainer();
        trainer.setName("Marko Petrovych");
        TeamInfo team = new TeamInfo();
        team.setTrainers(new TeamInfo.Trainer[]{trainer});
        lineUp.update(null, team);
        awaitTexts(host, "Marko Petrovych");
    }

    @Test
    public void aStarTappedOnTheTeamCalendarIsStoredWhereTheCalendarReadsItBack() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TeamCalendarFragment calendar = new TeamCalendarFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();
        TeamCalendarMatchItem match = new TeamCalendarMatchItem();
        match.setId(9101);
        match.setTime(System.currentTimeMillis() + 86_400_000L);
        match.setHomeTeam(new BaseMatchItem.Team(1, "Shakhtar", 0));
        match.setGuestTeam(new BaseMatchItem.Team(2, "Zorya", 0));
        match.setShowSubscribeButton(true);
        Field adapter = TeamCalendarFragment.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        ((TableAdapter) adapter.get(calendar)).setItems(Collections.singletonList(match));
        awaitTexts(host, "Shakhtar");

        calendar.getView().findViewById(R.id.match_subscribe).performClick();
        long deadline = System.currentTimeMillis() + 15_000;
        // the stars are read back as football match favourites
        while (SQLite.select().from(Favorite.class).where(Favorite_Table.type.eq(1), Favorite_Table.categoryId.eq(208L),
                Favorite_Table.objectId.eq(9101L)).queryList().isEmpty()) {
            assertTrue("the subscription is not stored", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void tagSearch() {
        TagSearchActivity screen = open(TagSearchActivity.class, intent(TagSearchActivity.class));
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("Dyn", true);
        awaitTexts(screen, "Dynamo");
    }

    @Test
    public void tagSearchTurnedWhileLoadingShowsTheResults() {
        ActivityController<TagSearchActivity> screen = Robolectric.buildActivity(TagSearchActivity.class, intent(TagSearchActivity.class)).setup();
        ((SearchView) screen.get().findViewById(R.id.search_view)).setQuery("Dyn", true);
        screen.recreate();
        awaitTexts(screen.get(), "Dynamo");
    }

    @Test
    public void addFavouriteTeamAndTournament() {
        AddFavoriteItemActivity teams = open(AddFavoriteItemActivity.class,
                startedBy(from -> from.startActivity(AddFavoriteItemActivity.newIntent(from, 2, 208))));
        awaitTexts(teams, "Популярные команды", "Shakhtar", "Dnipro-1");
        ((SearchView) teams.findViewById(R.id.search_view)).setQuery("Zor", false);
        awaitTexts(teams, "Zorya");
        AddFavoriteTournamentActivity tournaments = open(AddFavoriteTournamentActivity.class,
                startedBy(from -> from.startActivity(AddFavoriteTournamentActivity.newIntent(from, 208))));
        awaitTexts(tournaments, "Premier League", "Cup");
    }

    @Test
    public void playoffBracket() {
        PlayoffActivity screen = open(PlayoffActivity.class, intent(PlayoffActivity.class).putExtra("key_tag_id", 4002L));
        awaitTexts(screen, "Final", "Shakhtar", "Dynamo", "1/2 final", "Zorya", "Dnipro-1");
    }

    @Test
    public void playoffPairOpensItsSeries() {
        PlayoffActivity bracket = open(PlayoffActivity.class, intent(PlayoffActivity.class).putExtra("key_tag_id", 4002L));
        awaitTexts(bracket, "1/2 final", "Dnipro-1");
        // Dynamo and Dnipro-1, the first pair, played their semi-final three times: their card has the "all series" strip
        bracket.findViewById(ru.pelrorex.modules.playoff.R.id.allSeries).performClick();
        MatchSeriesActivity series = open(MatchSeriesActivity.class, shadowOf(bracket).getNextStartedActivity());
        awaitTexts(series, "Dynamo", "Dnipro-1");
        ViewGroup matches = series.findViewById(ru.pelrorex.modules.playoff.R.id.matchesContainer);
        assertEquals(3, matches.getChildCount());
        // in order of play, each with its own home side: the second leg was at Dnipro-1's
        assertEquals("Dnipro-1 0", text(matches.getChildAt(1), ru.pelrorex.modules.playoff.R.id.team1Name) + " "
                + text(matches.getChildAt(1), ru.pelrorex.modules.playoff.R.id.team1Score));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
