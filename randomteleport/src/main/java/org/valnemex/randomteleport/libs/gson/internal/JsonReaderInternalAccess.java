/*
 * Exposes reader-internal access through a mutable public static INSTANCE field. That field stays
 * null until some code assigns an implementation. Callers use it to make a JsonReader treat a
 * pending property name as a value.
 */
package org.valnemex.randomteleport.libs.gson.internal;

import java.io.IOException;

import org.valnemex.randomteleport.libs.gson.stream.JsonReader;

public abstract class JsonReaderInternalAccess {
  public static JsonReaderInternalAccess INSTANCE;
  
  public abstract void promoteNameToValue(JsonReader paramJsonReader) throws IOException;
}
