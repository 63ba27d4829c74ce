/*
 * Keeps the tag id and name next to the colors passed to AbsTouchableSpan, and on a tap opens
 * StatusesListActivity for that tag.
 */
package ru.pelrorex.modules.statuses.ui.spans;

import android.view.View;

import ru.pelrorex.modules.statuses.ui.activities.StatusesListActivity;
import ru.pelrorex.modules.utils.ui.span.AbsTouchableSpan;

/**
 * A hashtag in a status text; a tap opens the statuses carrying that tag.
 */
public class HashTagSpan extends AbsTouchableSpan {

    private final long tagId;
    private final String tagName;

    public HashTagSpan(long tagId, String tagName, int normalTextColor, int pressedTextColor) {
        super(normalTextColor, pressedTextColor);
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public long getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public void onClick(View widget) {
        // The opened screen uses the name as its title only when the id is above 0; otherwise it
        // shows the newest statuses titled by type.
        widget.getContext().startActivity(StatusesListActivity.createIntent(widget.getContext(), tagId, tagName));
    }
}
