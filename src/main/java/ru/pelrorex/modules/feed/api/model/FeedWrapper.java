package ru.pelrorex.modules.feed.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of the feed list endpoints; the items come under the "items" key, as in the index page sections.
 */
public class FeedWrapper {
    private List<Feed> items;

    /**
     * A response without the list gives an empty list, never null.
     */
    public List<Feed> unwrap() {
        // The fallback is a new ArrayList each call, so callers may add to it.
        return items != null ? items : new ArrayList<>();
    }
}
