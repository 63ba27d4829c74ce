package ru.pelrorex.modules.core.ui.sidebar;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the images of sidebar items of particular types (the tag an item passes with its image
 * url) the way their module draws them.
 */
public interface ISidebarImageLoaderDelegate {
    /**
     * @return true when the image was taken care of; false leaves it to the default loader
     */
    boolean loadImage(String type, Uri image, ImageView imageView);
}
