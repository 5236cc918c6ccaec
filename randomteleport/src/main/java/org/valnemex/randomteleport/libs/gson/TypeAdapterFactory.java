/*
 * Produces a TypeAdapter for a requested type token from the given Gson instance.
 */
package org.valnemex.randomteleport.libs.gson;

import org.valnemex.randomteleport.libs.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
  <T> TypeAdapter<T> create(Gson paramGson, TypeToken<T> paramTypeToken);
}
