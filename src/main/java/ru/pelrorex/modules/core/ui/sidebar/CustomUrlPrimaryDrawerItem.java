package ru.pelrorex.modules.core.ui.sidebar;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import com.mikepenz.materialdrawer.holder.ImageHolder;

import ru.pelrorex.modules.core.R;

/**
 * Sidebar item whose icon may come from a url. The url image is handed to the drawer image loader
 * with the item's info as tag, so the loader can draw each kind of item its own way.
 */
public abstract class CustomUrlPrimaryDrawerItem extends DrawerItem {

    /**
     * The kind of the item, passed to the image loader as tag.
     */
    public abstract String getInfo();

    @Override
    public void bindView(ViewHolder viewHolder, List payloads) {
        // The base bind runs first, so it can't overwrite the url image set below.
        super.bindView(viewHolder, payloads);

        ImageHolder icon = getIcon();
        // Resource icons are drawn by the base item; only url icons are loaded here.
        if (icon != null && icon.getUri() != null) {
            ImageView iconView = viewHolder.itemView.findViewById(R.id.material_drawer_icon);
            // A layout without the drawer's icon view gets no url icon.
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
                icon.applyTo(iconView, getInfo());
            }
        }
    }
}
