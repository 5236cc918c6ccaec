/*
 * Lets a Gson setup decide, per field or per class, what to leave out of serialization.
 */
package org.valnemex.randomteleport.libs.gson;

public interface ExclusionStrategy {
  boolean shouldSkipField(FieldAttributes paramFieldAttributes);
  
  boolean shouldSkipClass(Class<?> paramClass);
}
