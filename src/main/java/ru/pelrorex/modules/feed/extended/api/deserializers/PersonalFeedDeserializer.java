package ru.pelrorex.modules.feed.extended.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.statuses.api.model.Status;

/**
 * Chooses between a Status and a Feed entry for each element of the personal feed.
 */
public class PersonalFeedDeserializer implements JsonDeserializer<DocTypable> {

    private Gson gson;
    private Type feedType = new TypeToken<Feed>() {}.getType();
    private Type statusType = new TypeToken<Status>() {}.getType();

    public PersonalFeedDeserializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public DocTypable deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // there is no way to distinguish between status and feed entity by feed type (cause it's the same)
        // and that's why we check this shit more oldschool way
        JsonObject json = element.getAsJsonObject();
        DocTypable item;

        // A missing "doc_type_id" key is taken to mean a status, and any present value, even JSON
        // null, means a feed entry.
        if (json.get("doc_type_id") == null) {
            // The plain Gson is used so that this deserializer is not called again for the nested
            // parse.
            item = gson.fromJson(element, statusType);
        } else {
            item = gson.fromJson(element, feedType);
        }

        return item;
    }
}
