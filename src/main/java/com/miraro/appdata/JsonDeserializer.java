/*
 * Declares a callback that converts a parsed JSON element into a value of type T.
 */
package com.miraro.appdata;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {

	public T deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context);
}
