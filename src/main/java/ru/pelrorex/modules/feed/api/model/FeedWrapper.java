package ru.pelrorex.modules.feed.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of the feed list endpoints; the items come under the "feed" key.
 */
public class FeedWrapper {
    private List<Feed> feed;

    /**
     * A response without the list gives an empty list, never null.
     */
    public List<Feed> unwrap() {
        return feed != null ? feed : new ArrayList<>();
    }
}
