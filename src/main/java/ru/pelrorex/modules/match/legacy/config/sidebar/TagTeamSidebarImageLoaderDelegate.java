/*
 * Sidebar image hook that sends team-tag and player-tag images to the matching ImageLoader method
 * and reports whether it handled the type.
 */
package ru.pelrorex.modules.match.legacy.config.sidebar;

import android.net.Uri;
import android.widget.ImageView;

import ru.pelrorex.modules.core.ui.sidebar.ISidebarImageLoaderDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public class TagTeamSidebarImageLoaderDelegate implements ISidebarImageLoaderDelegate {
    private ImageLoader imageLoader;

    public TagTeamSidebarImageLoaderDelegate(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean loadImage(String type, Uri image, ImageView imageView) {
        // Any other type returns false so the caller can load the image itself; a null type
        // throws, as a String switch does on null.
        switch (type) {
            case "team_tag":
                imageLoader.loadTeamLogo(image, imageView);
                return true;

            case "player_tag":
                imageLoader.loadSmallPlayerLogo(image, imageView);
                return true;
        }

        return false;
    }
}
