/*
 * Classifies blocks by searching their toString text for fragments of material names, and scans a
 * column downward for a landing height. findHighestBlock moves from the world's max height down
 * toward 1. On the way it skips air, and in the Nether any block that fails checkBedrockCeiling,
 * and passes each remaining block's text to the caller's predicate. Because every check is a
 * substring test, the order of the checks decides the result when a name holds more than one
 * fragment.
 */
package org.valnemex.randomteleport.uttillity;

import java.util.function.Predicate;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class MaterialChecks {


	public static int findHighestBlock(Location location, Predicate<String> predicate) {
		return findHighestBlock(location.getWorld(), location.getBlockX(), location.getBlockZ(), predicate);
	}

	/**
	 * Returns the height just above the first block, from the top, that passes every filter, or -1
	 * if none does. For example, a matching block at y 64 gives 65. The loop stops at y 1, so
	 * level 0 is never tested.
	 */
	public static int findHighestBlock(World world, int x, int z, Predicate<String> predicate) {
		for (int y = world.getMaxHeight(); y > 0; y--) {
			Block block = world.getBlockAt(x, y, z);
			if (isAir(block))
				continue;
			if (!checkBedrockCeiling(world, block, y))
				continue;
			// The predicate sees the block's string form, not a Material, so it has to test name
			// fragments the way the helpers here do.
			if (predicate.test(block.toString())) {
				return y + 1;

			}
		}

		return -1;
	}

	/**
	 * Any name holding LEAVES passes through nameContains, and names holding WART_BLOCK count too.
	 */
	public static boolean isLeaves(String mat) {
		return mat.contains("_LEAVES") || nameContains(mat, "LEAVES", "LEAVES_2") || mat.contains("WART_BLOCK");
	}

	private static boolean nameContains(String mat, String... names) {
		for (String name : names)
			if (mat.contains(name))
				return true;
		return false;
	}

	/**
	 * Null gives false; otherwise fixed name fragments decide first, and Material.isSolid is the
	 * fallback.
	 */
	public static boolean isSolid(Block block) {
		if (block == null) {
			return false;
		}
		String blockCheck = block.toString();

		if (blockCheck.contains("GRAS_BLOCK")) {
			return true;
		}

		// Water and lava are rejected before the SAND and STONE checks, so a name holding both
		// kinds of fragment counts as not solid.
		if (blockCheck.contains("WATER")) {
			return false;
		}
		if (blockCheck.contains("LAVA")) {
			return false;
		}

		// SAND also matches names such as SANDSTONE, which therefore return true here.
		if (blockCheck.contains("SAND")) {
			return true;
		}
		// Redstone wire and torches, stone buttons and pressure plates hold STONE but are not solid.
		if (blockCheck.contains("STONE") && block.getType().isSolid()) {
			return true;
		}
		if (blockCheck.contains("DIRT")) {
			return true;
		}
		if (blockCheck.contains("COARSE_DIRT")) {
			return true;
		}
		if (blockCheck.contains("PODZOL")) {
			return true;
		}
		if (blockCheck.contains("PACKED_ICE")) {
			return true;
		}

		return block.getType().isSolid();
	}

	/**
	 * Unlike the other checks there is no null guard, so a null block throws NullPointerException.
	 */
	public static boolean isFluent(Block block) {
		String blockCheck = block.toString();

		if (blockCheck.contains("WATER")) {
			return true;
		}
		if (blockCheck.contains("LAVA")) {
			return true;
		}
		return false;
	}

	/**
	 * Outside the Nether any non-null block passes. In the Nether the block needs two air blocks
	 * stacked above it, must be below y 126 and must not be bedrock. For example, a netherrack
	 * block at y 127 with air above still fails.
	 */
	public static boolean checkBedrockCeiling(World world, Block block, int hight) {
		if (block == null) {
			return false;
		}
		String blockCheck = block.toString();
		if (world.getEnvironment() == World.Environment.NETHER) {
			Block blockAbove = block.getRelative(BlockFace.UP);
			Block blockHeadHight = blockAbove.getLocation().clone().add(0, 1, 0).getBlock();
			if (isAir(blockAbove) && isAir(blockHeadHight)) {
				return hight < 126 && !blockCheck.contains("BEDROCK");
			}
			return false;

		}
		return true;
	}

	/**
	 * Null gives false; any other name holding AIR counts, except stair names.
	 */
	public static boolean isAir(Block block) {
		if (block == null) {
			return false;
		}
		String blockCheck = block.toString();

		// Stairs names hold AIR too.
		if (blockCheck.contains("AIR") && !blockCheck.contains("STAIRS")) {
			return true;
		}
		if (blockCheck.contains("CAVE_AIR")) {
			return true;
		}
		if (blockCheck.contains("VOID_AIR")) {
			return true;
		}
		if (blockCheck.contains("LEGACY_AIR")) {
			return true;
		}
		return false;
	}
}
