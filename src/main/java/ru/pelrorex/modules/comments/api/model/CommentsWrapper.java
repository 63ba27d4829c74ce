/*
 * Gson target for a comments list response whose array arrives under a key that varies with the
 * document type.
 */
package ru.pelrorex.modules.comments.api.model;

import java.util.List;

public class CommentsWrapper {
    private List<Comment> comments;
    private List<Comment> blogpostcomments;
    private List<Comment> statuscomments;
    private List<Comment> photogalleryphotocomments;
    private int totalCount;

    /**
     * Returns the first non-null list in this fixed order, or null when none of the keys was
     * present.
     */
    public List<Comment> getComments() {
        if(comments != null) return comments;
        if(blogpostcomments != null) return blogpostcomments;
        if(statuscomments != null) return statuscomments;
        if(photogalleryphotocomments != null) return photogalleryphotocomments;

        return null;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
