/*
 * Rebuilds API Comment objects from rows of the CommentCache table, so cached rows go through the
 * same CommentItemBuilder path as network responses. Each field is copied one to one, and the
 * stored rate becomes the comment's total rate. The reply target is rebuilt only when a parent id
 * is stored.
 */
package ru.pelrorex.modules.comments.db;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.comments.api.model.ParentComment;
import ru.pelrorex.modules.storage.model.feed.CommentCache;
import ru.pelrorex.modules.utils.CollectionUtils;

public class CommentCacheMapper {

    @Inject
    CommentCacheMapper() {
    }

    public List<Comment> map(List<CommentCache> caches) {
        // Applies the single-row map below to each element through CollectionUtils.convert.
        return CollectionUtils.convert(caches, this::map);
    }

    public Comment map(CommentCache cache) {
        Comment comment = new Comment();
        comment.setId(cache.getId());
        comment.setUserId(cache.getUserId());
        comment.setObjectId(cache.getObjectId());
        comment.setUserName(cache.getUserName());
        comment.setUserAvatar(cache.getUserAvatar());
        comment.setUserBalls(cache.getUserBalls());
        comment.setContent(cache.getContent());
        comment.setPostedTime(cache.getPostedTime());
        comment.setRateTotal(cache.getRate());
        comment.setCanVote(cache.isCanVote());
        comment.setLinksEnabled(cache.isLinksEnabled());

        // A parent id of 0 means the row is not a reply, so no ParentComment is set. For example,
        // parent id 17 yields a ParentComment with id 17 and the stored parent author and text.
        if (cache.getParentId() != 0) {
            ParentComment parent = new ParentComment();
            parent.setId(cache.getParentId());
            parent.setUserId(cache.getParentUserId());
            parent.setContent(cache.getParentContent());
            parent.setUserName(cache.getParentUserName());
            comment.setParentComment(parent);
        }

        return comment;
    }
}
