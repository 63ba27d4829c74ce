/*
 * Joins the entries of a text-array resource into one CharSequence, with a separator between
 * neighbouring entries.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;
import android.text.TextUtils;

import javax.inject.Inject;

public class LegendBuilder {

    private final Resources resources;

    @Inject
    public LegendBuilder(Resources resources) {
        this.resources = resources;
    }

    public CharSequence build(int arrayRes, String separator) {
        CharSequence[] lines = resources.getTextArray(arrayRes);

        // Makes room for n entries and n-1 separators; for example, 3 entries give A, sep, B, sep,
        // C. An empty array makes the size -1 and throws NegativeArraySizeException.
        CharSequence[] result = new CharSequence[lines.length * 2 - 1];

        for (int i = 0; i < lines.length; i++) {
            result[i * 2] = lines[i];

            if (i * 2 + 1 < result.length) {
                result[i * 2 + 1] = separator;
            }
        }

        // TextUtils.concat keeps any styling spans carried by the getTextArray entries.
        return TextUtils.concat(result);
    }

    public CharSequence build(int arrayRes) {
        return build(arrayRes, ", ");
    }
}
