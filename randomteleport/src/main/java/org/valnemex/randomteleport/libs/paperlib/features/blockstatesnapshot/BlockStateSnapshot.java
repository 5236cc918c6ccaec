/*
 * Contract for reading a block's state, with a flag choosing whether to use a snapshot.
 */
package org.valnemex.randomteleport.libs.paperlib.features.blockstatesnapshot;

import org.bukkit.block.Block;

public interface BlockStateSnapshot {
    BlockStateSnapshotResult getBlockState(Block block, boolean useSnapshot);
}
