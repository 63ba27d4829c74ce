package ru.pelrorex.modules.core.push;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import ru.pelrorex.modules.core.util.StringBooleanPair;

/**
 * Writes a PushRequest as the JSON body of the push API: every required parameter must be set,
 * optional ones are written only when set, and the event types become an object of name to flag.
 */
public class PushRequestSerializer {
    private final Gson gson = new Gson();

    @Inject
    public PushRequestSerializer() {
    }

    public String serialize(PushRequest request) {
        JsonObject json = new JsonObject();
        for (String key : PushRequest.REQUIRED_PARAMETERS) {
            // A key present with a null value counts as missing, so the request fails before
            // anything is written.
            if (!request.hasKey(key) || request.get(key) == null) {
                throw new IllegalArgumentException("push request has no required parameter " + key);
            }
            json.add(key, gson.toJsonTree(request.get(key)));
        }
        for (String key : PushRequest.OPTIONAL_PARAMETERS) {
            if (!request.hasKey(key)) {
                continue;
            }
            Object value = request.get(key);
            // Pairs (goal, true) and (card, false) become {"goal": true, "card": false}.
            if (value instanceof PushRequest.TypesHolder) {
                JsonObject types = new JsonObject();
                for (StringBooleanPair pair : ((PushRequest.TypesHolder) value).getStringBooleanPairs()) {
                    // addProperty replaces an existing key, so a repeated name keeps its last
                    // flag.
                    types.addProperty(pair.getFirst(), pair.getSecond());
                }
                json.add(key, types);
            } else {
                json.add(key, gson.toJsonTree(value));
            }
        }
        return gson.toJson(json);
    }
}
