/*
 * Captures a generic type for the JSON adapter layer, either from a subclass's type argument or
 * from a given Type. It stores the canonical type, its raw class and a cached hash. Equality
 * compares canonical types, so tokens built either way for the same type are equal.
 */
package com.miraro.appdata;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public TypeToken() {
        // The no-argument form needs a subclass, such as new TypeToken<List<String>>(){}, whose
        // first type argument is read.
        this.type = getSuperclassTypeArgument(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hash = type.hashCode();
    }

    public TypeToken(Type type) {
        // A null type is rejected. Canonicalizing lets equal types from different sources compare
        // and hash the same.
        this.type = $Gson$Types.canonicalize(AppContextHolder.requireNonNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public static Type getSuperclassTypeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A plain Class superclass means no type argument was given.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof com.miraro.appdata.TypeToken
                && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        // Returns the hash computed once at construction, consistent with equals on canonical
        // types.
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

}
