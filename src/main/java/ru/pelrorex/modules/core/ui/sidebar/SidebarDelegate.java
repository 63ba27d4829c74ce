/*
 * Builds the navigation drawer's rows from the injected sidebar configuration, sends row clicks to
 * screen runners or to the adapters of dynamic groups, and saves and restores the selected row
 * through preferences. init must run after both injected fields are set and before any click, back
 * press or switchByName, because it fills the drawer and sets sidebarSelectedItem, which those
 * handlers read. A dynamic group fills a run of consecutive drawer positions. indexOfDynamicItem
 * works out where a group's run starts from the configuration order, and the adapter listener
 * inserts or removes the group's rows there when its data changes.
 */
package ru.pelrorex.modules.core.ui.sidebar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarConfigInfo;
import ru.pelrorex.modules.core.config.sidebar.SidebarContext;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarHeaderAdapter;
import ru.pelrorex.modules.core.sidebar.ISidebarSwitcher;
import ru.pelrorex.modules.core.user.AppPreferences;

public class SidebarDelegate implements ISidebarSwitcher {
    @Inject
    SidebarContext sidebarContext;
    @Inject
    AppPreferences preferences;

    private final Context context;
    private final Drawer drawer;
    private IRouter router;

    /**
     * Ids of the currently selected row. It is null until init calls initInitialItem, which always
     * assigns it, either from preferences or from the default item.
     */
    private SidebarSelectedItem sidebarSelectedItem = null;

    public SidebarDelegate(Context context, Drawer drawer, IRouter router) {
        this.context = context;
        this.drawer = drawer;
        this.router = router;
    }

    /**
     * Shared click handler, attached to every static row and handed to dynamic adapters for their
     * rows. Clicking the row that is already selected, if it is selectable, returns early without
     * rerunning its screen. The toolbar is shown before the click is sent on by type. A false
     * result tells the drawer library the click was not consumed.
     */
    private Drawer.OnDrawerItemClickListener onDrawerItemClick = (view, position, drawerItem) -> {
        if (drawerItem.getIdentifier() == sidebarSelectedItem.getId() && drawerItem.isSelectable()) {
            return false;
        }

        // Every clickable row must carry a SidebarItemConfig tag. For a dynamic row,
        // onDynamicItemClick uses this config's id as the group id and its adapter to handle the
        // click.
        SidebarItemConfig itemConfig = (SidebarItemConfig) drawerItem.getTag();
        SidebarItemConfig.Type type = itemConfig.getType();
        router.showToolbar();
        switch (type) {
            case STATIC:
                return onStaticItemClick(drawerItem, itemConfig);
            case DYNAMIC:
                return onDynamicItemClick(drawerItem, position, itemConfig);
            case DIVIDER:
            case SPACING:
            default:
                return false;
        }
    };

    /**
     * Registered on each dynamic group's adapter in addDynamicItem. It passes the adapter's
     * notices on so that the group's rows are removed or inserted at the group's computed start
     * position.
     */
    private SidebarAdapter.DataChangeListener dynamicItemChangeListener = new SidebarAdapter.DataChangeListener() {
        @Override
        public void onRemoveItems(SidebarItemConfig dynamicItemConfig) {
            removeItemsOfDynamicItem(dynamicItemConfig);
        }

        @Override
        public void onAddItems(SidebarItemConfig dynamicItemConfig) {
            addItemsForDynamicItem(dynamicItemConfig);
        }
    };

    /**
     * When the header adapter reports a change, the header view is rebuilt. A null view leaves the
     * current header in place.
     */
    private SidebarHeaderAdapter.HeaderRebuildListener headerRebuildListener = new SidebarHeaderAdapter.HeaderRebuildListener() {
        @Override
        public void onNotifyHeaderChanged() {
            View header = sidebarContext.getHeaderConfig().getAdapter().buildSidebarHeaderView();
            if (header != null) {
                drawer.setHeader(header);
            }
        }
    };

