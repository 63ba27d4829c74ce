package ru.pelrorex.modules.match.legacy.util;

import android.net.Uri;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.RutubeApi;

/**
 * Finds the thumbnail of a Rutube video from its page or embed address, e.g.
 * "https://rutube.ru/play/embed/12345" asks Rutube for video "12345". Runs a network call.
 */
public class RuTubeThumbLoader {

    private final RutubeApi api;

    @Inject
    public RuTubeThumbLoader(RutubeApi api) {
        this.api = api;
    }

    /**
     * Null when the address names no video or Rutube gives no thumbnail.
     */
    public String load(String src) {
        String videoId = getVideoId(src);
        // No network call is made when the address names no video.
        return videoId != null ? api.getThumbnailUrl(videoId) : null;
    }

    /**
     * The last segment of the address's path.
     */
    static String getVideoId(String src) {
        List<String> segments = Uri.parse(src).getPathSegments();
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }
}
