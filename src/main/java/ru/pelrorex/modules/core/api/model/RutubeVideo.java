package ru.pelrorex.modules.core.api.model;

import lombok.Getter;
import lombok.ToString;

/**
 * The oEmbed description of a Rutube video; only its preview picture is read.
 */
@Getter
@ToString
public class RutubeVideo {
    private String title;
    /**
     * The preview picture; the title is not needed for it.
     */
    private String thumbnailUrl;
}
