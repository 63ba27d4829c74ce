/*
 * Gson deserializer that checks the element's kind in order: null, non-primitive, boolean, number,
 * then string.
 */
package ru.pelrorex.modules.core.api.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Reads the server's flags, which come as true/false, as numbers (non-zero is true) or as strings
 * ("true", "1"); null reads as false.
 */
public class BooleanDeserializer implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Returns false rather than null, so a missing flag reads as unset.
        if (json == null || json.isJsonNull()) {
            return false;
        }
        // Arrays and objects are rejected with a JsonParseException.
        if (!json.isJsonPrimitive()) {
            throw new JsonParseException("not a boolean: " + json);
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Any non-zero number is true, e.g. 2 or 0.5, while 0 and 0.0 are false.
            return primitive.getAsDouble() != 0;
        }
        // Trimming lets " TRUE " read as true, and a blank string reads as false.
        String value = primitive.getAsString().trim();
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || value.isEmpty()) {
            return false;
        }
        try {
            // Numeric strings such as "1" or "0.0" are parsed as numbers, while other text such as
            // "yes" throws.
            return Double.parseDouble(value) != 0;
        } catch (NumberFormatException e) {
            throw new JsonParseException("not a boolean: " + value, e);
        }
    }
}
