/*
 * findHighestBlock gives the y just above the highest block the filter accepts. Leaves at 65 give
 * 66 when accepted and 65 when skipped. Stairs at 65 are kept by the leaves filter, so they give
 * 66.
 */
package org.valnemex.randomteleport.uttillity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.valnemex.randomteleport.ServerTest;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

class MaterialChecksTest extends ServerTest {
	@Test
	void highestBlockSkipsLeavesButNotStairs() {
		final World world = Bukkit.getWorld("world");
		world.setType(7, 65, 7, Material.OAK_LEAVES);
		assertEquals(65, MaterialChecks.findHighestBlock(world, 7, 7, material -> !MaterialChecks.isLeaves(material)));
		assertEquals(66, MaterialChecks.findHighestBlock(world, 7, 7, material -> true));
		world.setType(8, 65, 8, Material.OAK_STAIRS);
		assertEquals(66, MaterialChecks.findHighestBlock(world, 8, 8, material -> !MaterialChecks.isLeaves(material)));
	}
}
