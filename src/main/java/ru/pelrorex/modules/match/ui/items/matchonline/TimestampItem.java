/*
 * Item that carries a timestamp passed with its id and returns it from getTimestamp().
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import lombok.EqualsAndHashCode;
import ru.pelrorex.modules.core.ui.items.Item;

/**
 * Lombok: equal only when super.equals agrees and the timestamps match.
 */
@EqualsAndHashCode(callSuper = true)
public class TimestampItem extends Item {

    protected long timestamp;

    public TimestampItem(long id, long timestamp) {
        super(id);
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }
}
