/*
 * Names the CraftBukkit server environment by overriding the environment name.
 */
package org.valnemex.randomteleport.libs.paperlib.environments;

public class CraftBukkitEnvironment extends Environment {
    @Override
    public String getName() {
        return "CraftBukkit";
    }
}
