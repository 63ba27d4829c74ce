/*
 * Holds preview data for a shared status: title, description, links, an image and its size meta.
 * hasText and hasImage tell callers which of these parts are filled.
 */
package ru.pelrorex.modules.statuses.api.model;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import ru.pelrorex.modules.utils.text.StringUtils;

@Data
public class StatusShareInfo {

    @Setter private long id;
    @Setter private String title;
    @Setter private String description;
    @Setter private String type;
    @Setter private String url;
    @Setter private String applink;
    @Setter private String site;
    @Setter private Image image;
    @Setter private Meta meta;
    @Setter private long objectId;

    public boolean hasText() {
        return StringUtils.notEmpty(title) || StringUtils.notEmpty(description);
    }

    public boolean hasImage() {
        // An image counts only when its full value is not empty and meta, which holds the original
        // width and height, is also set. A thumb alone is not enough.
        return image != null && StringUtils.notEmpty(image.getFull()) && meta != null;
    }

    @Data
    public static class Image {
        @Getter private String thumb;
        @Setter private String full;
    }

    @Data
    public static class Meta {
        @Getter private float originalWidth;
        @Setter private float originalHeight;
    }

}
