/*
 * Wraps a match video for the list and uses the video's id as the item id, so the row stays tied
 * to that video.
 */
package ru.pelrorex.modules.match.legacy.ui.items.video;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchVideo;

/**
 * A match video in the list of the match's videos.
 */
public class MatchVideoItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_match_video;

    public final MatchVideo video;

    public MatchVideoItem(MatchVideo video) {
        // The video must not be null, since its id is read before the field is set.
        super(video.getId());
        this.video = video;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
