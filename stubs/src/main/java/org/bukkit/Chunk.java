package org.bukkit;

import org.bukkit.block.Block;

/** Stand-in for a Bukkit chunk: a 16 by 16 column of its world's blocks. */
public class Chunk {
	private final World world;
	private final int x;
	private final int z;

	public Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	/** x and z are relative to the chunk, 0 to 15. */
	public Block getBlock(int x, int y, int z) {
		return world.getBlockAt(this.x * 16 + x, y, this.z * 16 + z);
	}

	/** Worlds are generated in memory, so loading always succeeds. */
	public boolean load(boolean generate) {
		world.getChunkAt(x, z);
		return true;
	}
}
