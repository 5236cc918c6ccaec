/*
 * Supplies a new instance for a given type when Gson needs to create one.
 */
package org.valnemex.randomteleport.libs.gson;

import java.lang.reflect.Type;

public interface InstanceCreator<T> {
  T createInstance(Type paramType);
}
