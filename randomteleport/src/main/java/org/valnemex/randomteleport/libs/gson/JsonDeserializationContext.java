/*
 * Gives a custom deserializer a way to hand nested elements back to Gson for decoding.
 */
package org.valnemex.randomteleport.libs.gson;

import java.lang.reflect.Type;

public interface JsonDeserializationContext {
  <T> T deserialize(JsonElement paramJsonElement, Type paramType) throws JsonParseException;
}
