/*
 * Checks how the sidebar is assembled. The first test injects a SidebarDelegate from the
 * application's CoreComponent and checks that the items, the default item and the header in its
 * SidebarContext resolve to the expected runner and adapter instances. The second test builds the
 * favourite-team adapter over a FavoritesManager and checks that its first row's name follows a
 * team being added and then removed.
 */
package ru.pelrorex.modules.core.ui.sidebar;

import android.content.Context;
import android.os.Looper;

import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import ru.pelrorex.modules.core.config.RouterAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarContext;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarTeamEtalonHeaderAdapter;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.sidebar.FeedbackRunner;
import ru.pelrorex.modules.feed.config.sidebar.BookmarksRunner;
import ru.pelrorex.modules.feed.extended.config.sidebar.IndexPageRunner;
import ru.pelrorex.modules.feed.extended.config.sidebar.TeamFeedSidebarRunner;
import ru.pelrorex.modules.match.runners.sidebar.team.TeamMatchesSidebarRunner;
import ru.pelrorex.modules.statuses.runners.sidebar.RightNowRunner;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.runners.sidebar.FavTeamSidebarAdapterFactory;
import ru.pelrorex.shakhtar.R;

import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's sidebar config (assets/sidebar_config.json) as the graph hands it to the sidebar: every
 * runner, adapter and header name finds its factory in the restored maps; and the favourite team
 * row as favourites change.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSidebarTest {

    @Test
    public void sidebarConfigYieldsThisAppsSectionsThroughTheGraphsMaps() {
        InjectorProvider app = (InjectorProvider) RuntimeEnvironment.getApplication();
        // The two null arguments are never used here; only the injected sidebarContext field is
        // read.
        SidebarDelegate sidebar = new SidebarDelegate(RuntimeEnvironment.getApplication(), null, null);
        // Injection is what fills sidebarContext; without it that field would not be set.
        app.getInjector().<CoreComponent>component().inject(sidebar);
        SidebarContext context = sidebar.sidebarContext;

        Map<String, SidebarItemConfig> items = new HashMap<>();
        for (SidebarItemConfig item : context.getItems()) {
            // Items are keyed by runner name when they have a runner, otherwise by adapter name. A
            // later item with the same name replaces an earlier one.
            items.put(item.hasRunner() ? item.getRunnerName() : item.getAdapterName(), item);
        }

        SidebarItemConfig start = context.getDefaultItem();
        // The default item is the screen the sidebar opens first.
        assertEquals("index_page", start.getRunnerName());
        assertTrue(start.getRunnerClass() instanceof IndexPageRunner);
        assertTrue(items.get("team_feed").getRunnerClass() instanceof TeamFeedSidebarRunner);
        assertTrue(items.get("team_matches").getRunnerClass() instanceof TeamMatchesSidebarRunner);
        assertTrue(items.get("team_right_now").getRunnerClass() instanceof RightNowRunner);
        assertTrue(items.get("bookmarks").getRunnerClass() instanceof BookmarksRunner);
        assertTrue(items.get("feedback").getRunnerClass() instanceof FeedbackRunner);
        // For match_center only the presence of a runner instance is checked, not its type.
        assertNotNull(items.get("match_center").getRunnerClass());
        for (String runner : new String[]{"team_table", "team_line_up", "team_stats", "team_transfers",
                "statistics", "favourites", "preferences", "about_app", "our_apps"}) {
            // These names only need some item to exist; the failure message names the missing one.
            assertNotNull("no sidebar item runs " + runner, items.get(runner));
        }
        // The item's text resource comes from the app's R, not the core module's.
        assertEquals(R.string.sidebar_item_team_matches, items.get("team_matches").getInfo().getTextRes());

        // Adapter types are checked by simple class name, so the test does not depend on their
        // packages.
        assertEquals("LoginPageSidebarAdapter", items.get("login_page").getAdapterClass().getClass().getSimpleName());
        assertEquals("SubscriptionSidebarAdapter", items.get("subscription").getAdapterClass().getClass().getSimpleName());
        assertEquals("AppsAdsSidebarAdapter", items.get("apps_ads").getAdapterClass().getClass().getSimpleName());

        // The header adapter is resolved from the header config, separately from the items.
        assertTrue(context.getHeaderConfig().getAdapter() instanceof SidebarTeamEtalonHeaderAdapter);
    }

    @Test
    public void favouriteTeamRowFollowsAnAddedAndThenRemovedTeam() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The adapter built next watches this same manager, so adding and removing through it
        // drives the row.
        FavoritesManager favorites = new FavoritesManager(PublishSubject.create());
        // The router overrides nothing, and the item config is empty; only the row's name is under
        // test.
        SidebarAdapter adapter = new FavTeamSidebarAdapterFactory(favorites, new RouterAdapter() {
        }).build(new SidebarItemConfig());
        Favorite team = new Favorite();
        team.setType(2);
        team.setCategoryId(208);
        team.setObjectId(-1);
        team.setTagId(1001);
        team.setName("Shakhtar");
        team.setImageUrl("https://portal.example/shakhtar.png");
        // The values are test data; an empty flag array is given so the favourite has no flags
        // rather than a missing array.
        team.setFlagIds(new int[0]);

        // await blocks until the add finishes. Idling the main looper then lets any update posted
        // to the main thread reach the adapter before row 0 is read.
        favorites.addToFavourites(team).await();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Shakhtar", ((Nameable) adapter.getItem(ctx, 0, null)).getName().getText(ctx));

        // once removed, the row is the placeholder that opens team selection again
        favorites.removeFromFavourites(team).await();
        shadowOf(Looper.getMainLooper()).idle();
        // After removal, row 0 falls back to the favourite-team prompt string instead of a stale
        // team name.
        assertEquals(ctx.getString(R.string.prefs_favourite_team),
                ((Nameable) adapter.getItem(ctx, 0, null)).getName().getText(ctx));
    }
}
