/*
 * Enumerates three text size groups, each bundling an attribute enum value, a SharedPreferences
 * key, a title string resource, an example layout and a preference fragment key. Both static
 * lookups scan values() linearly and return null when nothing matches.
 */
package ru.pelrorex.modules.core.user;

import ru.pelrorex.modules.core.R;

public enum TextSizeFamily {

    TITLE(0,
            "key_title_text_size",
            R.string.prefs_fonts_title,
            R.layout.view_example_title, "$fonts_title"
    ),
    CONTENT(1,
            "key_content_text_size",
            R.string.prefs_fonts_content,
            R.layout.view_example_content, "$fonts_content"
    ),
    COMMENTS(2,
            "key_comment_text_size",
            R.string.prefs_fonts_comments,
            R.layout.view_example_comment, "$fonts_comments");

    public final int titleResId;
    public final int exampleResId;
    public final String preferenceKey;
    public final int attributeEnumValue;
    public final String preferenceFragmentKey;

    TextSizeFamily(int attributeEnumValue,
                   String preferenceKey,
                   int titleResId,
                   int exampleResId,
                   String preferenceFragmentKey
    ) {
        this.titleResId = titleResId;
        this.exampleResId = exampleResId;
        this.preferenceKey = preferenceKey;
        this.attributeEnumValue = attributeEnumValue;
        this.preferenceFragmentKey = preferenceFragmentKey;
    }

    public static TextSizeFamily byFragmentKey(String preferenceFragmentKey) {
        for (TextSizeFamily textSizeFamily : values()) {
            // equals is called on the stored key, so a null argument yields null instead of
            // throwing.
            if (textSizeFamily.preferenceFragmentKey.equals(preferenceFragmentKey)) {
                return textSizeFamily;
            }
        }

        return null;
    }

    public static String getPreferenceKey(int attributeEnumValue) {
        for (TextSizeFamily textSizeFamily : values()) {
            // Maps the attribute enum value to its preference key. For example, 1 gives
            // "key_content_text_size", and any value outside 0..2 gives null.
            if (textSizeFamily.attributeEnumValue == attributeEnumValue) {
                return textSizeFamily.preferenceKey;
            }
        }

        return null;
    }
}
