/*
 * Exception that always requires a detail message, passed straight to Exception.
 */
package ru.pelrorex.modules.utils.exceptions

class PostCommentException(detailMessage: String) : Exception(detailMessage)
