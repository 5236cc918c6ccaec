/*
 * Declares only three of the methods of Bukkit's Entity.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for Bukkit's Entity. */
public interface Entity {
	boolean teleport(Location location);

	Location getLocation();

	World getWorld();
}
