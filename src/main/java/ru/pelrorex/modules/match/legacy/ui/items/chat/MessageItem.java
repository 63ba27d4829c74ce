/*
 * Holds one chat message as an immutable list row. The isOwn flag picks one of two layouts. Both
 * the raw timestamp and an already formatted time string are kept.
 */
package ru.pelrorex.modules.match.legacy.ui.items.chat;

import ru.pelrorex.modules.core.ui.items.Item;

public class MessageItem extends Item {

    /**
     * These layout ids are static but not final, and getViewType reads them on every call.
     */
    public static int VIEW_TYPE_OWN = ru.pelrorex.modules.match.R.layout.legacy_item_chat_message_own;
    public static int VIEW_TYPE_OTHER = ru.pelrorex.modules.match.R.layout.legacy_item_chat_message_other;

    private final long id;

    public final String author;
    public final String content;
    public final long timestamp;
    public final String time;
    public final boolean isOwn;

    public MessageItem(long id, String author, String content, long timestamp, String time, boolean isOwn) {
        this.id = id;
        this.author = author;
        this.content = content;
        this.timestamp = timestamp;
        this.time = time;
        this.isOwn = isOwn;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getViewType() {
        // An own message uses VIEW_TYPE_OWN; every other message uses VIEW_TYPE_OTHER.
        return isOwn ? VIEW_TYPE_OWN : VIEW_TYPE_OTHER;
    }
}
