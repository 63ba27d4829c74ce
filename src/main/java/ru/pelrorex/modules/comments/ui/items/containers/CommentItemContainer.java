package ru.pelrorex.modules.comments.ui.items.containers;

import java.util.List;

import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.comments.api.params.CommentsOrder;
import ru.pelrorex.modules.comments.ui.items.CommentItem;

/**
 * One loaded page of comment items with the total count on the server and the order it was
 * loaded in.
 */
@Getter
@ToString
public class CommentItemContainer {
    private final List<CommentItem> items;
    private final int totalCount;
    /**
     * Not final: it stays null until withOrder sets it after construction.
     */
    private CommentsOrder order;

    public CommentItemContainer(List<CommentItem> items, int totalCount) {
        this.items = items;
        this.totalCount = totalCount;
    }

    /**
     * Changes this instance and returns it, so it can be chained after the constructor.
     */
    public CommentItemContainer withOrder(CommentsOrder order) {
        this.order = order;
        return this;
    }
}
