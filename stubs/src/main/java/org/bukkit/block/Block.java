package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for a Bukkit block: one position of a world. */
public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public void setType(Material type) {
		world.setType(x, y, z, type);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x, y + face.getModY(), z);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/** Holds the material's name, as a server's block does. */
	@Override
	public String toString() {
		return "Block{type=" + getType() + ",x=" + x + ",y=" + y + ",z=" + z + "}";
	}
}
