/*
 * Holds the bundled Gson's version string as a constant; the private constructor blocks
 * instantiation.
 */
package org.valnemex.randomteleport.libs.gson.internal;

public final class GsonBuildConfig {
  public static final String VERSION = "2.8.8";
  
  private GsonBuildConfig() {}
}
