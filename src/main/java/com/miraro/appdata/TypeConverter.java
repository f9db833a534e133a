/*
 * Abstract pair of methods for writing a value of type T with a Gson JsonWriter and reading one
 * back from a JsonReader. Subclasses define both methods, and either may throw IOException.
 */
package com.miraro.appdata;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public abstract class TypeConverter<T> {

    public abstract void write(JsonWriter jsonWriter, T value) throws IOException;

    public abstract T read(JsonReader jsonReader) throws IOException;
}
