/*
 * Robolectric tests that open the team, player and tournament screens against a local server and
 * wait until each shows a set of expected texts. Screens starts the server once for the class, and
 * every screen test loads its content from it. The last test skips the UI: it drives
 * TournamentInfoDataSource directly with an API whose every call fails and a cache that holds a
 * saved TournamentInfo. It then polls the main looper until the result arrives.
 */
package ru.pelrorex.modules.match.screens;

import android.os.Looper;
import android.widget.Spinner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;
import ru.pelrorex.modules.match.api.services.TournamentApi;
import ru.pelrorex.modules.match.cache.TournamentInfoCacheManager;
import ru.pelrorex.modules.match.sources.TournamentInfoDataSource;
import ru.pelrorex.modules.match.sources.params.TournamentParams;

import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.activities.TournamentActivity;
import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;

import rx.Observable;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.match.screens.Screens.awaitTexts;
import static ru.pelrorex.modules.match.screens.Screens.open;
import static ru.pelrorex.modules.match.screens.Screens.startedBy;

/** Team, player and tournament pages as the match centre and the tables open them. */
@RunWith(RobolectricTestRunner.class)
public class TagPagesTest {

    /**
     * Runs once before any test in the class, so all screen tests share one server instead of
     * starting one each.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /**
     * Runs after the last test, so the server is stopped even when a test fails.
     */
    @AfterClass
    public static void stopServer() {
        Screens.stopServer();
    }

    @Test
    public void teamPage() {
        // The screen is launched through TeamActivity.start, so its extras come from the same
        // helper the app's callers use rather than from a hand-built intent.
        TeamActivity screen = open(TeamActivity.class, startedBy(from -> TeamActivity.start(from, 1003, "Zorya")));
        // header, news, a result, the squad, the season's matches of all tournaments (league and cup)
        awaitTexts(screen, "Главный тренер: Viktor Skrypnyk", "Zorya appoint a new sporting director", "0 - 2", "Mykyta Tkach",
                "Все турниры", "Zorya - Dnipro-1", "Shakhtar - Zorya");
    }

    @Test
    public void teamCalendarShowsAPickedTournamentsMatches() {
        TeamActivity screen = open(TeamActivity.class,
                TeamActivity.createIntent(RuntimeEnvironment.getApplication(), 1047810, 208, "Shakhtar", 2, false));
        // Waiting for the all-tournaments label first means the spinner has its items before the
        // loop reads them; an empty spinner would skip the loop and nothing would be selected.
        awaitTexts(screen, "Все турниры");
        Spinner tournaments = screen.findViewById(R.id.right_spinner);
        // Selects the entry whose text is exactly "Cup"; if several match, the last one wins, and
        // with no match the next wait fails on its timeout.
        for (int i = 0; i < tournaments.getCount(); i++) {
            // The cast expects every spinner entry to be a HeaderSpinnerItem; any other entry type
            // throws ClassCastException.
            if (((HeaderSpinnerItem) tournaments.getItemAtPosition(i)).getText().equals("Cup")) tournaments.setSelection(i);
        }
        // a result and a fixture of the cup
        awaitTexts(screen, "Shakhtar - Zorya", "3 - 0", "Shakhtar - Dynamo");
    }

    @Test
    public void playerPage() {
        PlayerActivity screen = open(PlayerActivity.class, startedBy(from -> PlayerActivity.start(from, 5006, 208)));
        // header, his statistics: the summary (1 goal, 1 assist: 2 under "Г+П"), the season's cup and league matches
        awaitTexts(screen, "Vitaliy Shevchuk", "Dynamo - Полузащитник", "Голы  1  Г+П  2", "Dynamo - Dnipro-1", "Dnipro-1 - Dynamo");
    }

    @Test
    public void tournamentPage() {
        TournamentActivity screen = open(TournamentActivity.class,
                startedBy(from -> TournamentActivity.start(from, 1, 208, "Premier League")));
        // news, the table (leader's goals), the calendar, the scorers
        awaitTexts(screen, "Shakhtar win the classic against Dynamo", "4-1", "Dynamo - Zorya", "Ivan Rudenko");
    }

    @Test
    public void cupPageHasTheCupsTable() {
        // Same screen class as tournamentPage; only the id and title passed to start differ.
        TournamentActivity screen = open(TournamentActivity.class, startedBy(from -> TournamentActivity.start(from, 2, 208, "Cup")));
        // the table of the cup's own matches: Zorya's 0-3 from its semi-final (in the league's Zorya has 1-3)
        awaitTexts(screen, "Таблица", "0-3");
    }

    @Test
    public void aTournamentsSavedInfoIsUsedWhenARefreshCantReachTheServer() throws Exception {
        TournamentInfo saved = new TournamentInfo();
        saved.setName("Premier League");
        // A dynamic proxy answers every TournamentApi method, whatever its arguments, with
        // Observable.error(IOException), so any network request fails.
        TournamentApi offline = (TournamentApi) Proxy.newProxyInstance(TournamentApi.class.getClassLoader(),
                new Class<?>[]{TournamentApi.class}, (proxy, method, args) -> Observable.error(new IOException("offline")));
        // The anonymous subclass ignores the key and always emits the saved object, whatever was
        // actually stored.
        TournamentInfoCacheManager cache = new TournamentInfoCacheManager(RuntimeEnvironment.getApplication(), null) {
            @Override
            public Observable<TournamentInfo> queryTournamentInfoCache(String key) {
                return Observable.just(saved);
            }
        };

        // Both the value callback and the error callback add to got, so any outcome ends the wait,
        // and the assertSame below tells a cached value from an error.
        List<Object> got = new ArrayList<>();
        new TournamentInfoDataSource(offline, cache, null, null)
                .getTournamentInfo(new TournamentParams(1, 208), true).subscribe(got::add, got::add);
        // Polls for up to 15 s. Each round fails once the deadline has passed, drains the main
        // looper so work posted to it runs, then sleeps 20 ms so work on other threads can
        // advance.
        long deadline = System.currentTimeMillis() + 15_000;
        while (got.isEmpty()) {
            assertTrue("no answer", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks identity: the first thing delivered must be the saved object itself, not an error
        // or an equal copy.
        assertSame(saved, got.get(0));
    }
}
