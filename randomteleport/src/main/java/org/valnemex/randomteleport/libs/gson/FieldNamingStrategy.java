/*
 * Maps a reflected field to the name it gets in the JSON.
 */
package org.valnemex.randomteleport.libs.gson;

import java.lang.reflect.Field;

public interface FieldNamingStrategy {
  String translateName(Field paramField);
}
