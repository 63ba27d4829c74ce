/*
 * Parses the response to posting a comment. failed() is true unless success is exactly 1, so a
 * missing field, which defaults to 0, counts as a failure.
 */
package ru.pelrorex.modules.comments.api.model;

public class PostedCommentWrapper {
    private String errorMessage;
    private Data data;
    private int success;

    public String getErrorMessage() {
        return errorMessage;
    }

    public Comment getPostedComment() {
        return data.comment;
    }

    public boolean failed() {
        return success != 1;
    }

    private static class Data {
        private Comment comment;
    }
}
