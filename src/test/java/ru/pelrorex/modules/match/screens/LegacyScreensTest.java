package ru.pelrorex.modules.match.screens;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.TournamentActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.favorites.AddFavoriteItemActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.favorites.AddFavoriteTournamentActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.search.TagSearchActivity;
import ru.pelrorex.modules.playoff.ui.PlayoffActivity;

import static ru.pelrorex.modules.match.screens.Screens.awaitTexts;
import static ru.pelrorex.modules.match.screens.Screens.open;
import static ru.pelrorex.modules.match.screens.Screens.startedBy;

/** The legacy tag screens, the favourites pickers, the tag search and the play-off bracket. */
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
    public void tagSearch() {
        TagSearchActivity screen = open(TagSearchActivity.class, intent(TagSearchActivity.class));
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("Dyn", true);
        awaitTexts(screen, "Dynamo");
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
}
