package org.bukkit;

/** Stand-in for Bukkit's Material: the blocks the stand-in worlds hold. */
public enum Material {
	AIR, BEDROCK, STONE, DIRT, GRASS_BLOCK, WATER, NETHERRACK, OAK_LEAVES, OAK_STAIRS;

	public boolean isSolid() {
		return this != AIR && this != WATER;
	}
}
