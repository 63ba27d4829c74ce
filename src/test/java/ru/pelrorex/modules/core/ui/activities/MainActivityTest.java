/*
 * Starts MainActivity under Robolectric with every dependency supplied through TestInjectingApp,
 * so the app's real component is not needed. setUp builds the config and preferences, a
 * PushManager made without its constructor, a two-section switcher and a three-item sidebar parsed
 * from inline JSON. It then registers each object under the type of the field it fills. The test
 * checks the content fragment and the toolbar, reads the private drawer by reflection, and writes
 * two PNG images of the drawn window for manual inspection. Native graphics mode makes that
 * drawing produce real pixels.
 */
package ru.pelrorex.modules.core.ui.activities;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.google.gson.Gson;
import com.mikepenz.materialdrawer.Drawer;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.api.util.GsonBuilderFactory;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.ResourceMapper;
import ru.pelrorex.modules.core.config.SectionSwitcher;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.config.app.PushPreferencesDefaultsConfig;
import ru.pelrorex.modules.core.config.main.IndexFragmentConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarContext;
import ru.pelrorex.modules.core.entities.Section;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.core.ui.TestInjectingApp;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.sidebar.ISidebarImageLoaderDelegate;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.user.SessionManager;
import ru.pelrorex.modules.core.util.ads.AdsManager;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;
import ru.pelrorex.modules.core.util.leakcanary.IRefWatcherHolder;
import ru.pelrorex.modules.utils.Typefaces;

import rx.subjects.BehaviorSubject;

