/*
 * Mutable list model of a match video. Only the id is fixed at construction, and the rest is set
 * afterwards. getInfo derives the host from the source address on each call rather than storing
 * it.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.net.Uri;

/**
 * A match video ready for the list: title, thumbnail, likes and where it is played.
 */
public class MatchVideo {

    /**
     * Final, so the id stays the same while every other field can change.
     */
    private final long id;
    private boolean licensed;
    private String src;
    private String url;
    private String thumbnailUrl;
    /**
     * A CharSequence rather than a String, so a styled title can be stored.
     */
    private CharSequence title;
    private int likesCount;
    private boolean liked;

    public MatchVideo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public boolean isLicensed() {
        return licensed;
    }

    public void setLicensed(boolean licensed) {
        this.licensed = licensed;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * The host the video is played from, e.g. "rutube.ru"; null when there is no source.
     */
    public String getInfo() {
        return src != null ? Uri.parse(src).getHost() : null;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
