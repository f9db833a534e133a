package com.miraro.appdata;

/**
 * Makes the converter for a type, or returns null when the factory does not handle that type.
 */
public interface TypeAdapterFactory {
    <T> TypeConverter<T> create(Gson gson, TypeToken<T> type);
}
