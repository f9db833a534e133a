/*
 * Builds Gson-style converters for Map types. create rejects non-Map types with null, works out
 * the key and value types, and fetches adapters for both from the Gson instance. It then returns a
 * MapAdapter that holds them along with a constructor for the concrete map class. MapAdapter
 * writes a map as a JSON object, or as an array of [key, value] pairs when complex key
 * serialization is on and some key serializes to an array or object; it reads both forms back. The
 * complexMapKeySerialization flag is fixed at construction and checked on every write.
 */
package com.miraro.appdata;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;

    public final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @Override
    public <T> TypeConverter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.type;

        Class<? super T> rawType = typeToken.rawType;
        // Non-Map types, such as List, get null rather than an adapter.
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        }

        Class<?> rawTypeOfSrc = $Gson$Types.getRawType(type);

        // 类型检查和转换的逻辑
        Type[] keyAndValueTypes;
        // The identity check matches only Properties itself, not a subclass of it.
        if (type == Properties.class) {
            // Properties被限制为<String, String>
            keyAndValueTypes = new Type[]{String.class, String.class};
        } else {
            // For other maps the key and value type arguments are resolved against the raw type,
            // so a HashMap<String, Integer> yields String and Integer; both become Object when no
            // parameterized type results.
            Type mapKeyAndValueTypes = $Gson$Types.newParameterizedTypeWithOwner(null, Map.class, $Gson$Types.getMapKeyAndValueTypes(type, rawTypeOfSrc));
            if (mapKeyAndValueTypes instanceof ParameterizedType) {
                ParameterizedType mapParameterizedType = (ParameterizedType) mapKeyAndValueTypes;
                keyAndValueTypes = mapParameterizedType.getActualTypeArguments();
            } else {
                // Gson中这个类型是无法被解析的
                keyAndValueTypes = new Type[]{Object.class, Object.class};
            }
        }
        Type keyType = keyAndValueTypes[0];
        // Boolean and boolean keys get the dedicated BOOLEAN_AS_STRING adapter instead of the one
        // Gson would return for that type.
        TypeConverter<?> keyAdapter = (keyType == boolean.class || keyType == Boolean.class)
                ? TypeAdapters.BOOLEAN_AS_STRING : gson.getAdapter(new TypeToken<>(keyType));

        Type valueType = keyAndValueTypes[1];
        TypeConverter<?> valueAdapter = gson.getAdapter(new TypeToken<>(valueType));

        // Supplies the object that read uses to create a fresh map for each JSON value.
        ObjectConstructor constructor = constructorConstructor.get(typeToken);

        TypeConverter<T> result = new MapAdapter<>(gson, keyAndValueTypes[0], keyAdapter,
                keyAndValueTypes[1], valueAdapter, constructor);
        return result;
    }

    public final class MapAdapter<K, V> extends TypeConverter {
        public final TypeConverter<K> keyTypeAdapter;
        public final TypeConverter<V> valueTypeAdapter;
        public final ObjectConstructor<? extends Map<K, V>> mapConstructor;

        public MapAdapter(Gson context, Type keyType, TypeConverter<K> keyTypeAdapter,
                          Type valueType, TypeConverter<V> valueTypeAdapter,
                          ObjectConstructor<? extends Map<K, V>> mapConstructor) {
            this.keyTypeAdapter =
                    new TypeAdapterRuntimeWrapper<>(context, keyTypeAdapter, keyType);
            this.valueTypeAdapter =
                    new TypeAdapterRuntimeWrapper<>(context, valueTypeAdapter, valueType);
            this.mapConstructor = mapConstructor;
        }

        @Override
        public void write(JsonWriter out, Object map) throws IOException {
            Map<K, V> typedMap = (Map<K, V>) map;

            if (typedMap == null) {
                out.nullValue();
                return;
            }

            // Without complex key serialization every key is written with String.valueOf, so an
            // Integer key 5 becomes the name "5" and a null key becomes "null", whatever the key
            // adapter would produce.
            if (!complexMapKeySerialization) {
                out.beginObject();
                for (Map.Entry<K, V> entry : typedMap.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    valueTypeAdapter.write(out, entry.getValue());
                }
                out.endObject();
                return;
            }

            List<JsonElement> keys = new ArrayList<>(typedMap.size());
            List<V> values = new ArrayList<>(typedMap.size());
            boolean hasComplexKeys = false;

            // Each key is first written into its own ElementTreeWriter. A non-empty stack
            // afterwards means the adapter left an array or object open, which is rejected, and an
            // IOException is rethrown as JsonIOException.
            for (Map.Entry<K, V> entry : typedMap.entrySet()) {
                JsonElement keyElement;
                try {
                    // 将key写成JsonElement树，结果必须恰好是一个元素
                    ElementTreeWriter treeWriter = new ElementTreeWriter();
                    keyTypeAdapter.write(treeWriter, entry.getKey());
                    if (!treeWriter.stack.isEmpty()) {
                        throw new IllegalStateException("Expected one JSON element but was " + treeWriter.stack);
                    }
                    keyElement = treeWriter.product;
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }

                keys.add(keyElement);
                values.add(entry.getValue());

                // One array or object key is enough to switch the whole map to the pair-array
                // form.
                hasComplexKeys |= keyElement instanceof JsonArray || keyElement instanceof JsonObjectNode;
            }

            if (hasComplexKeys) {
                // Pair-array form: a map with key [1,2] and value "a" is written as [[[1,2],"a"]],
                // with each entry as its own two-element array in iteration order.
                out.beginArray();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    out.beginArray();

                    JsonElement keyElement = keys.get(i);
                    TypeAdapters.JSON_ELEMENT.write(out, keyElement);
                    valueTypeAdapter.write(out, values.get(i));
                    out.endArray();
                }
                out.endArray();
            } else {
                out.beginObject();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    JsonElement keyElement = keys.get(i);

                    // 将JsonElement类型存储的key转换成字符串形式
                    String keyString;
                    // Primitive keys are turned back into strings: the number 5 becomes "5", true
                    // becomes "true", and a string is used as is.
                    if (keyElement instanceof JsonPrimitive) {
                        JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                        Object value = primitive.value;
                        if (value instanceof Number) {
                            keyString = String.valueOf(primitive.getNumberValue());
                        } else if (value instanceof Boolean) {
                            keyString = Boolean.toString(primitive.getBooleanValue());
                        } else if (value instanceof String) {
                            keyString = primitive.getStringValue();
                        } else {
                            throw new AssertionError();
                        }
                    } else if (keyElement instanceof JsonNull) {
                        keyString = "null";
                    } else {
                        throw new AssertionError();
                    }

                    out.name(keyString);
                    valueTypeAdapter.write(out, values.get(i));
                }
                out.endObject();
            }
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            Object map;

            JsonToken peek = in.peek();
            // JSON null reads as a null map rather than an empty one.
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // The map is created only after the null check, one new instance per JSON value read.
            map = mapConstructor.provide();

            // An array means the pair form written above: each inner array holds the key then the
            // value, and endArray fails if anything else follows them.
            if (peek == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray();
                    Object key = keyTypeAdapter.read(in);
                    Object value = valueTypeAdapter.read(in);
                    Object replaced = ((Map) map).put(key, value);
                    // put returns the previous value, so a repeated key whose earlier value is
                    // non-null throws JsonSyntaxException instead of being overwritten.
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                    in.endArray();
                }
                in.endArray();
            } else {
                in.beginObject();
                while (in.hasNext()) {
                    // promoteNameToValue lets the key adapter read the property name as if it were
                    // a value, so the name "5" can be parsed by an Integer adapter into 5.
                    JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);

                    Object key = keyTypeAdapter.read(in);
                    Object value = valueTypeAdapter.read(in);
                    Object replaced = ((Map) map).put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                }
                in.endObject();
            }
            return map;
        }
    }
}
