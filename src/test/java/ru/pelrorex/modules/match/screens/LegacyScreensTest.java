/*
 * Opens the match module's older screens under Robolectric against the server that Screens starts
 * for the class, mostly through Screens.open and then waiting for expected texts. Three cases
 * drive the older chat tab without a network. startLegacyChat registers a ChatLoads counter on the
 * default EventBus. It then places a LegacyChatDelegate, built over a LegacyChatService on
 * ChatSocket's client, in the static field of LegacyMatchHost, and adds the chat fragment to that
 * host, which reports match 9005. ChatSocket records every frame the service sends, and the cases
 * wait for an exact frame sequence and a load count before checking lifecycle effects.
 */
package ru.pelrorex.modules.match.screens;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.match.legacy.services.LegacyChatService;
import ru.pelrorex.modules.match.legacy.tasks.match.MatchChatTask;
import ru.pelrorex.modules.match.legacy.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.TournamentActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.favorites.AddFavoriteItemActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.favorites.AddFavoriteTournamentActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.search.TagSearchActivity;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
import ru.pelrorex.modules.match.legacy.ui.delegates.LegacyChatDelegate;
import ru.pelrorex.modules.match.legacy.ui.fragments.match.LegacyBaseMatchFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.match.MatchChatFragmentLegacy;
import ru.pelrorex.modules.match.legacy.ui.fragments.team.TeamCalendarFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.team.TeamLineUpFragment;
import ru.pelrorex.modules.match.legacy.ui.items.BaseMatchItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamCalendarMatchItem;
import ru.pelrorex.modules.playoff.ui.PlayoffActivity;
import ru.pelrorex.modules.playoff.ui.activities.MatchSeriesActivity;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.storage.model.match.Favorite_Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.match.screens.Screens.awaitTexts;
import static ru.pelrorex.modules.match.screens.Screens.open;
import static ru.pelrorex.modules.match.screens.Screens.startedBy;

