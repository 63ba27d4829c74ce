/*
 * Supplies deserializers keyed by target class, given a Gson they may delegate to.
 */
package ru.pelrorex.modules.core.api.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;

import java.util.Map;

public interface IGsonTypeAdepters {
    Map<Class<?>, JsonDeserializer<?>> get(Gson gson);
}
