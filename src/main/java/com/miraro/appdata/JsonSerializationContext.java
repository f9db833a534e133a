package com.miraro.appdata;

/**
 * The serialization context handed to a JsonSerializer; like JsonDeserializationContext, the
 * serializers here ask nothing of it.
 */
public interface JsonSerializationContext {
}
