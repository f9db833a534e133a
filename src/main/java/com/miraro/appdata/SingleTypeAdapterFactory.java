/*
 * Type adapter factory that returns one fixed converter for exactly one class and null for every
 * other type.
 */
package com.miraro.appdata;

public class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeConverter adapter;
    public final Class type;

    public SingleTypeAdapterFactory(Class type, TypeConverter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeConverter<T> create(Gson gson, TypeToken<T> type) {
        // Uses exact class identity, so a subclass or an implementing class gets null.
        return type.rawType == this.type ? adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
}
