package ru.pelrorex.modules.match.legacy.api.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.pelrorex.modules.match.legacy.api.model.TeamsMatches;

/**
 * Reads the first meeting of two teams. Teams that never met get something other than an object
 * with a "start" (an empty array, false or null), which reads as null.
 */
public class FirstMatchDeserializer implements JsonDeserializer<TeamsMatches.FirstMatch> {

    @Override
    public TeamsMatches.FirstMatch deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Covers the never-met shapes, such as an empty array or false, before anything reads
        // "start".
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement start = object.get("start");
        if (start == null || start.isJsonNull()) {
            return null;
        }
        // A numeric string such as "123" also parses, but a non-numeric value throws rather than
        // reading as null.
        return new TeamsMatches.FirstMatch(start.getAsLong());
    }
}
