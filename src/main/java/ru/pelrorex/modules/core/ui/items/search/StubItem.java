package ru.pelrorex.modules.core.ui.items.search;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.items.Item;

/**
 * Empty row of a given height in pixels, keeping space at the end of the search list.
 */
public class StubItem extends Item {
    public static final int VIEW_TYPE = R.layout.view_holder_favorite_tag_stub;

    /**
     * Equality is by id only, so any two stubs compare equal whatever their heights.
     */
    private final int height;

    public StubItem(int height) {
        // Negative id, so it never clashes with the tag ids of the stable-id list.
        super(-1);
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
