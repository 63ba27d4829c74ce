/*
 * Supplies a map from model class to the JsonDeserializer that parses it, covering match,
 * arrangement, feed-section and personal-feed types. Each call to get builds a fresh map and hands
 * the given Gson to the deserializers that take one.
 */
package ru.pelrorex.api.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;

import java.util.HashMap;
import java.util.Map;

import ru.pelrorex.modules.core.api.util.IGsonTypeAdepters;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.feed.extended.api.deserializers.IndexPageSectionDeserializer;
import ru.pelrorex.modules.feed.extended.api.deserializers.PersonalFeedDeserializer;
import ru.pelrorex.modules.feed.extended.api.model.IndexPageSection;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.match.legacy.api.model.TeamsMatches;
import ru.pelrorex.modules.match.legacy.api.util.ArrangementTeamDeserializer;
import ru.pelrorex.modules.match.legacy.api.util.FirstMatchDeserializer;
import ru.pelrorex.modules.match.legacy.api.util.MatchOnlineDeserializer;

public class GsonTypeAdapters implements IGsonTypeAdepters {

    /**
     * The keys are the nested classes themselves, such as MatchArrangement.Team, not their outer
     * classes.
     */
    @Override
    public Map<Class<?>, JsonDeserializer<?>> get(Gson gson) {
        Map<Class<?>, JsonDeserializer<?>> adapters = new HashMap<>();

        adapters.put(MatchOnlineDTO.class, new MatchOnlineDeserializer(gson));

        adapters.put(MatchArrangement.Team.class, new ArrangementTeamDeserializer(gson));
        // This is the only deserializer in the map built without the Gson instance.
        adapters.put(TeamsMatches.FirstMatch.class, new FirstMatchDeserializer());
        adapters.put(IndexPageSection.class, new IndexPageSectionDeserializer(gson));
        adapters.put(DocTypable.class, new PersonalFeedDeserializer(gson));

        return adapters;
    }
}
