package ru.pelrorex.modules.storage;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a string list as one TEXT column holding a JSON array, e.g. ["7", "Saudi Arabia"], so an
 * item may contain spaces or commas.
 */
public class StringListTypeConverter extends TypeConverter<String, List<String>> {
    @Override
    public String getDBValue(List<String> model) {
        // A null list becomes SQL NULL and reads back as an empty list, as with the array
        // converters.
        if (model != null)
            return new JSONArray(model).toString();
        else
            return null;
    }

    @Override
    public List<String> getModelValue(String data) {
        // A new list is made on each call. Null data gives an empty list, not null.
        final List<String> list = new ArrayList<>();
        if (data == null)
            return list;
        try {
            final JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); ++i)
                list.add(array.isNull(i) ? null : array.getString(i));
        } catch (JSONException e) {
            // Text that is not a JSON array fails with an exception rather than reading as an
            // empty list.
            throw new IllegalArgumentException("Not a stored string list: " + data, e);
        }
        return list;
    }
}
