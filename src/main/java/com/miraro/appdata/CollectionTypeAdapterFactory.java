/*
 * Builds a JSON adapter for any Collection type, written as a JSON array. create works out the
 * element type and fetches that element's adapter from the gson context. It also gets a
 * constructor for the concrete collection type and hands both to CollectionTypeAdapter. That
 * adapter writes elements in iteration order and reads them into a freshly provided collection.
 */
package com.miraro.appdata;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
  public final ConstructorConstructor constructorConstructor;

  public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  @Override
  public <T> TypeConverter<T> create(Gson gson, TypeToken<T> typeToken) {
    Type type = typeToken.type;

    Class<? super T> rawType = typeToken.rawType;
    // Non-collection types get null, meaning this factory makes no adapter for them.
    if (!Collection.class.isAssignableFrom(rawType)) {
      return null;
    }

    // getCollectionElementType resolves the element type from the declared type, e.g. String for
    // List<String>. It is then wrapped as Collection<E> and unpacked below, with Object as the
    // fallback when no type argument is found.
    Type collectionType = $Gson$Types.newParameterizedTypeWithOwner(null, Collection.class, $Gson$Types.getCollectionElementType(type, rawType));
    if (collectionType instanceof WildcardType) {
      collectionType = ((WildcardType)collectionType).getUpperBounds()[0];
    }
    Type elementType;
    if (collectionType instanceof ParameterizedType) {
      elementType = ((ParameterizedType)collectionType).getActualTypeArguments()[0];
    } else {
      elementType = Object.class;
    }
    TypeConverter elementTypeAdapter = gson.getAdapter(new TypeToken(elementType));
    // The constructor is resolved for the full requested type and is used on every read to create
    // the target collection.
    ObjectConstructor constructor = constructorConstructor.get(typeToken);

    @SuppressWarnings({"unchecked", "rawtypes"})
    TypeConverter<T> result = new CollectionTypeAdapter(gson, elementType, elementTypeAdapter, constructor);
    return result;
  }

  public static final class CollectionTypeAdapter<E> extends TypeConverter {
    public final TypeConverter<E> elementAdapter;
    public final ObjectConstructor<? extends Collection<E>> collectionConstructor;

    public CollectionTypeAdapter(Gson context, Type elementType,
        TypeConverter<E> elementAdapter,
        ObjectConstructor<? extends Collection<E>> collectionConstructor) {
      // The element adapter is wrapped in TypeAdapterRuntimeWrapper together with the declared
      // element type before both write and read use it.
      this.elementAdapter =
          new TypeAdapterRuntimeWrapper<E>(context, elementAdapter, elementType);
      this.collectionConstructor = collectionConstructor;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
      Collection collection = (Collection) value;
      if (collection == null) {
        out.nullValue();
        return;
      }

      out.beginArray();
      for (Object element : collection) {
        elementAdapter.write(out, (E) element);
      }
      out.endArray();
    }

    @Override
    public Object read(JsonReader in) throws IOException {
      // A JSON null reads as null, not as an empty collection, mirroring write, which emits null
      // for a null collection.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      // A new collection is provided for each read and filled in array order, so [] yields an
      // empty collection.
      Collection<E> collection = collectionConstructor.provide();
      in.beginArray();
      while (in.hasNext()) {
        E instance = elementAdapter.read(in);
        collection.add(instance);
      }
      in.endArray();
      return collection;
    }
  }
}
