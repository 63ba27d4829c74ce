package ru.pelrorex.modules.feed.extended.entities.personalfeed;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.core.ui.items.Item;

/**
 * One loaded page of the personal feed as list items, with the state to continue from.
 */
@Getter
@ToString
@AllArgsConstructor
public class PersonalFeedInfo {
    /**
     * Holds the items of this page only, and state says where the next page starts.
     */
    private final List<Item> items;
    private final PersonalFeedState state;
}
