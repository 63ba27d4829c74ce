/*
 * Turns a document type and an object id into slash-separated screen paths, one for the comments
 * list and one for the add-comment screen. Types without a mapping yield null, so callers must
 * handle that result.
 */
package ru.pelrorex.modules.comments.analytics;

import ru.pelrorex.modules.core.api.params.DocType;

public final class Screens {
    private static final String[] comments_tabs = {"new", "old", "top"};

    private static String withId(final String tmpl, final long objectId) {
        return String.format(tmpl, objectId);
    }

    /**
     * The tab index picks new, old or top, so news item 7 on tab 2 gives "news/7/comments_top".
     * Only the listed types map to a path here; STATUS and any other type return null, unlike in
     * getNewCommentScreen.
     */
    public static String getCommentsPage(final DocType type, long id, int tab) {
        // out-of-range tabs fall back to the first one
        String tabName = comments_tabs[tab < 0 || tab >= comments_tabs.length ? 0 : tab];
        switch (type) {
            case NEWS:
                return String.format("news/%d/comments_%s", id, tabName);

            case MATERIAL:
                return String.format("article/%d/comments_%s", id, tabName);

            case BLOG_POST:
                return String.format("blog_post/%d/comments_%s", id, tabName);

            // Single photos and whole galleries share one photo path.
            case PHOTO:
            case PHOTOGALLERY:
                return String.format("photo/%d/comments_%s", id, tabName);

            default:
                return null;
        }
    }

    public static String getNewCommentScreen(DocType docType, long id) {
        switch (docType) {
            case NEWS:
                return withId("news/%d/add_comment", id);

            case MATERIAL:
                return withId("article/%d/add_comment", id);

            case BLOG_POST:
                return withId("blog_post/%d/add_comment", id);

            case PHOTO:
            case PHOTOGALLERY:
                return withId("photo/%d/add_comment", id);

            case STATUS:
                return withId("status/%d/add_comment", id);

            default:return null;
        }
    }
}
