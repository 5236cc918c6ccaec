/*
 * Gives a custom serializer a way to hand nested values back to Gson, with an optional explicit
 * type.
 */
package org.valnemex.randomteleport.libs.gson;

import java.lang.reflect.Type;

public interface JsonSerializationContext {
  JsonElement serialize(Object paramObject);
  
  JsonElement serialize(Object paramObject, Type paramType);
}
