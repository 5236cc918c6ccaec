/*
 * Fallback that cannot check, so it reports every chunk as generated, whatever the world or
 * coordinates.
 */
package org.valnemex.randomteleport.libs.paperlib.features.chunkisgenerated;

import org.bukkit.World;

public class ChunkIsGeneratedUnknown implements ChunkIsGenerated {

    @Override
    public boolean isChunkGenerated(World world, int x, int z) {
        return true;
    }
}
