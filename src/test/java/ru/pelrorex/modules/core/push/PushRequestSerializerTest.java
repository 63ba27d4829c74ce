/*
 * Checks the JSON body that PushRequestSerializer writes from a PushRequest. complete() supplies
 * the four parameters the serializer requires, and each test adds or leaves out fields. Each
 * result is parsed back with Gson so that single keys can be inspected.
 */
package ru.pelrorex.modules.core.push;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The JSON body sent to the push API.
 */
public class PushRequestSerializerTest {
    private final PushRequestSerializer serializer = new PushRequestSerializer();

    /**
     * Token, language, locale and time zone. The refusal test leaves out the last three and
     * expects serialize to throw.
     */
    private static PushRequest.Builder complete() {
        return new PushRequest.Builder()
                .setToken("token-1")
                .setLanguage(PushLanguage.RU)
                .setLocale("ru_RU")
                .setTimeZone("Europe/Kiev");
    }

    @Test
    public void requiredAndSetOptionalParametersAreWritten() {
        String json = serializer.serialize(complete()
                .setTeamIds(new long[]{1001, 1002})
                .setSandbox(true)
                .build());

        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        // The platform is written although the builder never sets it, and the language enum RU
        // comes out in lower case.
        assertEquals("GCM", body.get("platform").getAsString());
        assertEquals("token-1", body.get("token").getAsString());
        assertEquals("ru", body.get("language").getAsString());
        // Both team ids are written, as a JSON array under fav_teams.
        assertEquals(2, body.getAsJsonArray("fav_teams").size());
        assertTrue(body.get("sandbox").getAsBoolean());
        // Optional fields left unset are left out of the body entirely, not written as null, so
        // there is no events key.
        assertFalse(body.has("events"));
    }

    @Test
    public void missingRequiredParameterIsRefused() {
        try {
            serializer.serialize(new PushRequest.Builder().setToken("t").build());
            fail("a request without language, locale and time zone was serialized");
        } catch (IllegalArgumentException expected) {
            // Three parameters are missing, but the message only has to name language.
            assertTrue(expected.getMessage().contains("language"));
        }
    }
}
