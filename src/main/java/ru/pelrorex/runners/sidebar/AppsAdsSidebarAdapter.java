/*
 * Sidebar section that lists each AppsAd constant as a non-selectable row with its icon and name,
 * and opens the constant's link when a row is tapped. Row positions are indexes into
 * AppsAd.values(), so the count, the built rows and the click handling all follow the enum's
 * declaration order. A position outside that range fails with an array index error.
 */
package ru.pelrorex.runners.sidebar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.ui.sidebar.DrawerItem;
import ru.pelrorex.runners.sidebar.items.AppsAd;

/**
 * Адаптер для вывода рекламы в сайдбар.
 */
class AppsAdsSidebarAdapter extends SidebarAdapter {

    /**
     * Context kept from construction and used only to start the view intent; getItemForPosition
     * uses its own context parameter instead.
     */
    private final Context ctx;


    /**
     * Конструктор.
     *
     * @param ctx    Контекст
     * @param config Конфиг пункта сайдбара
     */
    public AppsAdsSidebarAdapter(Context ctx, SidebarItemConfig config) {
        super(config);
        this.ctx = ctx;
    }

    @Override
    protected int getItemType(int position) {
        // Every row shares one view type.
        return 0;
    }

    @Override
    protected AbstractDrawerItem getItemForPosition(Context ctx, int position, int itemType) {
        final AppsAd app = AppsAd.values()[position];
        return new DrawerItem()
                .withSelectable(false)
                .withIcon(app.getIconRes())
                .withName(app.getNameRes());
    }

    @Override
    public int getItemsCount() {
        return AppsAd.values().length;
    }


    /**
     * Действие, которое происходит, когда выбрали данный пункт сайдбара.
     *
     * @param position Позиция пункта
     *
     * @return true - закрывать ли сайдбар
     */
    @Override
    public boolean onSidebarItemChosen(int position) {
        final AppsAd ad = AppsAd.values()[position];

        final Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setData(Uri.parse(ad.getLink()));
        // ctx is typed as a plain Context, and Android requires FLAG_ACTIVITY_NEW_TASK to start an
        // activity from a context that is not an Activity.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(installIntent);
        return false;
    }

    @Override
    public boolean onSidebarItemChosenById(long id) throws ItemNotFoundException {
        return false;
    }
}
