/*
 * Receives a blog title tap with that blog's id and name.
 */
package ru.pelrorex.modules.feed.ui.holders.content;

public interface OnBlogTitleClickCallback {
    void onBlogTitleClick(long blogId, String blogName);
}