    /**
     * Adds rows in configuration order, after the header, so drawer positions match what
     * indexOfDynamicItem computes. A SPACING entry throws. savedInstanceState is not read.
     */
    public void init(Bundle savedInstanceState) {
        buildHeader();

        for (SidebarItemConfig sidebarItem : sidebarContext.getItems()) {
            final SidebarItemConfig.Type type = sidebarItem.getType();
            switch (type) {
                case DYNAMIC:
                    addDynamicItem(sidebarItem);
                    break;
                case STATIC:
                    IDrawerItem staticItem = buildStaticItem(sidebarItem);
                    drawer.addItem(staticItem);
                    break;
                case DIVIDER:
                    IDrawerItem dividerItem = buildDividerItem(sidebarItem);
                    drawer.addItem(dividerItem);
                    break;
                case SPACING:
                    throw new IllegalStateException("not realized " + type.name());
            }
        }

        // This must come after the loop, because selecting a row by id needs the rows to exist
        // already.
        initInitialItem();

        // The flag defaults to false, so the drawer opens by itself on the first launch, and
        // storing true keeps it closed on later launches.
        boolean sidebarIsShownOnFirstLaunch = preferences.getAdapter().get("sidebar_is_shown_on_first_launch", false);
        if (!sidebarIsShownOnFirstLaunch) {
            drawer.openDrawer();
            preferences.getAdapter().put("sidebar_is_shown_on_first_launch", true);
        }
    }

    private void buildHeader() {
        // The header is optional and is skipped when there is no header config or no adapter. The
        // rebuild listener is attached after the first build, so later changes replace the view
        // through headerRebuildListener.
        boolean hasHeader = sidebarContext.getHeaderConfig() != null && sidebarContext.getHeaderConfig().hasAdapter();
        if (hasHeader) {
            SidebarHeaderAdapter headerAdapter = sidebarContext.getHeaderConfig().getAdapter();
            View header = headerAdapter.buildSidebarHeaderView();

            headerAdapter.setHeaderRebuildListener(headerRebuildListener);

            drawer.setHeader(header);
        }
    }

    @Override
    public void switchByName(String name) {
        // Activates the first static row whose config can handle the name, as if it had been
        // clicked, which also saves it as selected when it is selectable. If no row matches,
        // nothing happens.
        outside:
        for (IDrawerItem drawerItem : drawer.getDrawerItems()) {
            SidebarItemConfig itemConfig = (SidebarItemConfig) drawerItem.getTag();
            if (itemConfig != null && itemConfig.getType() == SidebarItemConfig.Type.STATIC && itemConfig.canHandle(name)) {
                onStaticItemClick(drawerItem, itemConfig);
                break outside;
            }
        }
    }

    /**
     * Picks the start screen: the saved selection if there is one, otherwise the default item. A
     * saved item id that is no longer in the configuration falls back to the default config, but
     * sidebarSelectedItem keeps the saved ids.
     */
    private void initInitialItem() {
        SidebarItemConfig defaultItemConfig = sidebarContext.getDefaultItem();
        sidebarSelectedItem = getSelectedItem();

        SidebarItemConfig itemConfig;
        if (sidebarSelectedItem != null) {
            itemConfig = getConfigItemBySelected(defaultItemConfig);
        } else {
            sidebarSelectedItem = new SidebarSelectedItem(defaultItemConfig.getId());
            itemConfig = defaultItemConfig;
        }

        // If the chosen config cannot open a screen, the default config is run instead.
        if (!runInitialScreen(itemConfig)) {
            runInitialScreen(defaultItemConfig);
        }

        // The row is looked up by getId(), which for a dynamic selection is the adapter row id.
        // For example, a saved pair (5, 42) highlights row 42, not group 5.
        IDrawerItem drawerItem = drawer.getDrawerItem(sidebarSelectedItem.getId());
        if (drawerItem != null) {
            drawer.setSelection(drawerItem);
        }
    }

    /**
     * Returns true once a screen has been opened, and a runner takes priority over an adapter. An
     * adapter receives the saved adapter row id, which is -1 when none was saved.
     * ItemNotFoundException becomes false so the caller can fall back.
     */
    private boolean runInitialScreen(SidebarItemConfig itemConfig) {
        if (itemConfig.hasRunner()) {
            itemConfig.getRunnerClass().run(router);
            return true;
        } else if (itemConfig.hasAdapter()) {
            try {
                itemConfig.getAdapterClass().onSidebarItemChosenById(sidebarSelectedItem.getSidebarAdapterId());
                return true;
            } catch (SidebarAdapter.ItemNotFoundException e) {
            }
        }
        return false;
    }