import static org.junit.Assert.assertEquals;
import static ru.pelrorex.modules.core.ui.TestInjectingApp.allocate;
import static ru.pelrorex.modules.core.ui.TestInjectingApp.noOp;
import static ru.pelrorex.modules.core.ui.TestInjectingApp.setField;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen starts with the sidebar built from the config and shows the default item's
 * section, with the section switcher in the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestInjectingApp.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Item 1 is the default, so its news runner opens first. Item 2 is a divider that cannot be
     * selected but still counts among the drawer's items. Text and icon are given as resource
     * names.
     */
    private static final String SIDEBAR = "{\"items\": ["
            + "  {\"id\": 1, \"runner\": \"news\", \"default\": true,"
            + "   \"info\": {\"text\": \"category_main_news\", \"icon\": \"ic_sidebar_football\"}},"
            + "  {\"id\": 2, \"type\": \"decoration/divider\", \"selectable\": false},"
            + "  {\"id\": 3, \"runner\": \"settings\","
            + "   \"info\": {\"text\": \"prefs_title\", \"icon\": \"ic_sidebar_empty\"}}"
            + "]}";
    /**
     * These names are the keys of the sections map built in setUp; news is the default.
     */
    private static final String SECTIONS = "{\"scheme\": [{\"name\": \"news\", \"default\": true}, {\"name\": \"tribune\"}]}";

    /** A section's screen: a page with its name. */
    public static class PageFragment extends BaseFragment {
        /**
         * The title travels as a string resource id in the arguments bundle, which Android
         * restores when the fragment is recreated.
         */
        static PageFragment create(int titleRes) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putInt("title", titleRes);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getContext());
            text.setText(getArguments().getInt("title"));
            text.setPadding(48, 48, 48, 48);
            return text;
        }
    }

    private TestInjectingApp app;

    @Before
    public void setUp() throws Exception {
        app = (TestInjectingApp) org.robolectric.RuntimeEnvironment.getApplication();
        // DBFlow and the typefaces are set up on the test application before any object that may
        // use them is built.
        FlowManager.init(app);
        Typefaces.init(app);
        // The factory's lambda returns an empty map for every call. The resulting Gson parses the
        // inline sidebar and section JSON below.
        Gson gson = GsonBuilderFactory.create(base -> Collections.emptyMap());

        // Football is the only category id given.
        ApplicationConfig config = new ApplicationConfig(ApplicationType.ETALON_TEAM, "ru.pelrorex.shakhtar", 1, "1.0",
                false, "http://127.0.0.1/", "127.0.0.1", "shakhtar", "", "", "", "", "", "", "", "", "", false, "",
                "", "", "", "", "", "", new Long[]{Categories.FOOTBALL.id});
        AppPreferences preferences = new AppPreferences(app);
        // the sidebar opened once already
        preferences.getAdapter().put("sidebar_is_shown_on_first_launch", true);
        PushPreferences pushPreferences = new PushPreferences(app, new PushPreferencesDefaultsConfig());
        // PushManager starts retry threads and subscriptions; the screen only asks it about Play Services
        PushManager pushManager = allocate(PushManager.class);
        // Only prefs is set; any other field the screen reached on this manager would be null.
        setField(pushManager, "prefs", pushPreferences);

        MainRouter router = new MainRouter(app);
        Map<String, Section> sections = new HashMap<>();
        // Each factory ignores the category it is given and returns a page titled with the
        // section's name resource.
        sections.put("news", new Section(R.string.category_main_news, category -> PageFragment.create(R.string.category_main_news)));
        sections.put("tribune", new Section(R.string.category_football, category -> PageFragment.create(R.string.category_football)));
        // The switcher pairs the parsed scheme with this map by section name.
        SectionSwitcher switcher = new SectionSwitcher(gson.fromJson(SECTIONS, IndexFragmentConfig.class), sections);

        Map<String, ISidebarRunnerFactory> runners = new HashMap<>();
        // The news runner shows the All category as a section through the router. The settings
        // runner puts a page into the content directly.
        runners.put("news", item -> r -> r.showSection(Categories.create(app, Categories.ALL)));
        runners.put("settings", item -> r -> r.showFragment(PageFragment.create(R.string.prefs_title)));
        SidebarContext sidebarContext = new SidebarContext(new ResourceMapper(app));
        sidebarContext.setConfig(gson.fromJson(SIDEBAR, SidebarConfig.class));
        sidebarContext.addRunnerFactories(runners);
        // init is called last, once both the config and the runner factories are in place.
        sidebarContext.init();

        // Each key is the exact type of the @Inject field it fills.
        app.objects.put(ApplicationConfig.class, config);
        app.objects.put(AppPreferences.class, preferences);
        app.objects.put(PushManager.class, pushManager);
        app.objects.put(ShowAdHolder.class, new ShowAdHolder(preferences));
        // Two separate ShowAdHolder instances over the same preferences. The session manager keeps
        // its own shared preferences file.
        app.objects.put(AdsManager.class, new AdsManager(new SessionManager(app.getSharedPreferences("session", Context.MODE_PRIVATE), 1), new ShowAdHolder(preferences)));
        app.objects.put(IAppLinkHandler.class, noOp(IAppLinkHandler.class));
        app.objects.put(IRefWatcherHolder.class, noOp(IRefWatcherHolder.class));
        app.objects.put(InputMethodManager.class, app.getSystemService(Context.INPUT_METHOD_SERVICE));
        app.objects.put(MainRouter.class, router);
        app.objects.put(SectionSwitcher.class, switcher);
        // Every @Inject field typed BehaviorSubject gets this one subject, which starts at false.
        app.objects.put(BehaviorSubject.class, BehaviorSubject.create(false));
        // The image delegate returns false for every image.
        app.objects.put(ISidebarImageLoaderDelegate.class, (ISidebarImageLoaderDelegate) (type, image, view) -> false);
        app.objects.put(SidebarContext.class, sidebarContext);
    }

    @Test
    public void mainScreenShowsTheDefaultSectionWithItsSwitcher() throws Exception {
        // setup() runs create, start, postCreate, resume and visible in that order.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Idling runs posted work, such as fragment transactions, so the default section is in
        // place before the checks.
        ShadowLooper.idleMainLooper();

        Object fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A PageFragment in the container shows that the default item's runner ran at start.
        assertTrue(fragment instanceof PageFragment);
        assertNotNull(activity.getToolbar());
        // the section switcher stands in the toolbar in place of the title
        assertNotNull(activity.getToolbar().findViewById(R.id.small_title));

        screenshot(activity, "main_activity");

        // the sidebar lists the config's items
        Field drawerField = MainActivity.class.getDeclaredField("drawer");
        drawerField.setAccessible(true);
        Drawer drawer = (Drawer) drawerField.get(activity);
        // Three items, the divider included.
        assertEquals(3, drawer.getDrawerItems().size());
        // Opened without animation, so one idle is enough for it to be drawn open.
        drawer.getDrawerLayout().openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        screenshot(activity, "main_activity_sidebar");

        // Pausing, stopping and destroying ends the activity's lifecycle before the test returns.
        controller.pause().stop().destroy();
    }

    /** Saves the screen under target/screenshots, to look at. */
    private static void screenshot(MainActivity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The window is measured and laid out at its current size before drawing, so the bitmap
        // has the window's dimensions.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run. mkdirs creates the folder
        // the first time, and each run overwrites files with the same names.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
