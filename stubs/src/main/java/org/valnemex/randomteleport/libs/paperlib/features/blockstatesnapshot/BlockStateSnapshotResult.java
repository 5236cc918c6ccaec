package org.valnemex.randomteleport.libs.paperlib.features.blockstatesnapshot;

/** Stand-in for PaperLib's BlockStateSnapshotResult, which BlockStateSnapshot names. */
public class BlockStateSnapshotResult {
}