    private SidebarItemConfig getConfigItemBySelected(SidebarItemConfig defaultItemConfig) {
        SidebarItemConfig itemConfig = sidebarContext.getItemById(sidebarSelectedItem.getSidebarItemId());
        if (itemConfig != null) {
            return itemConfig;
        } else {
            return defaultItemConfig;
        }
    }

    /**
     * A static row uses its config id as the drawer identifier and the config as its tag, so
     * setSelection, getDrawerItem and switchByName can find it. One particular runner name gets an
     * untinted icon and its own text colour; every other row keeps icon tinting on.
     */
    private IDrawerItem buildStaticItem(SidebarItemConfig sidebarItem) {
        SidebarConfigInfo sidebarConfigInfo = sidebarItem.getInfo();
        String runnerName = sidebarItem.getRunnerName();

        if (runnerName.equals("fonbet")) {
            return new DrawerItem()
                    .withIdentifier(sidebarItem.getId())
                    .withIcon(sidebarConfigInfo.getIconRes())
                    .withIconTintingEnabled(false)
                    .withSelectedIconColorRes(R.color.accent)
                    .withName(sidebarConfigInfo.getTextRes())
                    .withTextColorRes(R.color.fonbet_sidebar)
                    .withTag(sidebarItem)
                    .withSelectable(sidebarItem.isSelectable())
                    .withOnDrawerItemClickListener(onDrawerItemClick);
        } else {
            return new DrawerItem()
                    .withIdentifier(sidebarItem.getId())
                    .withIcon(sidebarConfigInfo.getIconRes())
                    .withIconTintingEnabled(true)
                    .withSelectedIconColorRes(R.color.accent)
                    .withName(sidebarConfigInfo.getTextRes())
                    .withTag(sidebarItem)
                    .withSelectable(sidebarItem.isSelectable())
                    .withOnDrawerItemClickListener(onDrawerItemClick);
        }
    }

    /**
     * Adds the adapter's current rows in order, skips null items, and then subscribes to the
     * adapter's data changes.
     */
    private void addDynamicItem(SidebarItemConfig sidebarItem) {
        SidebarAdapter adapter = sidebarItem.getAdapterClass();
        int itemsCount = adapter.getCount();
        for (int i = 0; i < itemsCount; i++) {
            AbstractDrawerItem drawerItem = sidebarItem.getAdapterClass().getItem(context, i, onDrawerItemClick);
            if (drawerItem == null) continue;
            drawer.addItem(drawerItem);
        }

        adapter.setDataChangeListener(dynamicItemChangeListener);
    }

    private IDrawerItem buildDividerItem(SidebarItemConfig sidebarItem) {
        return new DividerDrawerItem() {
            @Override
            public int getLayoutRes() {
                return R.layout.item_sidebar_divider_full;
            }

            @Override
            public String toString() {
                return "{ -------- divider -------- }";
            }
        }.withIdentifier(sidebarItem.getId());
    }

    /**
     * A selectable row becomes the current selection and is saved, with adapter id -1, before its
     * runner opens the screen. A non-selectable row only runs the runner. Clearing the selection
     * at -1 first makes setSelection apply even to a row that is already marked.
     */
    private boolean onStaticItemClick(IDrawerItem drawerItem, SidebarItemConfig itemConfig) {
        if (drawerItem.isSelectable()) {
            sidebarSelectedItem = new SidebarSelectedItem(drawerItem.getIdentifier());
            saveSelectedItem(sidebarSelectedItem);

            // clear the current selection before selecting the clicked item
            drawer.setSelectionAtPosition(-1);
            drawer.setSelection(drawerItem);
        }

        itemConfig.getRunnerClass().run(router);

        return false;
    }

    /**
     * Saves both the group id and the row id, so a restart can highlight the row and give the
     * adapter the entry to reopen. The adapter's answer is returned to the drawer as is.
     */
    private boolean onDynamicItemClick(IDrawerItem drawerItem, int position, SidebarItemConfig itemConfig) {
        int adapterPosition = calculateAdapterPosition(position, itemConfig);

        if (drawerItem.isSelectable()) {
            sidebarSelectedItem = new SidebarSelectedItem(itemConfig.getId(), drawerItem.getIdentifier());
            saveSelectedItem(sidebarSelectedItem);
        }

        return itemConfig.getAdapterClass().onSidebarItemChosen(adapterPosition);
    }

