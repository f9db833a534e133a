package com.miraro.appdata;

/**
 * Makes the converter for a type, or returns null when the factory does not handle that type.
 */
public interface TypeAdapterFactory {
    <T> TypeConverter<T> create(Gson2 gson, TypeToken<T> type);
}
