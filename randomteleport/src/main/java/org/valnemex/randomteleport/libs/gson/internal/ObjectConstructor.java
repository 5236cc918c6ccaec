/*
 * Creates a new object of its type with no arguments.
 */
package org.valnemex.randomteleport.libs.gson.internal;

public interface ObjectConstructor<T> {
  T construct();
}
