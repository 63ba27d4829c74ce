/*
 * String constants for push events, and maps a document type to its analytics name and its
 * share-event name.
 */
package ru.pelrorex.modules.core.analytics;

import androidx.annotation.NonNull;

import ru.pelrorex.modules.core.api.params.DocType;

public final class Events {
    public static String PUSH_RECEIVED = "get";
    public static String PUSH_OPEN = "open";
    public static String OTHER = "other";

    /**
     * Only NEWS, MATERIAL, BLOG_POST and STATUS have names; any other value falls through to null,
     * and a null type throws in the switch.
     */
    public static String getTypeConstant(DocType type) {
        switch (type) {
            case NEWS:
                return "news";
            case MATERIAL:
                return "article";
            case BLOG_POST:
                return "blog_post";
            case STATUS:
                return "status";
        }
        return null;
    }

    public static String getShareEvent(@NonNull DocType type) {
        String typeName = getTypeConstant(type);
        // MATERIAL gives "article_share"; an unnamed type gives null instead of a formatted
        // string.
        return typeName != null ? String.format("%s_share", typeName) : null;
    }
}
