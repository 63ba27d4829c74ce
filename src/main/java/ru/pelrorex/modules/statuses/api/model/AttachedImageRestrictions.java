package ru.pelrorex.modules.statuses.api.model;

import lombok.Getter;
import lombok.ToString;

/**
 * The server's rules for an image attached to a status: the longest side, in pixels, the image is
 * scaled down to before upload, and how many files one status may carry.
 */
@Getter
@ToString
public class AttachedImageRestrictions {
    /**
     * Filled only by deserialization; with no setters, a field missing from the answer stays 0.
     */
    private int imageSize;
    private int maxFiles;
}
