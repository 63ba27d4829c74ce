/*
 * A single shared list item shown as a progress indicator in the chat list. Both timestamp values
 * are fixed at zero, and the progress layout serves as its view type.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.chat;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.matchonline.TimestampItem;

public final class ChatProgressItem extends TimestampItem {
    public static final ChatProgressItem INSTANCE = new ChatProgressItem();
    public static final int VIEW_TYPE = R.layout.item_progress;

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private ChatProgressItem() {
        super(0L, 0L);
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
