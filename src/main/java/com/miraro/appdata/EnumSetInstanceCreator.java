/*
 * Builds an empty EnumSet from the first type argument of a parameterized EnumSet type; raw types,
 * or arguments that are not plain classes such as wildcards, throw JsonIOException.
 */
package com.miraro.appdata;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public class EnumSetInstanceCreator implements ObjectConstructor {
    public final Type type;

    public EnumSetInstanceCreator(ConstructorConstructor constructorConstructor, Type type) {
        this.type = type;
    }

    @Override
    public Object provide() {
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (elementType instanceof Class<?>) {
                // The raw cast lets noneOf accept the class; EnumSet.noneOf throws if that class
                // is not an enum.
                return EnumSet.noneOf((Class) elementType);
            } else {
                throw new JsonIOException("Invalid EnumSet type: " + type.toString());
            }
        } else {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
    }
}
