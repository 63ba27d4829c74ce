package ru.pelrorex.modules.match.legacy.api.model;

/**
 * The videos of one match.
 */
public class MatchVideos {

    /**
     * Null, not empty, when the response has no "video" field.
     */
    private MatchVideoDTO[] video;

    public MatchVideoDTO[] getVideo() {
        return video;
    }
}
