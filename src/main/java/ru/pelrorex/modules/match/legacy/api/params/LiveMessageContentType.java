package ru.pelrorex.modules.match.legacy.api.params;

/**
 * Kind of content a live broadcast message carries.
 */
public enum LiveMessageContentType {
    TEXT, IMAGE, GIF, VIDEO
}
