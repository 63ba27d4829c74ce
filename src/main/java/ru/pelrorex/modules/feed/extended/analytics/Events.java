/*
 * Builds the analytics value "type/id" for a personal-feed item, or null when the item is neither
 * a StatusItem nor a FeedItem.
 */
package ru.pelrorex.modules.feed.extended.analytics;

import java.util.Locale;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;

public final class Events {

    private Events() {}

    public static String formPersonalFeedEventValue(Item item) {
        boolean isStatus = item instanceof StatusItem;
        if (!isStatus && !(item instanceof FeedItem)) {
            return null;
        }

        String elementId = isStatus ? "status" : item.getDocType().name;
        // For example, a status with id 42 gives "status/42"; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%s/%d", elementId, item.getId());
    }
}
