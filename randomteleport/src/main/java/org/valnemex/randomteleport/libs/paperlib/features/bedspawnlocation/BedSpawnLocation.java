/*
 * Contract for fetching a player's bed spawn location as a future, with a force flag.
 */
package org.valnemex.randomteleport.libs.paperlib.features.bedspawnlocation;

import java.util.concurrent.CompletableFuture;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface BedSpawnLocation {
    CompletableFuture<Location> getBedSpawnLocationAsync(Player p, boolean force);
}
