/*
 * Parses JSON samples with a Gson set up with snake_case field names and three custom
 * deserializers, to check fields the API sends in more than one shape. The first meeting of two
 * teams comes as an object, an empty array or false. Line-up players come as an array or as an
 * object keyed by position. The referee comes as one string, an array, null or absent. Each absent
 * or empty shape comes out as null or an empty collection instead of throwing.
 */
package ru.pelrorex.modules.match.legacy.api.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.match.legacy.api.model.TeamsMatches;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The match data that arrives in more than one shape.
 */
public class DeserializersTest {

    private static GsonBuilder base() {
        // Maps camelCase fields to snake_case JSON keys, so first_match fills firstMatch.
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    }

    /** A Gson with the deserializers registered the way the app's Gson gets them. */
    private static Gson gson() {
        // A Gson without the custom adapters, handed to the two deserializers that take one.
        Gson plain = base().create();
        // A second builder, so the adapters are registered on this Gson but not on plain.
        return base()
                .registerTypeAdapter(MatchOnlineDTO.class, new MatchOnlineDeserializer(plain))
                .registerTypeAdapter(MatchArrangement.Team.class, new ArrangementTeamDeserializer(plain))
                .registerTypeAdapter(TeamsMatches.FirstMatch.class, new FirstMatchDeserializer())
                .create();
    }

    @Test
    public void theFirstMeetingIsReadWhenThereIsOneAndNullOtherwise() {
        TeamsMatches met = gson().fromJson("{\"first_match\":{\"start\":1400000000},\"total\":3,\"matches\":[]}", TeamsMatches.class);
        assertEquals(1400000000L, met.getFirstMatch().getStart());
        assertEquals(3, met.getTotal());

        // Both the empty array and false give null instead of failing.
        assertNull(gson().fromJson("{\"first_match\":[],\"matches\":[]}", TeamsMatches.class).getFirstMatch());
        assertNull(gson().fromJson("{\"first_match\":false,\"matches\":[]}", TeamsMatches.class).getFirstMatch());
    }

    @Test
    public void lineUpPlayersAreReadAsAnArrayOrAsAnObjectKeyedByPosition() {
        // The home side lists players as an array, and the guest side as an object keyed "1" and
        // "2".
        MatchArrangement fromArray = gson().fromJson("{\"command1\":{\"name\":\"Home\",\"players\":[{\"name\":\"A\"},{\"name\":\"B\"}]},"
                + "\"command2\":{\"name\":\"Guest\",\"players\":{\"1\":{\"name\":\"C\"},\"2\":{\"name\":\"D\"}}}}", MatchArrangement.class);

        assertEquals(2, fromArray.getHomeTeam().getPlayers().size());
        assertEquals("B", fromArray.getHomeTeam().getPlayers().get(1).getName());
        // The keyed object's values become a list in the order they appear, so C comes first.
        assertEquals("C", fromArray.getGuestTeam().getPlayers().get(0).getName());
        assertEquals("Guest", fromArray.getGuestTeam().getName());
    }

    @Test
    public void aTeamWithoutPlayersGetsAnEmptyList() {
        MatchArrangement arrangement = gson().fromJson("{\"command1\":{\"name\":\"Home\"}}", MatchArrangement.class);

        // A team without a players key gets an empty list, not null.
        assertTrue(arrangement.getHomeTeam().getPlayers().isEmpty());
    }

    @Test
    public void refereesComeAsOneNameOrAsAList() {
        // A single name becomes a one-element array.
        assertArrayEquals(new String[]{"Ivanov"}, gson().fromJson("{\"id\":1,\"referee\":\"Ivanov\"}", MatchOnlineDTO.class).getReferees());
        assertArrayEquals(new String[]{"A", "B"}, gson().fromJson("{\"id\":1,\"referee\":[\"A\",\"B\"]}", MatchOnlineDTO.class).getReferees());
        assertEquals(0, gson().fromJson("{\"id\":1,\"referee\":[]}", MatchOnlineDTO.class).getReferees().length);
    }

    @Test
    public void aMatchWithoutARefereeHasNone() {
        // A missing referee and an explicit null both give an empty array, not null.
        assertEquals(0, gson().fromJson("{\"id\":1}", MatchOnlineDTO.class).getReferees().length);
        assertEquals(0, gson().fromJson("{\"id\":1,\"referee\":null}", MatchOnlineDTO.class).getReferees().length);
    }
}
