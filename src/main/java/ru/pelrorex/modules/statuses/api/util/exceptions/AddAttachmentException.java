package ru.pelrorex.modules.statuses.api.util.exceptions;

/**
 * The server refused an attachment; the message is the server's own text for the user.
 */
public class AddAttachmentException extends RuntimeException {

    /**
     * Unchecked, so it can pass through Rx operators and lambdas without being declared.
     */
    public AddAttachmentException(String message) {
        super(message);
    }
}
