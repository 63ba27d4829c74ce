/*
 * Checks how SidebarDelegate fills a MaterialDrawer from a JSON sidebar config, which runner it
 * starts, what it saves and how back navigation behaves. setUp builds a Robolectric activity and
 * an empty drawer, and parses the config into a SidebarContext whose fake runner factories only
 * record their key in `shown`. It then injects that context and an AppPreferences into the
 * delegate's fields, and each test starts from delegate.init. The tests read the drawer's items
 * and current selection, `shown` and the stored preference keys, and the restore test shares one
 * preferences object between two delegates to simulate a second start.
 */
package ru.pelrorex.modules.core.ui.sidebar;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.api.util.GsonBuilderFactory;
import ru.pelrorex.modules.core.config.ResourceMapper;
import ru.pelrorex.modules.core.config.RouterAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarContext;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.utils.Typefaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The sidebar built from the config: its rows, the screen it starts with, the saved choice and
 * back navigation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SidebarDelegateTest {
    /**
     * Three entries: runnable rows with ids 1 and 3, where 1 is the default, and between them a
     * non-selectable divider with id 2 and no runner. The tests expect drawer identifiers to equal
     * these ids, so the first init selects 1 and choosing match_center selects 3.
     */
    private static final String CONFIG = "{\"items\": ["
            + "  {\"id\": 1, \"runner\": \"news\", \"default\": true,"
            + "   \"info\": {\"text\": \"category_football\", \"icon\": \"ic_sidebar_football\"}},"
            + "  {\"id\": 2, \"type\": \"decoration/divider\", \"selectable\": false},"
            + "  {\"id\": 3, \"runner\": \"match_center\","
            + "   \"info\": {\"text\": \"category_hockey\", \"icon\": \"ic_sidebar_hockey\"}}"
            + "]}";

    /**
     * Each fake runner appends its key when it runs, so the list holds the screens shown in order
     * and its last element is the current one.
     */
    private final List<String> shown = new ArrayList<>();
    private AppCompatActivity activity;
    private Drawer drawer;
    private AppPreferences preferences;
    private SidebarDelegate delegate;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Typefaces.init(app);
        activity = newActivity();
        drawer = new DrawerBuilder().withActivity(activity).build();
        preferences = new AppPreferences(app);

        Map<String, ISidebarRunnerFactory> runners = new HashMap<>();
        // Each factory ignores the config item and returns a runner that ignores the router and
        // only records its key, so the tests see which runner was picked, not what it would
        // display.
        runners.put("news", item -> router -> shown.add("news"));
        runners.put("match_center", item -> router -> shown.add("match_center"));
        Gson gson = GsonBuilderFactory.create(base -> Collections.emptyMap());
        SidebarContext sidebarContext = new SidebarContext(new ResourceMapper(app));
        // init is called last, once the config and the runner factories are in place.
        sidebarContext.setConfig(gson.fromJson(CONFIG, SidebarConfig.class));
        sidebarContext.addRunnerFactories(runners);
        sidebarContext.init();

        // The router's showToolbar does nothing and getContext hands back the test activity.
        delegate = new SidebarDelegate(activity, drawer, new RouterAdapter() {
            @Override
            public void showToolbar() {
            }

            @Override
            public Context getContext() {
                return activity;
            }
        });
        // The fields are assigned directly, and this must happen before any test calls init.
        delegate.sidebarContext = sidebarContext;
        delegate.preferences = preferences;
    }

    /**
     * Gives every activity, including the one for the simulated second start, an empty FrameLayout
     * as its content before a drawer is built on it.
     */
    private static AppCompatActivity newActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    /**
     * The cast to Nameable only suits the two runnable rows, which is why the divider is checked
     * by identifier instead.
     */
    private String name(IDrawerItem item) {
        return ((Nameable) item).getName().getText(activity);
    }

    @Test
    public void firstLaunchShowsTheConfigItemsAndTheDefaultScreen() {
        delegate.init(null);

        List<IDrawerItem> items = drawer.getDrawerItems();
        // The divider counts as a drawer item, so three config entries give three rows in config
        // order.
        assertEquals(3, items.size());
        assertEquals(activity.getString(R.string.category_football), name(items.get(0)));
        assertEquals(2, items.get(1).getIdentifier());
        assertEquals(activity.getString(R.string.category_hockey), name(items.get(2)));

        // On first launch only the default runner ran, and only once.
        assertEquals(Collections.singletonList("news"), shown);
        assertEquals(1, drawer.getCurrentSelection());
        // the sidebar opens by itself on the first launch only
        assertTrue(preferences.getAdapter().get("sidebar_is_shown_on_first_launch", false));
    }

    @Test
    public void choiceIsSavedRestoredAndBackReturnsToTheDefault() {
        delegate.init(null);
        // The item is looked up by identifier 3, and the click passes its position 2 and the item
        // itself, with no adapter view.
        AbstractDrawerItem matchCenter = (AbstractDrawerItem) drawer.getDrawerItem(3L);
        matchCenter.getOnDrawerItemClickListener().onItemClick(null, 2, matchCenter);

        assertEquals("match_center", shown.get(shown.size() - 1));
        // The choice is stored as a long identifier, and the -1 fallback makes a missing key fail
        // the assertion.
        assertEquals(3L, preferences.getAdapter().get("prefs_sidebar_item_id", -1L));

        // the next start shows the saved choice
        shown.clear();
        // The second start gets a new activity, drawer and delegate but reuses the sidebar context
        // and preferences, so only the stored choice carries over.
        AppCompatActivity secondActivity = newActivity();
        Drawer secondDrawer = new DrawerBuilder().withActivity(secondActivity).build();
        SidebarDelegate second = new SidebarDelegate(secondActivity, secondDrawer, routerWithToolbar());
        second.sidebarContext = delegate.sidebarContext;
        second.preferences = preferences;
        second.init(null);
        assertEquals(Collections.singletonList("match_center"), shown);
        // The saved item's runner ran instead of the default one, and its row is selected.
        assertEquals(3, secondDrawer.getCurrentSelection());

        // back from another item goes to the default one; from the default it is not handled
        assertTrue(second.onBackPressed());
        assertEquals("news", shown.get(shown.size() - 1));
        assertFalse(second.onBackPressed());
    }

    @Test
    public void switchByNameRunsTheMatchingItem() {
        delegate.init(null);
        delegate.switchByName("match_center");
        assertEquals("match_center", shown.get(shown.size() - 1));
        assertEquals(3, drawer.getCurrentSelection());

        // an unknown name changes nothing
        delegate.switchByName("no_such_item");
        assertEquals(3, drawer.getCurrentSelection());
    }

    /**
     * Unlike the router in setUp, this one does not override getContext.
     */
    private RouterAdapter routerWithToolbar() {
        return new RouterAdapter() {
            @Override
            public void showToolbar() {
            }
        };
    }
}
