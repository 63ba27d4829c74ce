/*
 * Read-only holder for one match video as the server sends it: it has no setters or logic, so its
 * fields are set only when the JSON is read.
 */
package ru.pelrorex.modules.match.legacy.api.model;

/**
 * A video of a match as the server sends it.
 */
public class MatchVideoDTO {

    private long id;
    private String src;
    private String url;
    private String thumb;
    private String title;
    private boolean licensed;
    /**
     * There is no setter, so a like sent through the API does not change this count on an instance
     * already read.
     */
    private int likesCount;

    public long getId() {
        return id;
    }

    public String getSrc() {
        return src;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLicensed() {
        return licensed;
    }

    public int getLikesCount() {
        return likesCount;
    }
}