    /**
     * Example: with a header, one static row and then this group, the group starts at 2, so a
     * click at drawer position 4 gives adapter position 2.
     */
    private int calculateAdapterPosition(int itemPosition, SidebarItemConfig itemConfig) {
        int index = indexOfDynamicItem(itemConfig);
        return itemPosition - index;
    }

    /**
     * Counts the positions before the group: one for a header, one for each earlier non-dynamic
     * entry, and each earlier dynamic group's current getCount. If the config is not in the list,
     * the result is the total of all entries.
     */
    private int indexOfDynamicItem(SidebarItemConfig dynamicConfig) {
        int index = 0;
        // the header takes the first position
        if ((drawer.getHeader() != null) || (drawer.getHeaderAdapter().getAdapterItemCount() > 0)) {
            index++;
        }

        for (SidebarItemConfig sidebarItem : sidebarContext.getItems()) {
            if (sidebarItem == dynamicConfig) {
                break;
            } else if (sidebarItem.getType() == SidebarItemConfig.Type.DYNAMIC) {
                index += sidebarItem.getAdapterClass().getCount();
            } else {
                index++;
            }
        }

        return index;
    }

    /**
     * Inserts the adapter's current rows one after another, starting at the group's first
     * position.
     */
    private void addItemsForDynamicItem(SidebarItemConfig dynamicConfig) {
        int dynamicIndex = indexOfDynamicItem(dynamicConfig);
        SidebarAdapter adapter = dynamicConfig.getAdapterClass();
        for (int i = 0; i < adapter.getCount(); i++) {
            AbstractDrawerItem drawerItem = adapter.getItem(context, i, onDrawerItemClick);
            drawer.addItemAtPosition(drawerItem, dynamicIndex + i);
        }
    }

    private void removeItemsOfDynamicItem(SidebarItemConfig dynamicConfig) {
        int dynamicIndex = indexOfDynamicItem(dynamicConfig);
        SidebarAdapter adapter = dynamicConfig.getAdapterClass();

        // This removes at the group's first position each time, since the rows shift after each
        // removal. It also uses whatever count the adapter reports at the moment of the call.
        for (int i = 0; i <= adapter.getCount() - 1; i++) {
            drawer.removeItemByPosition(dynamicIndex);
        }
    }

    /**
     * If a row other than the default is selected, this returns to the default screen and returns
     * true. Otherwise it returns false so the caller can handle the back press. The comparison
     * uses getId(), so a dynamic selection is compared by its row id. The default item must be
     * STATIC, or this throws.
     */
    public boolean onBackPressed() {
        boolean isHandled = false;

        SidebarItemConfig defaultItemConfig = sidebarContext.getDefaultItem();
        if (sidebarSelectedItem.getId() != defaultItemConfig.getId()) {

            if (defaultItemConfig.getType() != SidebarItemConfig.Type.STATIC) {
                throw new IllegalStateException("default items can be only static");
            }

            // The drawer is searched by the config object itself, which static rows carry as their
            // tag.
            IDrawerItem drawerItem = getDrawerItemByConfigItem(defaultItemConfig);
            if (drawerItem != null) {
                onStaticItemClick(drawerItem, defaultItemConfig);
                isHandled = true;
            }
        }

        return isHandled;
    }

    private IDrawerItem getDrawerItemByConfigItem(SidebarItemConfig configItem) {
        return drawer.getDrawerItem(configItem);
    }

    private SidebarSelectedItem getSelectedItem() {
        // Both keys default to -1, and an item id of -1 means nothing has been saved. A static
        // selection is stored with adapter id -1, so reading it back gives the same pair.
        final long sidebarItem = preferences.getAdapter().get("prefs_sidebar_item_id", -1L);
        final long sidebarAdapterId = preferences.getAdapter().get("prefs_sidebar_adapter_id", -1L);
        return sidebarItem != -1 ? new SidebarSelectedItem(sidebarItem, sidebarAdapterId) : null;
    }

    private void saveSelectedItem(SidebarSelectedItem selectedItem) {
        preferences.getAdapter().put("prefs_sidebar_item_id", selectedItem.getSidebarItemId());
        preferences.getAdapter().put("prefs_sidebar_adapter_id", selectedItem.getSidebarAdapterId());
    }
}