/** The legacy tag screens and match chat, the favourites pickers, the tag search, the play-off bracket and a pair's series. */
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

    /**
     * Builds an explicit intent from the application context; each caller adds the extras its
     * screen reads.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void playerTagScreen() {
        // The tag id goes in as a long extra, so a screen reading it with getLongExtra finds it.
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
        // commitNow attaches the fragment synchronously, so its view exists before update is
        // called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lineUp).commitNow();
        TeamInfo.Trainer trainer = new TeamInfo.Trainer();
        trainer.setName("Marko Petrovych");
        TeamInfo team = new TeamInfo();
        team.setTrainers(new TeamInfo.Trainer[]{trainer});
        // The first argument is null. The team carries a single named trainer, and the line-up tab
        // must list that name.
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
        // Kick-off is set 86,400,000 ms, one day, after now, and the subscribe button is enabled,
        // so the row offers a star to press.
        match.setTime(System.currentTimeMillis() + 86_400_000L);
        match.setHomeTeam(new BaseMatchItem.Team(1, "Shakhtar", 0));
        match.setGuestTeam(new BaseMatchItem.Team(2, "Zorya", 0));
        match.setShowSubscribeButton(true);
        // The row is handed straight to the calendar's adapter through its private field, without
        // any server load.
        Field adapter = TeamCalendarFragment.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        ((TableAdapter) adapter.get(calendar)).setItems(Collections.singletonList(match));
        awaitTexts(host, "Shakhtar");

        calendar.getView().findViewById(R.id.match_subscribe).performClick();
        // Polls the database for up to 15 seconds, idling the main looper between checks so posted
        // work can run. The stored row must have type 1, category 208 and object id 9101, the
        // match id set above.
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
    public void theLegacyChatSubscribesToItsMatchsChannel() throws Exception {
        ChatSocket socket = new ChatSocket();
        ChatLoads loads = new ChatLoads();
        startLegacyChat(socket, loads);
        // The sent frames must be exactly one subscribe frame whose channel carries the country
        // code and match id the test supplied, with nothing before or after it. One chat load must
        // then reach the counter.
        socket.await("{\"event\":\"subscribe\",\"channel\":\"ua-public-match_9005\"}");
        loads.await(1);
    }

    @Test
    public void theLegacyChatUnsubscribesWhenStoppedAndSubscribesAgainWhenStarted() throws Exception {
        ChatSocket socket = new ChatSocket();
        ChatLoads loads = new ChatLoads();
        ActivityController<LegacyMatchHost> host = startLegacyChat(socket, loads);
        String subscribe = "{\"event\":\"subscribe\",\"channel\":\"ua-public-match_9005\"}";
        String unsubscribe = "{\"event\":\"unsubscribe\",\"channel\":\"ua-public-match_9005\"}";
        socket.await(subscribe);

        // After pause and stop, the frames must read subscribe then unsubscribe. Starting again
        // must add a second subscribe and bring a second load.
        host.pause().stop();
        socket.await(subscribe, unsubscribe);
        host.start();
        socket.await(subscribe, unsubscribe, subscribe);
        loads.await(2);
    }

    @Test
    public void leavingTheLegacyChatClosesItsSocketAndEndsItsSender() throws Exception {
        // Snapshots the live threads first, so the sender thread the chat starts can be told apart
        // from threads that already existed.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ChatSocket socket = new ChatSocket();
        ChatLoads loads = new ChatLoads();
        ActivityController<LegacyMatchHost> host = startLegacyChat(socket, loads);
        socket.await("{\"event\":\"subscribe\",\"channel\":\"ua-public-match_9005\"}");
        loads.await(1);
        // Picks a new thread whose class name starts with LegacyChatService's name, which matches
        // Thread subclasses nested in that class. get fails the case if none is found.
        Thread sender = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getClass().getName().startsWith(LegacyChatService.class.getName()))
                .findFirst().get();

        // Runs the full teardown, then waits at most 5 seconds for the sender. The socket must
        // have been closed and the thread must have ended.
        host.pause().stop().destroy();
        sender.join(5_000);
        assertTrue("the socket is left open", socket.closed);
        assertFalse("the sender still waits", sender.isAlive());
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
        // Recreates the activity while the search may still be loading. The new instance, fetched
        // again with get(), must still end up showing the results.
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
        // The bracket is chosen by the long extra key_tag_id.
        PlayoffActivity screen = open(PlayoffActivity.class, intent(PlayoffActivity.class).putExtra("key_tag_id", 4002L));
        awaitTexts(screen, "Final", "Shakhtar", "Dynamo", "1/2 final", "Zorya", "Dnipro-1");
    }

    @Test
    public void playoffPairOpensItsSeries() {
        PlayoffActivity bracket = open(PlayoffActivity.class, intent(PlayoffActivity.class).putExtra("key_tag_id", 4002L));
        awaitTexts(bracket, "1/2 final", "Dnipro-1");
        // Dynamo and Dnipro-1, the first pair, played their semi-final three times: their card has the "all series" strip
        bracket.findViewById(ru.pelrorex.modules.playoff.R.id.allSeries).performClick();
        // Builds the series screen from the intent that the click recorded on the bracket's
        // shadow.
        MatchSeriesActivity series = open(MatchSeriesActivity.class, shadowOf(bracket).getNextStartedActivity());
        awaitTexts(series, "Dynamo", "Dnipro-1");
        ViewGroup matches = series.findViewById(ru.pelrorex.modules.playoff.R.id.matchesContainer);
        // The container must hold one child per match, three in all.
        assertEquals(3, matches.getChildCount());
        // in order of play, each with its own home side: the second leg was at Dnipro-1's
        assertEquals("Dnipro-1 0", text(matches.getChildAt(1), ru.pelrorex.modules.playoff.R.id.team1Name) + " "
                + text(matches.getChildAt(1), ru.pelrorex.modules.playoff.R.id.team1Score));
    }

    /**
     * Looks the id up inside the given row only, so each match row is read on its own.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The chat tab of match 9005 on a started match screen of the earlier version, chatting over the socket. */
    private static ActivityController<LegacyMatchHost> startLegacyChat(ChatSocket socket, ChatLoads loads) {
        // Registers the counter before the fragment is added, so no load event can arrive before
        // it listens.
        EventBus.getDefault().register(loads);
        // Must be set before the host is built, because the host hands the delegate out through
        // getLegacyChatDelegate. The locale holder gives the country code ua and an empty base
        // URL.
        LegacyMatchHost.chat = new LegacyChatDelegate(new LegacyChatService(socket.client(), new Gson()), new ILocaleHolder() {
            @Override public String getCountryCode() { return "ua"; }
            @Override public String getBaseUrl() { return ""; }
        });
        // setup takes the host through create, start and resume, so the chat fragment joins a
        // resumed activity.
        ActivityController<LegacyMatchHost> host = Robolectric.buildActivity(LegacyMatchHost.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MatchChatFragmentLegacy()).commitNow();
        return host;
    }

    /** A match screen of the earlier version, as its legacy tabs need. */
    public static class LegacyMatchHost extends AppCompatActivity implements LegacyBaseMatchFragment.MatchActivityCallback {
        /**
         * Static because Robolectric builds the activity with its no-argument constructor. Each
         * startLegacyChat overwrites this field for the next host.
         */
        static LegacyChatDelegate chat;

        /**
         * Only the match id, the category id and the chat delegate carry values. The match is
         * null, its time is 0 and loadMatch does nothing.
         */
        @Override public MatchOnline getMatch() { return null; }
        @Override public long getMatchId() { return 9005; }
        @Override public long getCategoryId() { return 208; }
        @Override public long getMatchTime() { return 0; }
        @Override public void loadMatch(boolean isForce) { }
        @Override public LegacyChatDelegate getLegacyChatDelegate() { return chat; }
    }

    /**
     * Counts the chat loads after the chat tab has taken them; a case waits for its last one, so that
     * none is left on its way to the main looper when the case ends.
     */
    public static class ChatLoads {
        /**
         * An atomic counter, read by await between idle passes of the looper.
         */
        final AtomicInteger taken = new AtomicInteger();

        /**
         * EventBus delivers to higher priorities first and the default priority is 0, so this
         * handler runs after subscribers registered at the default.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
        public void onEvent(MatchChatTask.Event event) {
            taken.incrementAndGet();
        }

        /**
         * Waits up to 15 seconds, idling the main looper so events posted to the main thread get
         * delivered. Once the count is reached, it unregisters so that a later case's new counter
         * is the only one receiving loads.
         */
        void await(int count) throws InterruptedException {
            long deadline = System.currentTimeMillis() + 15_000;
            while (taken.get() < count) {
                assertTrue("chat loads: " + taken, System.currentTimeMillis() < deadline);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            EventBus.getDefault().unregister(this);
        }
    }

    /** The chat server's socket: opens a moment after it is asked for and keeps what is sent on it. */
    private static class ChatSocket implements WebSocket {
        /**
         * send is called from the service's thread while await reads on the test thread, so a
         * copy-on-write list lets both proceed without locking.
         */
        final List<String> sent = new CopyOnWriteArrayList<>();
        /**
         * Volatile so that a close made on another thread is seen by the test thread's assertion.
         */
        volatile boolean closed;

        OkHttpClient client() {
            // Overrides newWebSocket so that no request leaves the process. onOpen is called from
            // a new thread with a null response, so the open arrives asynchronously, after
            // newWebSocket has returned this socket.
            return new OkHttpClient() {
                @Override
                public WebSocket newWebSocket(Request request, WebSocketListener listener) {
                    new Thread(() -> listener.onOpen(ChatSocket.this, null)).start();
                    return ChatSocket.this;
                }
            };
        }

        /**
         * Compares the whole sent list with the given frames in order, so an extra, missing or
         * repeated frame keeps the loop going until the 5-second limit fails the case.
         */
        void await(String... frames) throws InterruptedException {
            long deadline = System.currentTimeMillis() + 5_000;
            while (!sent.equals(Arrays.asList(frames))) {
                assertTrue("sent: " + sent, System.currentTimeMillis() < deadline);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }

        /**
         * The remaining members are minimal. Binary sends are refused, cancel does nothing, and
         * close only sets the flag and reports success.
         */
        @Override public Request request() { return null; }
        @Override public long queueSize() { return 0; }
        @Override public boolean send(String text) { return sent.add(text); }
        @Override public boolean send(ByteString bytes) { return false; }
        @Override public boolean close(int code, String reason) { closed = true; return true; }
        @Override public void cancel() { }
    }
}
