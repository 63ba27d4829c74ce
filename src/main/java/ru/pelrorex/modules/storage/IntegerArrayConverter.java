/*
 * Converts int arrays to one space-separated text column for DBFlow and back. Arrays that fail the
 * emptyOrNull check are stored as NULL, and a NULL column reads back as
 * CollectionUtils.EMPTY_INT_ARRAY().
 */
package ru.pelrorex.modules.storage;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import ru.pelrorex.modules.utils.CollectionUtils;

public class IntegerArrayConverter extends TypeConverter<String, int[]> {
    @Override
    public String getDBValue(int[] model) {
        if (!CollectionUtils.emptyOrNull(model))
            return mkString(model);
        else
            return null;
    }

    @Override
    public int[] getModelValue(String data) {
        if (data != null)
            return toIntArray(TextUtils.split(data, " "));
        else
            return CollectionUtils.EMPTY_INT_ARRAY();
    }

    private static String mkString(int array[]) {
        if (array.length == 1)
            return String.valueOf(array[0]);
        final StringBuilder builder = new StringBuilder();

        for (int i = 0 ; i < array.length; ++i) {
            // The separator goes before every element after the first, so {1, 2, 3} becomes "1 2
            // 3" with no trailing space.
            if (i > 0)
                builder.append(" ");
            builder.append(array[i]);
        }
        return builder.toString();
    }

    private static int[] toIntArray(String[] data) {
        if (data.length == 0)
            return CollectionUtils.EMPTY_INT_ARRAY();
        final int[] array = new int[data.length];
        for (int i = 0; i < data.length; ++i)
            array[i] = Integer.valueOf(data[i]);
        return array;
    }
}
