/*
 * Opens MatchActivity under Robolectric against the Screens server and checks its pages by the
 * texts they show. Several cases find a page fragment by type in the fragment manager and
 * reflectively replace its data source with an anonymous subclass. That subclass either counts
 * calls or returns a fixed table. The cases then drive the page through its own refresh, through
 * view rebuilds or through the activity's match-online subject. hockeyTablePage supplies a
 * two-team hockey table whose conference and division names make the chosen grouping visible
 * through headers, and the last case posts to the chat, then checks both the locally stored
 * message and the server's exported history.
 */
package ru.pelrorex.modules.match.screens;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.StubServerScreens;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.entities.matchonline.MatchAllInfo;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.ui.items.matchonline.TimestampItem;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.activities.MatchTeamStatisticsActivity;
import ru.pelrorex.modules.match.ui.fragments.matchonline.BaseMatchFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchChatFragment;
import ru.pelrorex.modules.match.sources.matchonline.ChatDataSource;
import ru.pelrorex.modules.match.sources.matchonline.MatchOnlineSource;
import ru.pelrorex.modules.match.sources.matchonline.MatchTournamentSource;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchOnlineFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchTournamentFragment;
import ru.pelrorex.modules.match.ui.adapters.MatchTournamentAdapter;
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem;
import ru.pelrorex.modules.match.ui.items.teamtable.TableTournamentHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamtable.builders.TableItemsBuilder;
import ru.pelrorex.modules.storage.model.match.ChatLastMessage;
import rx.Observable;
import rx.Observable;
import rx.Single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.match.screens.Screens.awaitTexts;
import static ru.pelrorex.modules.match.screens.Screens.open;
import static ru.pelrorex.modules.match.screens.Screens.startedBy;

