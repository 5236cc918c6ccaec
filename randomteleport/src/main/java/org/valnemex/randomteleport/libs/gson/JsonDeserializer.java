/*
 * Converts a parsed JSON element into a value of the target type, throwing JsonParseException when
 * it cannot.
 */
package org.valnemex.randomteleport.libs.gson;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {
  T deserialize(JsonElement paramJsonElement, Type paramType, JsonDeserializationContext paramJsonDeserializationContext) throws JsonParseException;
}
