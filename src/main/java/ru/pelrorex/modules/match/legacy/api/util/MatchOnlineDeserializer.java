/*
 * Turns JSON into a MatchOnlineDTO in two passes. First the supplied Gson maps the whole object.
 * Then the "referee" key is read by hand and normalised into a String array, which replaces
 * whatever referees the first pass produced. The key may hold null, an array or a single scalar,
 * and each of these shapes ends up as an array.
 */
package ru.pelrorex.modules.match.legacy.api.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.utils.CollectionUtils;

public class MatchOnlineDeserializer implements JsonDeserializer<MatchOnlineDTO> {
    /**
     * Does the bulk mapping of every field; setReferees below runs after it and overrides its
     * referee result.
     */
    private final Gson gson;

    public MatchOnlineDeserializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public MatchOnlineDTO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        MatchOnlineDTO matchOnline = gson.fromJson(json, typeOfT);
        // A missing "referee" key gives null here, and a JSON null gives JsonNull; both become an empty array.
        JsonElement jsonElement = json.getAsJsonObject().get("referee");
        String[] referees;
        if (jsonElement == null || jsonElement.isJsonNull())
            referees = CollectionUtils.EMPTY_STRING_ARRAY();
        else if (jsonElement.isJsonArray()) {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            int size = jsonArray.size();
            // An empty array gets the shared empty array rather than a fresh zero-length one.
            if (size > 0) {
                referees = new String[size];
                // Elements are read as strings in order, so ["A","B"] yields {"A","B"}.
                for (int i = 0; i < size; i++)
                    referees[i] = jsonArray.get(i).getAsString();
            } else
                referees = CollectionUtils.EMPTY_STRING_ARRAY();

        } else
            referees = new String[]{jsonElement.getAsString()};
        matchOnline.setReferees(referees);
        return matchOnline;
    }
}
