/*
 * Classifies blocks by matching substrings of their string form as air, fluid, solid ground or
 * leaves, and scans a world column downward for the highest block that is not air and whose text
 * passes a caller's test. All methods are static and share no state, so they can be called in any
 * order.
 */
package org.valnemex.randomteleport.uttillity;

import java.util.function.Predicate;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class MaterialChecks {

	public static int findHighestBlock(final Location location, final Predicate<String> predicate) {
		return findHighestBlock(location.getWorld(), location.getBlockX(), location.getBlockZ(), predicate);
	}

	/**
	 * Walks from the world's max height down to y=1, stopping at the first block that is not air
	 * and whose text passes the predicate, and returns one above it. For example, a match at y=64
	 * gives 65, the height to stand at. It returns -1 when nothing in the column matches, so
	 * callers must check for that.
	 */
	public static int findHighestBlock(final World world, final int x, final int z, final Predicate<String> predicate) {

		for (int y = world.getMaxHeight(); y > 0; y--) {
			final Block block = world.getBlockAt(x, y, z);

			if (!isAir(block) && predicate.test(block.toString()))
				return y + 1;
		}

		return -1;
	}

	/**
	 * Any text holding LEAVES matches, which also covers LEAVES_2.
	 */
	public static boolean isLeaves(final String mat) {
		return mat.contains("_LEAVES") || nameContains(mat, "LEAVES", "LEAVES_2");
	}

	// True if the material text contains any of the given names.
	private static boolean nameContains(final String mat, final String... names) {
		for (final String name : names)
			if (mat.contains(name))
				return true;

		return false;
	}

	/**
	 * Null is not solid. The substring checks run in order, with water and lava ruled out before
	 * sand and stone, and anything unmatched falls back to the material's own solidity.
	 */
	public static boolean isSolid(Block block) {

		if (block == null)
			return false;

		final String blockCheck = block.toString();

		if (blockCheck.contains("GRAS_BLOCK"))
			return true;
		if (blockCheck.contains("WATER"))
			return false;
		if (blockCheck.contains("LAVA"))
			return false;
		if (blockCheck.contains("SAND"))
			return true;
		// Redstone wire and torches, stone buttons and pressure plates hold STONE but are not solid.
		if (blockCheck.contains("STONE") && block.getType().isSolid())
			return true;
		if (blockCheck.contains("DIRT"))
			return true;
		if (blockCheck.contains("COARSE_DIRT"))
			return true;
		if (blockCheck.contains("PODZOL"))
			return true;
		if (blockCheck.contains("PACKED_ICE"))
			return true;


		return block.getType().isSolid();
	}

	/**
	 * Any text holding WATER or LAVA counts as fluid; there is no null check, so callers must pass
	 * a block.
	 */
	public static boolean isFluent(Block block) {
		final String blockCheck = block.toString();

		if (blockCheck.contains("WATER"))
			return true;
		if (blockCheck.contains("LAVA"))
			return true;

		return false;

	}

	/**
	 * Null is not air; any text holding AIR counts, except stairs.
	 */
	public static boolean isAir(Block block) {
		if (block == null)
			return false;

		final String blockCheck = block.toString();

		// Stairs names hold AIR too.
		if (blockCheck.contains("AIR") && !blockCheck.contains("STAIRS"))
			return true;
		if (blockCheck.contains("CAVE_AIR"))
			return true;
		if (blockCheck.contains("VOID_AIR"))
			return true;
		if (blockCheck.contains("LEGACY_AIR"))
			return true;


		return false;

	}

}
