/*
 * Deserializes one index-page section in two passes: Gson first parses the section's plain fields,
 * then the section's doc type id picks which typed list the raw "items" array is parsed into and
 * stored on the section. A section with no "items" key is returned as Gson built it, and
 * unsupported types are only logged. Since deserialize calls gson.fromJson with the same type, the
 * injected Gson must not have this deserializer registered, or the call would recurse.
 */
package ru.pelrorex.modules.feed.extended.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.extended.api.model.IndexPageSection;
import ru.pelrorex.modules.feed.extended.api.model.IndexVideo;
import ru.pelrorex.modules.feed.extended.api.model.Trend;
import ru.pelrorex.modules.feed.extended.api.model.polls.Poll;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;

import timber.log.Timber;

public class IndexPageSectionDeserializer implements JsonDeserializer<IndexPageSection> {

    private Gson gson;

    public IndexPageSectionDeserializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public IndexPageSection deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // The section is parsed first because its doc type id decides how items are read.
        IndexPageSection section = gson.fromJson(element, type);
        DocType sectionType = DocType.byId(section.getDocTypeId());
        JsonArray sectionItems = element.getAsJsonObject().getAsJsonArray("items");

        // getAsJsonArray returns null when the key is absent, leaving every typed list unset.
        if (sectionItems == null) {
            return section;
        }

        // Each supported case fills exactly one list on the section.
        switch (sectionType) {
            case MATCH:
                deserializeMatches(section, sectionItems);
                break;
            case NEWS:
            case MATERIAL:
            case BLOG_POST:
                deserializeFeed(section, sectionItems);
                break;
            case VIDEO:
                deserializeVideoGallery(section, sectionItems);
                break;
            // VIDEOGALLERY shares VIDEO's parsing, so both end up in the videos list.
            case VIDEOGALLERY:
                deserializeVideoGallery(section, sectionItems);
                break;
            case TREND:
                deserializeTrends(section, sectionItems);
                break;
            case POLL:
                deserializePolls(section, sectionItems);
                break;
            // The section itself is still returned, only without a typed item list.
            default:
                Timber.d("encountered not supported (yet?) type of items: " + sectionType.id);
        }

        return section;
    }

    private void deserializeMatches(IndexPageSection section, JsonArray items) {
        // Here items is an array of arrays, e.g. [[m1, m2], [m3]] becomes two inner lists; the
        // anonymous TypeToken subclass keeps the nested generic type at runtime.
        Type listType = new TypeToken<List<List<MatchDTO>>>() {}.getType();
        section.setMatches(gson.<List<List<MatchDTO>>>fromJson(items, listType));
    }

    private void deserializeFeed(IndexPageSection section, JsonArray items) {
        Type listType = new TypeToken<List<Feed>>() {}.getType();
        section.setFeed(gson.<List<Feed>>fromJson(items, listType));
    }

    private void deserializeVideoGallery(IndexPageSection section, JsonArray items) {
        Type listType = new TypeToken<List<IndexVideo>>() {}.getType();
        section.setVideos(gson.<List<IndexVideo>>fromJson(items, listType));
    }

    private void deserializeTrends(IndexPageSection section, JsonArray items) {
        Type listType = new TypeToken<List<Trend>>() {}.getType();
        section.setTrends(gson.<List<Trend>>fromJson(items, listType));
    }

    private void deserializePolls(IndexPageSection section, JsonArray items) {
        Type listType = new TypeToken<List<Poll>>() {}.getType();
        section.setPolls(gson.<List<Poll>>fromJson(items, listType));
    }
}
