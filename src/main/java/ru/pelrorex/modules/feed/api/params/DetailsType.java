package ru.pelrorex.modules.feed.api.params;

import lombok.AllArgsConstructor;
import ru.pelrorex.modules.core.api.params.DocType;

/**
 * Values of the type parameter of the object tag list (details) request.
 */
@AllArgsConstructor
public enum DetailsType {
    NEWS(DocType.NEWS, "news"),
    MATERIAL(DocType.MATERIAL, "material"),
    BLOG_POST(DocType.BLOG_POST, "blog_post");

    public final DocType docType;

    public final String value;

    /**
     * Doc types without details of their own are asked for as news.
     */
    public static String get(DocType docType) {
        // First constant with a matching docType wins.
        for (DetailsType enumVal : values()) {
            if (enumVal.docType == docType) return enumVal.value;
        }

        // Any other DocType, null included, gets "news".
        return NEWS.value;
    }
}
