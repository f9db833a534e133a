/*
 * Converts Java arrays, including primitive and generic arrays, to and from JSON arrays by handing
 * each element to the adapter for the component type.
 */
package com.miraro.appdata;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapt an array of objects.
 */
public final class ArrayTypeAdapter<E> extends TypeConverter<Object> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public <T> TypeConverter<T> create(Gson gson, TypeToken<T> type) {
      Type genericType = type.type;
      // Returning null lets other factories handle any type that is not an array.
      if (!(genericType instanceof GenericArrayType || (genericType instanceof Class && ((Class<?>) genericType).isArray()))) {
        return null;
      }

      // A generic array such as List<String>[] yields its generic component, and a class array
      // such as int[] yields its class component.
      Type componentType = genericType instanceof GenericArrayType
          ? ((GenericArrayType) genericType).getGenericComponentType()
          : ((Class<?>) genericType).getComponentType();
      TypeConverter<?> componentTypeAdapter = gson.getAdapter(new TypeToken(componentType));
      // The raw class is kept for Array.newInstance, while the element adapter is looked up with
      // the full generic component type.
      return new ArrayTypeAdapter(gson, componentTypeAdapter, $Gson$Types.getRawType(componentType));
    }
  };

  public final Class<E> componentType;
  public final TypeConverter<E> elementAdapter;

  public ArrayTypeAdapter(Gson context, TypeConverter<E> componentTypeAdapter, Class<E> componentType) {
    this.elementAdapter =
      new TypeAdapterRuntimeWrapper<>(context, componentTypeAdapter, componentType);
    this.componentType = componentType;
  }

  @Override public Object read(JsonReader in) throws IOException {
    // A JSON null becomes a null array, not an empty one.
    if(in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    // The length is unknown until the closing bracket, so elements are gathered in a list first
    // and then copied into an array of exact size; for example, [1,2,3] read as int[] gives three
    // boxed values copied into an int[3], with Array.set unboxing each one.
    List<E> list = new ArrayList<>();
    in.beginArray();
    while(in.hasNext()) {
      E instance = elementAdapter.read(in);
      list.add(instance);
    }
    in.endArray();
    int size = list.size();
    Object array = Array.newInstance(componentType, size);
    for(int i = 0; i < size; i ++) {
      Array.set(array, i, list.get(i));
    }
    return array;
  }

  @SuppressWarnings("unchecked")
  @Override public void write(JsonWriter out, Object array) throws IOException {
    if(array == null) {
      out.nullValue();
      return;
    }

    out.beginArray();
    int length = Array.getLength(array);
    for(int i = 0; i < length; i ++) {
      // Array.get boxes primitive elements so the element adapter can write them.
      E elementInnerInstance = (E) Array.get(array, i);
      elementAdapter.write(out, elementInnerInstance);
    }
    out.endArray();
  }
}
