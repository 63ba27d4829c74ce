package ru.pelrorex.modules.core.ui.activities;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.config.AbstractSectionManager;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.SectionSwitcher;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.sidebar.SidebarSwitcherHolder;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.sidebar.ISidebarImageLoaderDelegate;
import ru.pelrorex.modules.core.ui.sidebar.SidebarDelegate;

import rx.subjects.BehaviorSubject;

/**
 * The main screen: a navigation drawer built from the sidebar config, and one content area where
 * the chosen sidebar item's screen is shown. Sections of a category get a switcher in the toolbar.
 */
public class MainActivity extends ToolbarActivity implements IRouter.IFragmentRouter, IRouter.ToolbarCallback,
        AbstractSectionManager.ToolbarCallback {

    private static final String TAG_MAIN_FRAGMENT = "main_fragment";

    @Inject MainRouter router;
    @Inject SectionSwitcher sectionSwitcher;
    /**
     * true while the sidebar is open; screens wait for it to close before loading.
     */
    @Inject BehaviorSubject<Boolean> sidebarSubject;
    @Inject ISidebarImageLoaderDelegate sidebarImageLoaderDelegate;

    private Drawer drawer;
    private SidebarDelegate sidebarDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(R.string.application_name);

        initDrawerImageLoader();

        sectionSwitcher.setToolbarCallback(this);
        router.register(this, sectionSwitcher, this, this);

        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHasStableIds(true)
                .withSavedInstance(savedInstanceState)
                .withOnDrawerListener(onDrawerListener)
                .build();

        sidebarDelegate = new SidebarDelegate(this, drawer, router);
        getInjector().<CoreComponent>component().inject(sidebarDelegate);
        // The delegate shows the saved (or default) item's screen, so it runs after the router
        // knows this screen.
        sidebarDelegate.init(savedInstanceState);
        SidebarSwitcherHolder.set(sidebarDelegate);
    }

    /**
     * Url icons of sidebar items are loaded by the module that knows their kind (the item's tag),
     * the rest by Glide.
     */
    private void initDrawerImageLoader() {
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
                if (tag != null && sidebarImageLoaderDelegate.loadImage(tag, uri, imageView)) {
                    return;
                }
                Glide.with(imageView.getContext()).load(uri).placeholder(placeholder).into(imageView);
            }

            @Override
            public void cancel(ImageView imageView) {
                Glide.clear(imageView);
            }
        });
    }

    private final Drawer.OnDrawerListener onDrawerListener = new Drawer.OnDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            sidebarSubject.onNext(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            sidebarSubject.onNext(false);
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }
    };

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Router callbacks
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showFragment(BaseFragment fragment) {
        // Sections put their switcher in place of the title; the other screens show their own title.
        setTitle(fragment.getTitleRes());
        showToolbar();
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.fragment_container, fragment, TAG_MAIN_FRAGMENT)
                .commitAllowingStateLoss();
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean enabled) {
        setDisplayTitleEnabled(enabled);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (sidebarDelegate == null || !sidebarDelegate.onBackPressed()) {
            // From the default item, back leaves the app.
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (drawer != null) {
            outState = drawer.saveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (sidebarDelegate != null) {
            SidebarSwitcherHolder.clear(sidebarDelegate);
        }
        router.unregister();
        super.onDestroy();
    }
}
