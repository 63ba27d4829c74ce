package ru.pelrorex.modules.core.ui.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.util.AppBarScrollingManager;
import ru.pelrorex.modules.core.ui.view.assist.FabConfig;
import ru.pelrorex.modules.utils.callbacks.ACallback;

/**
 * Base of the screens with a toolbar. The layout given to setContentView holds a Toolbar with id
 * "toolbar", optionally inside an AppBarLayout with id "appbar" (needed for a toolbar that scrolls
 * away and for the elevation switch) and a floating action button with id "fab".
 */
public class ToolbarActivity extends BaseActivity {

    /**
     * Each of these is null when the layout lacks the matching id, so every method checks for null
     * before use.
     */
    protected Toolbar toolbar;
    protected AppBarLayout appBar;
    protected FloatingActionButton fab;

    /**
     * Every overload re-runs initToolbar, so the fields always point at the views of the current
     * layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initToolbar();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.appbar);
        fab = findViewById(R.id.fab);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Secondary screens get the Up arrow; the main screen replaces it with the drawer
            // toggle.
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        if (appBar != null) {
            // Screens with a footer follow how far the app bar pushes the content down.
            appBar.addOnOffsetChangedListener(new AppBarScrollingManager());
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setDisplayTitleEnabled(boolean display) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(display);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Elevation: screens with tabs under the toolbar draw the app bar flat
    ///////////////////////////////////////////////////////////////////////////

    public void allowElevation() {
        // The dimension is in pixels, as setElevation expects.
        setToolbarElevation(getResources().getDimension(R.dimen.toolbar_elevation));
    }

    public void restrictElevation() {
        setToolbarElevation(0);
    }

    private void setToolbarElevation(float elevation) {
        // When an AppBarLayout is present it draws the shadow, so the elevation goes on it rather
        // than on the Toolbar.
        View target = appBar != null ? appBar : toolbar;
        if (target != null) {
            // AppBarLayout keeps its elevation in a state list animator, which would restore the
            // old value on the next state change.
            if (target == appBar && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // setStateListAnimator exists only from Lollipop on.
                appBar.setStateListAnimator(null);
            }
            ViewCompat.setElevation(target, elevation);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Toolbar scrolling: list screens let the toolbar scroll away with their content
    ///////////////////////////////////////////////////////////////////////////

    public void allowToolbarScroll() {
        // The toolbar hides when scrolling down, returns on any upward scroll and snaps fully in
        // or out rather than stopping half shown.
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
    }

    public void restrictToolbarScroll() {
        // A toolbar that may no longer scroll is brought back first, or it would stay hidden.
        showToolbar();
        // Zero flags keep the toolbar fixed.
        setToolbarScrollFlags(0);
    }

    private void setToolbarScrollFlags(int flags) {
        // Scroll flags take effect only when the toolbar is a direct child of an AppBarLayout;
        // otherwise this does nothing.
        if (toolbar != null && toolbar.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            params.setScrollFlags(flags);
            // The params are set again so that the changed flags trigger a new layout.
            toolbar.setLayoutParams(params);
        }
    }

    /**
     * Brings a scrolled-away toolbar back into view.
     */
    public void showToolbar() {
        if (appBar != null) {
            // The expansion is animated.
            appBar.setExpanded(true, true);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Floating action button
    ///////////////////////////////////////////////////////////////////////////

    public void setupFab(FabConfig config, boolean show, ACallback onClick) {
        // Screens without a fab in their layout ignore FAB calls.
        if (fab == null) return;
        fab.setImageResource(config.iconRes);
        fab.setOnClickListener(v -> onClick.handle());
        if (show) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    public void removeFab() {
        if (fab == null) return;
        // The listener is cleared so that a hidden FAB can no longer call the previous callback.
        fab.setOnClickListener(null);
        fab.hide();
    }

    public void showFab() {
        if (fab != null) {
            fab.show();
        }
    }

    public void hideFab() {
        if (fab != null) {
            fab.hide();
        }
    }
}
