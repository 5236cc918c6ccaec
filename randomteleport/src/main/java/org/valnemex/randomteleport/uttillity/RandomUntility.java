package org.valnemex.randomteleport.uttillity;

import java.util.Random;

import org.bukkit.Location;

public class RandomUntility {
	private final Random random = new Random();

	/**
	 * A whole number from min to max, both included.
	 */
	public int randomIntNumber(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * A location in center's world, in a random direction and at a random distance from min to
	 * max blocks from center. keepHeight keeps center's y, otherwise y is 0.
	 */
	public Location nextLocation(Location center, int min, int max, boolean keepHeight) {
		final double angle = random.nextDouble() * 2 * Math.PI;
		final int distance = randomIntNumber(min, max);
		return new Location(center.getWorld(), center.getX() + Math.cos(angle) * distance, keepHeight ? center.getY() : 0, center.getZ() + Math.sin(angle) * distance);
	}
}
