/*
 * Functional interface that takes two doubles and an int and returns an array of doubles.
 */
package org.valnemex.randomteleport.libs.rbglib;

@FunctionalInterface
public interface Interpolator {
  double[] interpolate(double paramDouble1, double paramDouble2, int paramInt);
}