/** The match centre as a calendar row opens it: its pages, the team statistics it leads to, the chat and posting to it. */
@RunWith(RobolectricTestRunner.class)
public class MatchCentreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Screens.stopServer();
    }

    @Test
    public void showsBroadcastStatisticsLineUpsAndTableThenTheFullStatistics() {
        // Opens match 9001 through MatchActivity.start from another activity, then opens the
        // intent it fired.
        MatchActivity screen = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9001)));
        // goals and statistics (online page), a line-up, the table (the leader's goals), the broadcast (no own goal in it)
        awaitTexts(screen, "Yurii Marchenko (п)", "Владение мячом", "57%", "31 Koval", "4-1", "78' Marchenko");
        // Searches the whole decor view, so the marker (a) must appear nowhere on screen.
        assertFalse(StubServerScreens.shows(screen.getWindow().getDecorView(), "(a)"));
        // the pages take the screen below the bars
        int pages = screen.findViewById(R.id.match_view_pager).getHeight();
        assertTrue(pages + " px", pages > screen.getWindow().getDecorView().getHeight() * 3 / 4);

        // The click records the statistics intent on the activity's shadow, and that intent opens
        // the next screen.
        screen.findViewById(R.id.more_statistics).performClick();
        MatchTeamStatisticsActivity statistics = open(MatchTeamStatisticsActivity.class,
                shadowOf(screen).getNextStartedActivity());
        awaitTexts(statistics, "Угловые", "6", "3");
    }

    @Test
    public void aTabThatShowedNoDataShowsItsErrorWithARetry() throws Exception {
        MatchActivity screen = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9001)));
        awaitTexts(screen, "Владение мячом");
        // Finds the online page by type; the shown methods are declared on BaseMatchFragment,
        // hence the cast.
        BaseMatchFragment online = (BaseMatchFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchOnlineFragment).findFirst().get();
        // Calls both methods reflectively, in this order, on the same fragment. The error and
        // retry texts must be visible after the zero-data state was set.
        for (String name : new String[]{"showZeroDataView", "showErrorView"}) {
            Method show = BaseMatchFragment.class.getDeclaredMethod(name);
            show.setAccessible(true);
            show.invoke(online);
        }
        awaitTexts(screen, "Не удалось загрузить данные", "Повторить");
    }

    @Test
    public void theOnlinePageLoadsOnceForAMatchUpdateAfterItsViewWasRebuilt() throws Exception {
        MatchActivity screen = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9001)));
        awaitTexts(screen, "Владение мячом");
        MatchOnlineFragment online = (MatchOnlineFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchOnlineFragment).findFirst().get();
        // A one-element array so that the anonymous source can increment a counter the test reads.
        int[] loads = {0};
        Field source = MatchOnlineFragment.class.getDeclaredField("source");
        source.setAccessible(true);
        // All six constructor arguments are null. Only getAllInfo is overridden, and it returns an
        // empty Observable, so each load is counted and draws nothing.
        source.set(online, new MatchOnlineSource(null, null, null, null, null, null) {
            @Override
            public Observable<MatchAllInfo> getAllInfo(MatchOnline matchOnline) {
                loads[0]++;
                return Observable.empty();
            }
        });

        // the page's view is taken down and built again twice; each new view loads the match
        FragmentManager fragments = screen.getSupportFragmentManager();
        for (int i = 0; i < 2; i++) {
            fragments.beginTransaction().detach(online).commitNow();
            fragments.beginTransaction().attach(online).commitNow();
        }
        // Two rebuilds must give exactly two loads, none left over from earlier views.
        assertEquals(2, loads[0]);

        // One emission on the activity's subject must add exactly one load, not one per view built
        // so far, and it is counted synchronously.
        screen.getMatchOnlineSubject().onNext(true);
        assertEquals(3, loads[0]);
    }

    @Test
    public void aHockeyTableSplitIntoDivisionsShowsOnTheMatchScreen() throws Exception {
        MatchActivity screen = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9001)));
        MatchTournamentFragment table = hockeyTablePage(screen);

        // The replaced source emits synchronously through Observable.just, so the headers are in
        // the adapter once onRefresh returns.
        table.onRefresh();
        awaitTexts(screen, "Bobrov", "SKA", "Kharlamov", "Ak Bars");
    }

    @Test
    public void aKhlTableIsGroupedAsTheSelectorSaysAndKeepsItsRowLayout() throws Exception {
        MatchActivity screen = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9001)));
        MatchTournamentFragment table = hockeyTablePage(screen);
        // the page's match is a KHL one: its table has conferences and divisions
        Field khlOrNhl = MatchTournamentFragment.class.getDeclaredField("KHLorNHL");
        // Set before the first refresh, so that refresh already groups by this flag.
        khlOrNhl.setAccessible(true);
        khlOrNhl.set(table, true);
        Field adapterField = MatchTournamentFragment.class.getDeclaredField("adapter");
        adapterField.setAccessible(true);
        MatchTournamentAdapter adapter = (MatchTournamentAdapter) adapterField.get(table);

        // conferences are selected at first
        table.onRefresh();
        // Headers follow the order of the commands, West before East.
        assertEquals(Arrays.asList("West", "East"), headers(adapter.getItems()));

        ((Spinner) table.getView().findViewById(R.id.spinner0)).setSelection(1);
        // Each pass idles the looper and forces a measure and layout of the decor at 1080 by 1920,
        // because the spinner's selection listener may run only after a layout pass. The loop
        // gives up after 15 seconds.
        long deadline = System.currentTimeMillis() + 15_000;
        while (!headers(adapter.getItems()).equals(Arrays.asList("Bobrov", "Kharlamov"))) {
            assertTrue("divisions not shown: " + headers(adapter.getItems()), System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // Index 1 is the first team row after the first header, and it must use that row view
        // type.
        assertEquals(TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL, adapter.getItems().get(1).getViewType());

        // a pull to refresh keeps the chosen grouping
        table.onRefresh();
        assertEquals(Arrays.asList("Bobrov", "Kharlamov"), headers(adapter.getItems()));
    }

    /** The match's table page, loading a hockey table of two teams in different conferences and divisions. */
    private static MatchTournamentFragment hockeyTablePage(MatchActivity screen) throws Exception {
        // Waits for the table page's text, so its fragment exists before it is looked up.
        awaitTexts(screen, "4-1");
        MatchTournamentFragment table = (MatchTournamentFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchTournamentFragment).findFirst().get();
        TournamentTable hockey = new TournamentTable();
        // The hockey category id makes the builder treat the table as a hockey one.
        hockey.setCategoryId(Categories.HOCKEY.id);
        hockey.setCommands(Arrays.asList(hockeyTeam("SKA", "West", "Bobrov"), hockeyTeam("Ak Bars", "East", "Kharlamov")));
        Field source = MatchTournamentFragment.class.getDeclaredField("dataSource");
        source.setAccessible(true);
        // The first constructor argument is null. getTable ignores the season id and returns the
        // same table every time.
        source.set(table, new MatchTournamentSource(null, new TableItemsBuilder(screen)) {
            @Override
            public Observable<TournamentTable> getTable(int seasonId) {
                return Observable.just(hockey);
            }
        });
        return table;
    }

    /**
     * Collects group names from header items only, in adapter order, and skips every other row.
     */
    private static List<String> headers(List<Item> items) {
        List<String> headers = new ArrayList<>();
        for (Item item : items) {
            if (item instanceof TableTournamentHeaderItem) headers.add(((TableTournamentHeaderItem) item).getGroupName());
        }
        return headers;
    }

    /**
     * Conference and group names come from the arguments; the colour is fixed at 0.
     */
    private static TournamentTable.Command hockeyTeam(String name, String conference, String division) {
        TournamentTable.Command command = new TournamentTable.Command();
        command.setName(name);
        command.setConferenceName(conference);
        command.setGroupName(division);
        command.setColor(0);
        return command;
    }

    @Test
    public void chatPageShowsTheMatchMessages() {
        // Opens match 9005 with a third argument of 1, passed as given, and the chat's messages
        // must be visible.
        MatchActivity screen = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9005, 1)));
        awaitTexts(screen, "Great start, come on!", "Dnipro-1 need to wake up");
    }

    @Test
    public void theChatPageLoadsOnceForAMatchUpdateAfterItsViewWasRebuilt() throws Exception {
        MatchActivity screen = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9005, 1)));
        awaitTexts(screen, "Great start, come on!");
        MatchChatFragment chat = (MatchChatFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchChatFragment).findFirst().get();
        int[] loads = {0};
        Field source = MatchChatFragment.class.getDeclaredField("dataSource");
        source.setAccessible(true);
        // All four constructor arguments are null. Each getChatData call is counted and answers
        // with an empty list.
        source.set(chat, new ChatDataSource(null, null, null, null) {
            @Override
            public Single<List<TimestampItem>> getChatData(MatchOnline matchOnline) {
                loads[0]++;
                return Single.just(Collections.emptyList());
            }
        });

        // the page's view is taken down and built again twice; each new view loads the chat
        FragmentManager fragments = screen.getSupportFragmentManager();
        for (int i = 0; i < 2; i++) {
            fragments.beginTransaction().detach(chat).commitNow();
            fragments.beginTransaction().attach(chat).commitNow();
        }
        assertEquals(2, loads[0]);

        // As on the online page, one update must cost exactly one more load.
        screen.getMatchOnlineSubject().onNext(true);
        assertEquals(3, loads[0]);
    }

    @Test
    public void aSignedInFanPostsToTheChatAndGetsItBackThroughTheSocket() throws Exception {
        StubServerScreens.signIn("fan@example.com", "miner2024");
        MatchActivity screen = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9005, 1)));
        awaitTexts(screen, "Great start, come on!");

        ((EditText) screen.findViewById(R.id.chat_message_input)).setText("Keep the pressure on");
        screen.findViewById(R.id.chat_message_send).performClick();
        awaitTexts(screen, "Keep the pressure on");
        // the chat delegate stores each message the socket brings
        long deadline = System.currentTimeMillis() + 15_000;
        // A row counts only if its content matches the post and its chat id is positive.
        while (SQLite.select().from(ChatLastMessage.class).queryList().stream()
                .noneMatch(m -> "Keep the pressure on".equals(m.getContent()) && m.getChatId() > 0)) {
            assertTrue("no socket message", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The \A delimiter makes next() return the whole stream as one token, and the post must
        // appear in the server's exported history. try-with-resources closes the stream.
        try (InputStream history = new URL(Screens.server.baseUrl() + "/stat/export/iphone/match_chat.json?id=9005").openStream()) {
            assertTrue(new Scanner(history, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("Keep the pressure on"));
        }
    }
}
