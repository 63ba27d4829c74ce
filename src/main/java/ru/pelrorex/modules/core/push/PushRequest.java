/*
 * Collects push registration parameters into a key-to-value map through a fluent Builder. build()
 * hands that map to the request, which fixes "platform" to "GCM" and exposes the entries only
 * through hasKey and get. The two key arrays name the parameters the builder fills: "platform"
 * comes from the constructor, and the other required ones come from setToken, setLanguage,
 * setLocale and setTimeZone.
 */
package ru.pelrorex.modules.core.push;

import java.util.HashMap;
import java.util.Map;

import ru.pelrorex.modules.core.util.StringBooleanPair;

public class PushRequest {

    static final String[] REQUIRED_PARAMETERS = { "platform", "token", "language", "locale", "timezone" };
    static final String[] OPTIONAL_PARAMETERS = { "events", "fav_teams", "types", "sandbox", "fav_teams_rm", "events_rm" };

    /**
     * transient, so field-based serializers skip the map; its entries are reached through hasKey
     * and get.
     */
    private final transient Map<String, Object> map;

    private PushRequest(PushRequest.Builder builder) {
        // The request takes the builder's map by reference, not as a copy, so further calls on the
        // same builder after build() also change this request.
        this.map = builder.map;
        // Written after the builder's entries, so "platform" is always "GCM" whatever the builder
        // held.
        map.put("platform", "GCM");
    }

    boolean hasKey(String key) {
        return map.containsKey(key);
    }

    Object get(String key) {
        return map.get(key);
    }

    public static class TypesHolder {

        private final StringBooleanPair[] stringBooleanPairs;

        private TypesHolder(StringBooleanPair[] stringBooleanPairs) {
            this.stringBooleanPairs = stringBooleanPairs;
        }

        public StringBooleanPair[] getStringBooleanPairs() {
            return stringBooleanPairs;
        }

    }

    public static class Builder {

        private final Map<String, Object> map = new HashMap<>();

        /**
         * Produces one pair per PushEventType, in declaration order, named by the constant's
         * name(). A type is enabled only when allowedByType is true and its stored preference is
         * true, so passing false for allowedByType sends every type as disabled.
         */
        public Builder initTypes(boolean allowedByType,
                                 final PushPreferences prefs) {
            PushEventType[] events = PushEventType.values();
            StringBooleanPair[] result = new StringBooleanPair[events.length];

            for (int i = 0; i < result.length; i++) {
                PushEventType event = events[i];
                boolean enabled = allowedByType && prefs.get(event.getPreferenceKey());

                result[i] = new StringBooleanPair(event.name(), enabled);
            }

            map.put("types", new TypesHolder(result));

            return this;
        }

        public Builder setToken(String token) {
            put("token", token);
            return this;
        }

        public Builder setSandbox(boolean sandbox) {
            put("sandbox", sandbox);
            return this;
        }

        public Builder setRemoveFavoriteTeams(boolean rm) {
            put("fav_teams_rm", rm);
            return this;
        }

        public Builder setRemoveEvents(boolean rm) {
            put("events_rm", rm);
            return this;
        }

        public Builder setTeamIds(long[] teamIds) {
            put("fav_teams", teamIds);
            return this;
        }

        public Builder setEvents(long[] events) {
            put("events", events);
            return this;
        }

        public Builder setLanguage(PushLanguage language) {
            // language must not be null, and the map stores its code rather than the object.
            put("language", language.getCode());
            return this;
        }

        public Builder setLocale(String locale) {
            put("locale", locale);
            return this;
        }

        public Builder setTimeZone(String timeZone) {
            put("timezone", timeZone);
            return this;
        }

        private void put(String key, Object value) {
            map.put(key, value);
        }

        public PushRequest build() {
            return new PushRequest(this);
        }


    }

}
