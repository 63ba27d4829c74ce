// Part of the stand-in for the club app's content and stats API (see StubServer): the in-memory
// store, loaded from the data files and changed by the posting endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Named collections of JSON objects. A data file holding an array becomes the collection named
 * after the file; a file holding an object gives one collection per array member and one setting
 * per other member. Strings like "now-2d", "now+90m" become epoch seconds relative to the load.
 */
final class Store {
    private static final Pattern RELATIVE = Pattern.compile("now(?:([+-]\\d+)([dhm]))?");

    private final JsonObject collections = new JsonObject();
    private final JsonObject settings = new JsonObject();
    final long loadedAt = System.currentTimeMillis() / 1000;

    Store(Path dir) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path file : files) {
                JsonElement root = resolve(JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
                String name = file.getFileName().toString().replace(".json", "");
                if (root.isJsonArray()) {
                    collections.add(name, root);
                } else {
                    for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                        (e.getValue().isJsonArray() ? collections : settings).add(e.getKey(), e.getValue());
                    }
                }
            }
        }
    }

    private JsonElement resolve(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue()));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                long n = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                long unit = m.group(2) == null ? 0 : "d".equals(m.group(2)) ? 86400 : "h".equals(m.group(2)) ? 3600 : 60;
                return new JsonPrimitive(loadedAt + n * unit);
            }
        }
        return e;
    }

    JsonArray all(String name) {
        if (!collections.has(name)) collections.add(name, new JsonArray());
        return collections.getAsJsonArray(name);
    }

    List<JsonObject> list(String name) {
        return J.objs(all(name));
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) if (test.test(o)) out.add(o);
        return out;
    }

    JsonObject find(String name, String key, long value) {
        for (JsonObject o : list(name)) if (J.has(o, key) && o.get(key).getAsLong() == value) return o;
        return null;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (value != null && value.equalsIgnoreCase(J.s(o, key))) return o;
        return null;
    }

    JsonObject get(String name, long id) {
        return find(name, "id", id);
    }

    /** Appends o, giving it the next free id when it has none. */
    JsonObject add(String name, JsonObject o) {
        if (!J.has(o, "id")) {
            long max = 0;
            for (JsonObject x : list(name)) max = Math.max(max, J.l(x, "id"));
            o.addProperty("id", max + 1);
        }
        all(name).add(o);
        return o;
    }

    boolean remove(String name, JsonObject o) {
        return all(name).remove(o);
    }

    JsonObject setting(String key) {
        return J.obj(settings, key);
    }
}
