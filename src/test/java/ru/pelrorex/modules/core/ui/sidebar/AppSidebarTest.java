package ru.pelrorex.modules.core.ui.sidebar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import ru.pelrorex.modules.core.config.sidebar.SidebarContext;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarTeamEtalonHeaderAdapter;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.runners.sidebar.FeedbackRunner;
import ru.pelrorex.modules.feed.config.sidebar.BookmarksRunner;
import ru.pelrorex.modules.feed.extended.config.sidebar.IndexPageRunner;
import ru.pelrorex.modules.feed.extended.config.sidebar.TeamFeedSidebarRunner;
import ru.pelrorex.modules.match.runners.sidebar.team.TeamMatchesSidebarRunner;
import ru.pelrorex.modules.statuses.runners.sidebar.RightNowRunner;
import ru.pelrorex.shakhtar.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's sidebar config (assets/sidebar_config.json) as the graph hands it to the sidebar: every
 * runner, adapter and header name finds its factory in the restored maps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSidebarTest {

    @Test
    public void sidebarConfigYieldsThisAppsSectionsThroughTheGraphsMaps() {
        // The application is the one the app's manifest declares, so the real graph and the real
        // sidebar config are used.
        InjectorProvider app = (InjectorProvider) RuntimeEnvironment.getApplication();
        // Only injection is exercised here, so the drawer and router can be null.
        SidebarDelegate sidebar = new SidebarDelegate(RuntimeEnvironment.getApplication(), null, null);
        app.getInjector().<CoreComponent>component().inject(sidebar);
        SidebarContext context = sidebar.sidebarContext;

        // Items are keyed by runner name, or by adapter name when they have no runner. If two
        // items share a key, the later one wins.
        Map<String, SidebarItemConfig> items = new HashMap<>();
        for (SidebarItemConfig item : context.getItems()) {
            items.put(item.hasRunner() ? item.getRunnerName() : item.getAdapterName(), item);
        }

        SidebarItemConfig start = context.getDefaultItem();
        assertEquals("index_page", start.getRunnerName());
        assertTrue(start.getRunnerClass() instanceof IndexPageRunner);
        assertTrue(items.get("team_feed").getRunnerClass() instanceof TeamFeedSidebarRunner);
        assertTrue(items.get("team_matches").getRunnerClass() instanceof TeamMatchesSidebarRunner);
        assertTrue(items.get("team_right_now").getRunnerClass() instanceof RightNowRunner);
        assertTrue(items.get("bookmarks").getRunnerClass() instanceof BookmarksRunner);
        assertTrue(items.get("feedback").getRunnerClass() instanceof FeedbackRunner);
        // For match_center the test only requires that some runner exists, not which class it is.
        assertNotNull(items.get("match_center").getRunnerClass());
        // These only need an item that runs them; their runner classes are not checked.
        for (String runner : new String[]{"team_table", "team_line_up", "team_stats", "team_transfers",
                "statistics", "favourites", "preferences", "about_app", "our_apps"}) {
            assertNotNull("no sidebar item runs " + runner, items.get(runner));
        }
        assertEquals(R.string.sidebar_item_team_matches, items.get("team_matches").getInfo().getTextRes());

        // The adapters are compared by simple class name, so renaming one of those classes breaks
        // the test.
        assertEquals("LoginPageSidebarAdapter", items.get("login_page").getAdapterClass().getClass().getSimpleName());
        assertEquals("SubscriptionSidebarAdapter", items.get("subscription").getAdapterClass().getClass().getSimpleName());
        assertEquals("AppsAdsSidebarAdapter", items.get("apps_ads").getAdapterClass().getClass().getSimpleName());

        assertTrue(context.getHeaderConfig().getAdapter() instanceof SidebarTeamEtalonHeaderAdapter);
    }
}
