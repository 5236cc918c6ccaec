package org.valnemex.randomteleport.libs.paperlib;

import java.util.concurrent.CompletableFuture;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * Stand-in for PaperLib, which is not served. On a plain server it does the work at once and
 * hands back a completed future.
 */
public class PaperLib {
	public static CompletableFuture<Chunk> getChunkAtAsync(Location location) {
		return CompletableFuture.completedFuture(location.getWorld().getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4));
	}

	public static CompletableFuture<Boolean> teleportAsync(Entity entity, Location location) {
		return CompletableFuture.completedFuture(entity.teleport(location));
	}
}
