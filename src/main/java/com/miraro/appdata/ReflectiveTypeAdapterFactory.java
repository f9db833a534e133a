/*
 * Builds reflection-based JSON converters for object types. create walks the class and each
 * superclass and keeps the fields that excludeField admits for reading or writing. It resolves
 * each field's generic type against the requested type, takes a converter from a JsonAdapter
 * annotation or from the gson parameter, and binds each JSON name to a ReflectiveBoundField.
 * ObjectTypeAdapter then uses that name map to fill a fresh instance from a JSON object, or to
 * write an object's fields in map order.
 */
package com.miraro.appdata;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonToken;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.annotations.JsonAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;
    public final FieldNamingStrategy fieldNamingPolicy;
    public final ClassExclusionAdapterFactory excluder;
    public final JsonAdapterAnnotationFactory jsonAdapterFactory;

    public final ReflectionAccessor accessor = ReflectionAccessor.getInstance();

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                        FieldNamingStrategy fieldNamingPolicy, ClassExclusionAdapterFactory excluder,
                                        JsonAdapterAnnotationFactory jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    /**
     * @return 字段是否参与序列化（serialize 为 true）或反序列化
     */
    public boolean excludeField(Field f, boolean serialize) {
        // Fields whose declared type is anonymous or local, or is excluded for this direction by
        // the excluder's class list, are left out before any modifier check.
        Class type = f.getType();
        if (excluder.isAnonymousOrLocal(type) || excluder.isExcludedByList(type, serialize)) {
            return false;
        }
        // static、transient、合成字段及被排除类型的字段不参与
        if ((f.getModifiers() & (Modifier.TRANSIENT | Modifier.STATIC)) != 0 || f.isSynthetic()
                || excluder.isAnonymousOrLocal(f.getType())) {
            return false;
        }
        // One strategy for the given direction asking to skip the field is enough to drop it; with
        // no strategies, the field is kept.
        List<ExclusionStrategy> strategies = serialize ? excluder.serializationStrategies : excluder.deserializationStrategies;
        if (!strategies.isEmpty()) {
            FieldAttributes fieldDescriptor = new FieldAttributes(f);
            for (ExclusionStrategy strategy : strategies) {
                if (strategy.shouldSkipField(fieldDescriptor)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public <T> TypeConverter<T> create(Gson gson, TypeToken<T> type) {
        Class raw = type.rawType;

        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }

        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        // Insertion order is kept, so fields are written subclass first, then up the hierarchy,
        // each class in the order getDeclaredFields returns.
        Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
        // An interface type gets an empty field map: reading skips every member and writing emits
        // an empty object.
        if (!raw.isInterface()) {
            Type declaredType = type.type;
            while (raw != Object.class) {
                Field[] fields = raw.getDeclaredFields();
                for (Field field : fields) {
                    boolean serialize = excludeField(field, true);
                    boolean deserialize = excludeField(field, false);
                    if (!serialize && !deserialize) {
                        continue;
                    }
                    // 设置字段可反射访问
                    accessor.makeAccessible(field);
                    // Resolving against type.type turns a type variable into its concrete
                    // argument: for Box<String> with a field declared T, the field is handled as
                    // String.
                    Type fieldType = $Gson$Types.resolve(type.type, raw, field.getGenericType());
                    List<String> fieldNames = getFieldName(field);
                    BoundField previous = null;
                    for (int i = 0, size = fieldNames.size(); i < size; ++i) {
                        String name = fieldNames.get(i);
                        if (i != 0) {
                            // Example: MemberAlias value "id" with alternates "uid" and "userId"
                            // binds three names; all may be read, but only "id" keeps the
                            // serialize flag.
                            serialize = false; // only serialize the default name
                        }
                        TypeToken fieldTypeToken = new TypeToken<>(fieldType);
                        Class fieldTypeClass = fieldTypeToken.rawType;
                        boolean isPrimitive = fieldTypeClass instanceof Class && fieldTypeClass.isPrimitive();
                        boolean isJsonAdapterPresent = false;
                        TypeConverter<?> mapped = null;
                        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
                        if (annotation != null) {
                            // A JsonAdapter annotation's converter takes priority, and
                            // isJsonAdapterPresent records whether it was found; otherwise
                            // gson.getAdapter supplies one for the resolved field type.
                            mapped = jsonAdapterFactory.getTypeAdapter(constructorConstructor, gson, fieldTypeToken, annotation);
                        }
                        isJsonAdapterPresent = mapped != null;
                        if (mapped == null) {
                            mapped = gson.getAdapter(fieldTypeToken);
                        }
                        // put returns the binding a name already had; previous keeps the first
                        // such clash across this field's names.
                        BoundField replaced = result.put(name, new ReflectiveBoundField(this,
                                name, serialize, deserialize, field, isJsonAdapterPresent, mapped, gson, fieldTypeToken, isPrimitive));
                        if (previous == null) {
                            previous = replaced;
                        }
                    }
                    // Any clash fails creation, whether with a subclass field of the same JSON
                    // name or between this field's own names. The message names the type first
                    // requested, since declaredType is captured before the superclass walk.
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType
                                + " declares multiple JSON fields named " + previous.name);
                    }
                }
                // Moves to the superclass, resolving its generic form against the current type so
                // that inherited type variables stay bound; the loop ends at Object.
                type = new TypeToken<>($Gson$Types.resolve(type.type, raw, raw.getGenericSuperclass()));
                raw = type.rawType;
            }
        }

        return new ObjectTypeAdapter<T>(constructor, result);
    }

    /**
     * @return if field has MemberAlias annotation, add the name into the returned List(it may have alternate name),
     * otherwise, use the default field name
     */
    private List<String> getFieldName(Field field) {
        List<String> fieldNames = null;
        MemberAlias alias = field.getAnnotation(MemberAlias.class);
        if (alias == null) {
            String fieldName = fieldNamingPolicy.translateName(field);
            fieldNames = Collections.singletonList(fieldName);
        } else {
            String name = alias.value();
            String[] alternate = alias.alternate();
            if (alternate.length == 0) {
                fieldNames = Collections.singletonList(name);
            } else {
                // The primary name goes first, so create treats index 0 as the only serialized
                // name.
                fieldNames = new ArrayList<String>(alternate.length + 1);
                fieldNames.add(name);
                for (String s : alternate) {
                    fieldNames.add(s);
                }
            }
        }
        return fieldNames;
    }

    /**
     * One JSON name bound to one field, with flags for writing and reading; ObjectTypeAdapter
     * calls shouldWrite before write and checks deserialized before read.
     */
    public abstract static class BoundField {
        public final String name;
        public final boolean serialized;
        public final boolean deserialized;

        public BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        public abstract boolean shouldWrite(Object value) throws IllegalAccessException;

        public abstract void write(JsonWriter writer, Object value) throws IllegalAccessException, IOException;

        public abstract void read(JsonReader reader, Object value)
                throws IllegalAccessException, IOException;
    }

    public static final class ObjectTypeAdapter<T> extends TypeConverter<T> {
        public final ObjectConstructor<T> constructor;
        public final Map<String, BoundField> boundFields;

        public ObjectTypeAdapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        /**
         * A JSON null yields null without constructing anything. Otherwise constructor.provide()
         * supplies the instance before any member is read, and members are routed by name; unknown
         * names and names not marked deserialized are skipped.
         */
        @Override
        public T read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            T instance = constructor.provide();

            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    BoundField field = boundFields.get(name);
                    if (field == null || !field.deserialized) {
                        reader.skipValue();
                    } else {
                        field.read(reader, instance);
                    }
                }
            } catch (IllegalStateException e) {
                // Reader state errors, such as a token of the wrong kind, surface as
                // JsonSyntaxException. Access errors are treated as impossible because create made
                // every bound field accessible.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            reader.endObject();
            return instance;
        }

        /**
         * Null is written as a JSON null; otherwise only the bound fields whose shouldWrite
         * accepts the value are named and written, in the map's order.
         */
        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            try {
                for (BoundField boundField : boundFields.values()) {
                    if (boundField.shouldWrite(value)) {
                        out.name(boundField.name);
                        boundField.write(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.endObject();
        }
    }
}
