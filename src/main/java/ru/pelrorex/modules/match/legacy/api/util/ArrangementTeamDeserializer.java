package ru.pelrorex.modules.match.legacy.api.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.pelrorex.modules.match.legacy.api.model.ArrangementPlayer;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;

/**
 * Reads a lineup team. Its "players" arrive either as an array or as an object keyed by position;
 * both become the team's player list, in the order they come.
 */
public class ArrangementTeamDeserializer implements JsonDeserializer<MatchArrangement.Team> {
    private final Gson gson;

    /**
     * The Gson given here must not have this deserializer registered, or it would recurse.
     */
    public ArrangementTeamDeserializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public MatchArrangement.Team deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Parses the other fields with the plain Gson; whatever it makes of "players" is replaced
        // below.
        MatchArrangement.Team team = gson.fromJson(json, MatchArrangement.Team.class);
        List<ArrangementPlayer> players = new ArrayList<>();
        // A team that is not a JSON object has no "players" to read and gets an empty list.
        JsonElement element = json.isJsonObject() ? json.getAsJsonObject().get("players") : null;
        if (element != null && element.isJsonArray()) {
            for (JsonElement player : element.getAsJsonArray()) {
                players.add(gson.fromJson(player, ArrangementPlayer.class));
            }
        } else if (element != null && element.isJsonObject()) {
            // Position keys are dropped. JsonObject keeps insertion order, so players follow the
            // order of the response.
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                players.add(gson.fromJson(entry.getValue(), ArrangementPlayer.class));
            }
        }
        // Players that are missing, null or in any other shape give an empty list, never null.
        team.setPlayers(players);
        return team;
    }
}
