/*
 * Builds the app's Gson with snake_case field naming, one shared deserializer for both primitive
 * and boxed booleans, extra deserializers from the caller, and skipping of any field declared
 * exactly as ModelAdapter. The caller's deserializers are created against an intermediate Gson, so
 * they can delegate nested values to it.
 */
package ru.pelrorex.modules.core.api.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Map;

public class GsonBuilderFactory {

    private static BooleanDeserializer booleanDeserializer = new BooleanDeserializer();

    public static Gson create(IGsonTypeAdepters typeAdepters) {

        GsonBuilder builder = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(boolean.class, booleanDeserializer)
                .registerTypeAdapter(Boolean.class, booleanDeserializer);

        // This intermediate instance has only the naming policy and boolean handling; the caller's
        // deserializers and the exclusion strategy are added to the builder afterwards and appear
        // only in the returned Gson.
        Gson gson = builder.create();

        Map<Class<?>, JsonDeserializer<?>> map = typeAdepters.get(gson);
        for (Class<?> adapted : map.keySet()) {
            builder.registerTypeAdapter(adapted, map.get(adapted));
        }
        builder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaredClass().equals(ModelAdapter.class);
            }

            @Override
            public boolean shouldSkipClass(final Class<?> clazz) {
                return false;
            }
        });

        return builder.create();
    }


}
