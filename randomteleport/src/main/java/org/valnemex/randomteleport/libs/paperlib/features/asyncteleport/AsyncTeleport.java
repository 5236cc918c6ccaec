/*
 * Contract for teleporting an entity with a given cause, returning a future that completes with a
 * boolean result instead of blocking.
 */
package org.valnemex.randomteleport.libs.paperlib.features.asyncteleport;

import java.util.concurrent.CompletableFuture;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.player.PlayerTeleportEvent;

public interface AsyncTeleport {
    CompletableFuture<Boolean> teleportAsync(
            Entity entity, Location location, PlayerTeleportEvent.TeleportCause cause);
}
