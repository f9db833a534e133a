package com.miraro.appdata;

import static org.junit.Assert.assertEquals;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bundled JSON binding's map rule: with complex key serialization, a map whose keys include an
 * array or object is written as an array of [key, value] pairs, otherwise as an object.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTypeAdapterFactoryTest {

    private final TypeConverter<Map<JsonElement, JsonElement>> adapter = new Gson(Arrays.<TypeAdapterFactory>asList(
            new TypeHierarchyAdapterFactory(JsonElement.class, TypeAdapters.JSON_ELEMENT),
            new MapTypeAdapterFactory(new ConstructorConstructor(new HashMap<>()), true)))
            .getAdapter(new TypeToken<Map<JsonElement, JsonElement>>() {
            });

    private String write(Map<JsonElement, JsonElement> map) throws Exception {
        StringWriter out = new StringWriter();
        adapter.write(new JsonWriter(out), map);
        return out.toString();
    }

    private Map<JsonElement, JsonElement> read(String json) throws Exception {
        return adapter.read(new JsonReader(new StringReader(json)));
    }

    @Test
    public void arrayKeysAreWrittenAsPairsAndReadBack() throws Exception {
        JsonArray key = new JsonArray();
        key.elements.add(new JsonPrimitive(1));
        key.elements.add(new JsonPrimitive(2));
        Map<JsonElement, JsonElement> map = new LinkedHashMap<>();
        map.put(key, new JsonPrimitive("a"));

        String json = write(map);

        assertEquals("[[[1,2],\"a\"]]", json);
        Map<JsonElement, JsonElement> back = read(json);
        assertEquals(1, back.size());
        // Numbers read back keep their text, so the key is equal but hashes differently: compare
        // the entry itself.
        Map.Entry<JsonElement, JsonElement> entry = back.entrySet().iterator().next();
        assertEquals(key, entry.getKey());
        assertEquals(new JsonPrimitive("a"), entry.getValue());
    }

    @Test
    public void primitiveKeysAreWrittenAsObjectNames() throws Exception {
        Map<JsonElement, JsonElement> map = new LinkedHashMap<>();
        map.put(new JsonPrimitive(1), new JsonPrimitive(true));
        map.put(JsonNull.INSTANCE, new JsonPrimitive("n"));

        String json = write(map);

        assertEquals("{\"1\":true,\"null\":\"n\"}", json);
        // Names come back as string keys.
        Map<JsonElement, JsonElement> back = read(json);
        assertEquals(new JsonPrimitive(true), back.get(new JsonPrimitive("1")));
        assertEquals(new JsonPrimitive("n"), back.get(new JsonPrimitive("null")));
    }

    @Test
    public void jsonNullReadsAsNullMap() throws Exception {
        assertEquals(null, read("null"));
        assertEquals("null", write(null));
    }
}
