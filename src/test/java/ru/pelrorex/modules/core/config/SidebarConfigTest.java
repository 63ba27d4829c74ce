/*
 * Builds a SidebarContext the way the app does. The JSON is parsed with the app's Gson, and the
 * header, runner and adapter factories are registered by name. Then init runs, and the items are
 * resolved against those maps and the ResourceMapper. The maps are fields filled again in setUp,
 * so a test can empty one before building. Missing factories or a missing default item surface as
 * IllegalStateException, and malformed items as IllegalArgumentException.
 */
package ru.pelrorex.modules.core.config;

import android.app.Application;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.api.util.GsonBuilderFactory;
import ru.pelrorex.modules.core.config.sidebar.SidebarConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarContext;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarHeaderAdapter;
import ru.pelrorex.modules.core.config.sidebar.factories.ISidebarHeaderAdapterFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.EmptySidebarItemAdapterFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The sidebar config as the app reads it from its JSON asset, and the context built from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SidebarConfigTest {
    /**
     * Covers one item of each kind: a default static item with runner news and text and icon
     * names, a divider that cannot be selected, and a dynamic item backed by the favourites
     * adapter.
     */
    private static final String CONFIG = "{"
            + "\"config_version\": \"3\", \"config_name\": \"flagman\","
            + "\"header\": {\"type\": \"flagman\"},"
            + "\"items\": ["
            + "  {\"id\": 1, \"runner\": \"news\", \"default\": true,"
            + "   \"info\": {\"text\": \"category_football\", \"icon\": \"ic_sidebar_football\"}},"
            + "  {\"id\": 2, \"type\": \"decoration/divider\", \"selectable\": false},"
            + "  {\"id\": 3, \"type\": \"dynamic\", \"adapter\": \"favourites\"}"
            + "]}";

    private Gson gson;
    private final Map<String, ISidebarRunnerFactory> runners = new HashMap<>();
    private final Map<String, ISidebarItemAdapterFactory> adapters = new HashMap<>();
    private final Map<String, ISidebarHeaderAdapterFactory> headers = new HashMap<>();

    @Before
    public void setUp() {
        gson = GsonBuilderFactory.create(base -> Collections.emptyMap());
        // The runner does nothing; only its presence under the name news matters.
        runners.put("news", item -> router -> { });
        // The empty factory's adapter has no entries, which configBuildsItems checks as a count of
        // 0.
        adapters.put("favourites", new EmptySidebarItemAdapterFactory());
        headers.put("flagman", () -> new SidebarHeaderAdapter() {
            @Override
            public View buildSidebarHeaderView() {
                return new View(RuntimeEnvironment.getApplication());
            }
        });
    }

    private SidebarContext build(String json) {
        // init runs last, after the config and all three factory maps are set, so it sees
        // everything it has to resolve.
        SidebarContext ctx = new SidebarContext(new ResourceMapper(RuntimeEnvironment.getApplication()));
        ctx.setConfig(gson.fromJson(json, SidebarConfig.class));
        ctx.addHeaderAdapterFactories(headers);
        ctx.addRunnerFactories(runners);
        ctx.addAdapterFactories(adapters);
        ctx.init();
        return ctx;
    }

    @Test
    public void configBuildsItemsWithRunnersAdaptersAndResources() {
        SidebarContext ctx = build(CONFIG);

        // All three items are kept, the divider included.
        assertEquals(3, ctx.getItems().size());
        SidebarItemConfig news = ctx.getDefaultItem();
        assertEquals(1, news.getId());
        assertEquals(SidebarItemConfig.Type.STATIC, news.getType());
        assertNotNull(news.getRunnerClass());
        // The text and icon names in info are turned into resource ids by the ResourceMapper, e.g.
        // category_football to R.string.category_football.
        assertEquals(R.string.category_football, news.getInfo().getTextRes());
        assertEquals(R.drawable.ic_sidebar_football, news.getInfo().getIconRes());
        // canHandle matches the item's runner name.
        assertTrue(news.canHandle("news"));

        assertEquals(SidebarItemConfig.Type.DIVIDER, ctx.getItemById(2).getType());
        // A divider has no runner, so its runner class stays null.
        assertNull(ctx.getItemById(2).getRunnerClass());
        assertEquals(0, ctx.getItemById(3).getAdapterClass().getCount());
        assertTrue(ctx.getHeaderConfig().hasAdapter());
    }

    @Test
    public void runnerWithoutFactoryIsRefused() {
        // With the map emptied, news has no factory, and the error message must name it.
        runners.clear();
        try {
            build(CONFIG);
            fail("a runner with no factory was accepted");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("news"));
        }
    }

    @Test
    public void malformedItemsAreRefused() {
        // Two malformed cases: a static item with no runner, and a dynamic item marked as default.
        String staticWithoutRunner = "{\"items\": [{\"id\": 1, \"default\": true, \"info\": {\"text\": \"x\"}}]}";
        String dynamicDefault = "{\"items\": [{\"id\": 1, \"type\": \"dynamic\", \"adapter\": \"favourites\", \"default\": true}]}";
        for (String json : new String[]{staticWithoutRunner, dynamicDefault}) {
            try {
                build(json);
                fail("accepted " + json);
            } catch (IllegalArgumentException expected) {
                // refused by the validator
            }
        }
    }

    @Test
    public void noDefaultItemIsAnError() {
        // A config without a default item still builds; the error comes only when the default item
        // is asked for.
        SidebarContext ctx = build("{\"items\": [{\"id\": 1, \"runner\": \"news\", \"info\": {\"text\": \"x\"}}]}");
        try {
            ctx.getDefaultItem();
            fail("no default item, yet one was returned");
        } catch (IllegalStateException expected) {
            // The text name x has no matching string resource, so the mapped id is 0 and no
            // exception is thrown.
            assertEquals(0, ctx.getItemById(1).getInfo().getTextRes());
        }
    }
}
