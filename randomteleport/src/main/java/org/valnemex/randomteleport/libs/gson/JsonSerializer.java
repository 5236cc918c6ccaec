/*
 * Converts a value of a given type into a JSON element, using the context for nested values.
 */
package org.valnemex.randomteleport.libs.gson;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {
  JsonElement serialize(T paramT, Type paramType, JsonSerializationContext paramJsonSerializationContext);
}
