/*
 * Lombok-backed data holder for a favourite tag card. @Data generates accessors for the caption,
 * image URL, tag info, Glide transformations and the one-shot animation flag, and equality
 * includes the superclass fields.
 */
package ru.pelrorex.modules.core.ui.items.search;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.core.ui.items.Item;

@Data
@EqualsAndHashCode(callSuper = true)
public class SearchFavoriteTagItem extends Item {
    public static final int VIEW_TYPE = R.layout.view_holder_favorite_tag_item;

    private String text;
    private String imageUrl;
    private TagInfo tagInfo;
    private List<BitmapTransformation> transformations;
    private boolean animateFavoriteTransitionOnBinding;

    /**
     * The favourite state is read from and written to tagInfo, so tagInfo must be set before these
     * methods are called.
     */
    public boolean isFavourite() {
        return tagInfo.isFavorite();
    }

    public void setFavourite(boolean favourite) {
        tagInfo.setFavorite(favourite);
    }

    @Override
    public long getId() {
        return tagInfo.getRealId();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
