package ru.pelrorex.modules.comments.api.params;

import lombok.AllArgsConstructor;
import ru.pelrorex.modules.core.api.params.DocType;

/**
 * Object classes a comment can be posted to, with the doc_class_id value the add-comment call
 * sends for each.
 */
@AllArgsConstructor
public enum DocClass {
    NEWS(DocType.NEWS, "news"),
    MATERIAL(DocType.MATERIAL, "material"),
    BLOG_POST(DocType.BLOG_POST, "blog_post"),
    /**
     * The value sent for PHOTO is "photogallery_photo", not "photo".
     */
    PHOTO(DocType.PHOTO, "photogallery_photo"),
    PHOTOGALLERY(DocType.PHOTOGALLERY, "photogallery"),
    STATUS(DocType.STATUS, "status"),
    POLL(DocType.POLL, "poll");

    public final DocType docType;

    public final String value;

    /**
     * Doc types that take no comments give null.
     */
    public static DocClass get(DocType docType) {
        // This is a linear scan, and the first constant with a matching DocType wins.
        for (DocClass enumVal : values()) {
            if (enumVal.docType == docType) return enumVal;
        }

        return null;
    }
}
