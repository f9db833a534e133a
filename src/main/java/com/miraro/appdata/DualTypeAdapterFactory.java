/*
 * Type adapter factory that returns one fixed converter when the requested raw type is exactly
 * either of two classes, and null for any other type.
 */
package com.miraro.appdata;

public class DualTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeConverter adapter;
    public final Class type;
    public final Class superType;

    public DualTypeAdapterFactory(Class type, Class superType, TypeConverter adapter) {
        this.type = type;
        this.superType = superType;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeConverter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.rawType;
        // Uses an identity check, so subclasses of either class do not match.
        return (rawType == this.type || rawType == this.superType) ? adapter : null;
    }

    @Override
    public String toString() {
        // Prints the super type before the type, joined by "+".
        return "Factory[type=" + superType.getName() + "+" + type.getName() + ",adapter=" + adapter + "]";
    }
}
