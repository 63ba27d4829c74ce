/*
 * Loads one page of comments for a document reactively: the doc type is mapped to a comment type,
 * CommentsApi fetches on the IO scheduler, CommentItemBuilder turns each Comment into a
 * CommentItem, and the page is wrapped with the server's total count and the requested order
 * before being delivered on the Android main thread.
 */
package ru.pelrorex.modules.comments.repositories;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.comments.api.model.CommentsWrapper;
import ru.pelrorex.modules.comments.api.params.CommentType;
import ru.pelrorex.modules.comments.api.params.CommentsOrder;
import ru.pelrorex.modules.comments.api.services.CommentsApi;
import ru.pelrorex.modules.comments.ui.builders.CommentItemBuilder;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.comments.ui.items.containers.CommentItemContainer;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.api.services.CoreApi;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentsRepository {
    private final CommentsApi commentsApi;
    private final CoreApi coreApi;
    private final CommentItemBuilder builder;

    @Inject
    public CommentsRepository(CommentsApi commentsApi, CoreApi coreApi, CommentItemBuilder builder) {
        this.commentsApi = commentsApi;
        this.coreApi = coreApi;
        this.builder = builder;
    }

    public Single<CommentItemContainer> loadComments(DocType docType, CommentsOrder order, long objectId, int limit, int offset) {
        // The request carries the comment type derived from the doc type, not the doc type itself.
        CommentType type = CommentType.get(docType);
        return commentsApi
                .getComments(type.value, objectId, limit, offset, order.orderName)
                .subscribeOn(Schedulers.io())
                .map(this::constructContainer)
                .map(itemsContainer -> {
                    // Records the requested sort order on the container next to its items.
                    itemsContainer.withOrder(order);
                    return itemsContainer;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private CommentItemContainer constructContainer(CommentsWrapper wrapper) {
        List<Comment> comments = wrapper.getComments();
        // Keeps server order with one item per comment, so an empty page gives an empty list
        // rather than null.
        List<CommentItem> items = new ArrayList<>(comments.size());
        for (Comment model : comments) {
            items.add(builder.build(model));
        }
        int totalCount = wrapper.getTotalCount();
        return new CommentItemContainer(items, totalCount);
    }
}
