/*
 * Contract that asks whether the chunk at x and z in a world has been generated.
 */
package org.valnemex.randomteleport.libs.paperlib.features.chunkisgenerated;

import org.bukkit.World;

public interface ChunkIsGenerated {
    boolean isChunkGenerated(World world, int x, int z);
}
