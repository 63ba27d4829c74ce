/*
 * Maps each document type to the string the comments API uses for it. Lombok generates the
 * constructor, which fills docType and value in declaration order.
 */
package ru.pelrorex.modules.comments.api.params;

import lombok.AllArgsConstructor;
import ru.pelrorex.modules.core.api.params.DocType;

@AllArgsConstructor
public enum CommentType {
    NEWS(DocType.NEWS, "news"),
    ARTICLE(DocType.MATERIAL, "material"),
    BLOG_POST(DocType.BLOG_POST, "blog_post"),
    PHOTO(DocType.PHOTO, "photogallery_photo"),
    PHOTOGALLERY(DocType.PHOTOGALLERY, "photogallery");

    public DocType docType;

    public final String value;

    /**
     * An unmatched or null docType falls back to NEWS.
     */
    public static CommentType get(DocType docType) {
        for (CommentType enumVal : values()) {
            if (enumVal.docType == docType) return enumVal;
        }

        return NEWS;
    }
}
