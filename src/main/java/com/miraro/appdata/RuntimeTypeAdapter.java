/*
 * Wraps a Gson adapter so that reading always goes to the declared-type adapter while writing may
 * switch to the value's actual class. On write, a non-null value whose declared type is Object, a
 * type variable or a class is looked up by its runtime class. That adapter is used unless it is
 * reflective and the declared one is not.
 */
package com.miraro.appdata;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
  private final Gson gson;
  private final TypeAdapter<T> delegate;
  private final Type runtimeType;

  RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type runtimeType) {
    this.gson = gson;
    this.delegate = delegate;
    this.runtimeType = runtimeType;
  }

  private Type getRuntimeType(Type typeToWrite, Object value) {
    if (value != null
        && (typeToWrite == Object.class
        || typeToWrite instanceof TypeVariable<?>
        || typeToWrite instanceof Class<?>)) {
      // For a declared Animal holding a Dog this gives Dog.class; for a declared Dog holding a Dog
      // it gives the same class, so no switch happens.
      return value.getClass();
    }
    return typeToWrite;
  }

  @Override
  public T read(com.google.gson.stream.JsonReader in) throws IOException {
    return delegate.read(in);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  public void write(com.google.gson.stream.JsonWriter out, T value) throws IOException {
    TypeAdapter chosen = delegate;
    Type runtimeType = getRuntimeType(this.runtimeType, value);
    // Null values and unchanged types skip the extra lookup and are written with the delegate.
    if (runtimeType != this.runtimeType) {
      @SuppressWarnings("unchecked")
      TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
      // Prefer a non-reflective declared adapter over a reflective runtime one
      if (runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter
          && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        chosen = delegate;
      } else {
        chosen = runtimeTypeAdapter;
      }
    }
    chosen.write(out, value);
  }
}
