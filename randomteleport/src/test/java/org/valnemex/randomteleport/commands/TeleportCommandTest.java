package org.valnemex.randomteleport.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.valnemex.randomteleport.ServerTest;
import org.valnemex.randomteleport.uttillity.MaterialChecks;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class TeleportCommandTest extends ServerTest {
	/** Asserts that the player stands on a free, solid spot between min and max from spawn. */
	private static Location assertLanded(String name, int min, int max) {
		final Location at = Bukkit.getPlayer(name).getLocation();
		final Block feet = at.getBlock();
		assertTrue(MaterialChecks.isAir(feet) && MaterialChecks.isAir(feet.getRelative(BlockFace.UP)) && feet.getRelative(BlockFace.DOWN).getType().isSolid(), feet.toString());
		final double distance = Math.hypot(at.getX(), at.getZ());
		assertTrue(distance >= min - 1 && distance <= max + 1, "distance " + distance);
		return at;
	}

	@Test
	void teleportCountsDownDropsInStepsAndRestoresThePlayer() {
		final String printed = run("join Steve world *", "Steve /teleport");
		assertTrue(printed.contains("[Steve] [RandomTeleport] Start prepere teleport Steve ...\n[Steve] [RandomTeleport] Start teleport Steve in 3 seconds."), printed);
		// The boss bar counts down 3, 2, 1, 0 before the move.
		assertEquals(List.of("3", "2", "1", "0"), after(printed, "* Steve boss bar: Will teleport you in: ").stream().map(title -> title.replace(" seconds", "")).toList());
		final List<Integer> heights = new ArrayList<>();
		for (String step : after(printed, "* Steve teleported to world "))
			heights.add(Integer.parseInt(step.split(" ")[1]));
		// The player is dropped 50 blocks at a time, 271 to 71, and the last step lands on 65.
		assertEquals(List.of(271, 221, 171, 121, 71, 65), heights);
		assertEquals(65, assertLanded("Steve", 1500, 8000).getBlockY());
		final Player steve = Bukkit.getPlayer("Steve");
		// After landing the speeds are back at Bukkit's defaults of 0.2 walking and 0.1 flying.
		// Flight is off, and gravity and vulnerability are back.
		assertEquals(0.2F, steve.getWalkSpeed());
		assertEquals(0.1F, steve.getFlySpeed());
		assertFalse(steve.getAllowFlight() || steve.isFlying() || !steve.hasGravity() || steve.isInvulnerable());
	}

	@Test
	void creativePlayersKeepFlight() {
		// A creative player still may fly, and is flying, after the teleport.
		run("join Steve world creative *", "Steve /teleport");
		assertTrue(Bukkit.getPlayer("Steve").getAllowFlight() && Bukkit.getPlayer("Steve").isFlying());
	}

	@Test
	void twoPlayersAtOnceEachLandAtTheirOwnSpot() {
		// Both teleports run at the same time, and each player still lands on a valid spot.
		run("join Steve world *", "join Alex world *", "Steve /teleport", "Alex /teleport");
		assertEquals(65, assertLanded("Steve", 1500, 8000).getBlockY());
		assertEquals(65, assertLanded("Alex", 1500, 8000).getBlockY());
	}

	@Test
	void teleportOfAnotherPlayerNeedsTheOthersPermissionButNotFromTheConsole() {
		final List<String> logged = new ArrayList<>();
		plugin.getLogger().addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		// Steve lacks the _others permission, so Alex stays at spawn x 0. The console's /teleport
		// without a name only logs "Player name is null".
		final String printed = run("join Steve world randomteleport.command.randomteleport", "join Alex world", "Steve /teleport Alex", "console /teleport");
		assertTrue(printed.contains("[Steve] [RandomTeleport] You has not this permission: randomteleport.command.randomteleport_others"), printed);
		assertEquals(0, Bukkit.getPlayer("Alex").getLocation().getBlockX());
		assertEquals(List.of("Player name is null"), logged);
		// From the console a player name alone is enough to send Alex.
		run("console /teleport Alex");
		assertLanded("Alex", 1500, 8000);
		run("join Op world *", "Op /teleport Steve");
		assertLanded("Steve", 1500, 8000);
	}

	@Test
	void withoutPermissionNothingMoves() {
		final String printed = run("join Steve world", "Steve /teleport");
		assertTrue(printed.contains("[Steve] [RandomTeleport] You has not this permission: randomteleport.command.randomteleport"), printed);
		assertFalse(printed.contains("teleported"), printed);
	}

	@Test
	void cooldownStopsASecondTeleportUnlessBypassedOrRunOut() {
		// Steve's second /teleport is refused by the cooldown. Op holds every permission, and both
		// of his start.
		String printed = run("join Steve world randomteleport.command.randomteleport", "join Op world *", "Steve /teleport", "Steve /teleport", "Op /teleport", "Op /teleport");
		assertTrue(printed.contains("[Steve] [RandomTeleport] You can´t teleport, you have still 4 seconds left of the cooldown."), printed);
		assertEquals(1, after(printed, "[Steve] [RandomTeleport] Start prepere").size());
		assertEquals(2, after(printed, "[Op] [RandomTeleport] Start prepere").size());
		// Setting Steve's cached value to 0 lets his next /teleport start again.
		plugin.getPlayerCache().setPlayer(Bukkit.getPlayer("Steve"), 0);
		printed = run("Steve /teleport");
		assertTrue(printed.contains("[Steve] [RandomTeleport] Start prepere teleport Steve ..."), printed);
	}

	@Test
	void noSuitableLocationBeyondTheLand() throws Exception {
		// With a range of 6000 to 8000 no suitable spot is found, and nobody is moved.
		restart("settings.yml", "Random_teleport:\n  min: 6000\n  max: 8000\n");
		final String printed = run("join Steve world *", "Steve /teleport");
		assertTrue(printed.contains("[Steve] [RandomTeleport] Could not find suitable location,try again later"), printed);
		assertFalse(printed.contains("teleported"), printed);
	}

	@Test
	void inTheNetherThePlayerLandsUnderTheRoof() {
		run("join Steve world_nether *", "Steve /teleport");
		final Location at = Bukkit.getPlayer("Steve").getLocation();
		assertEquals(32, at.getBlockY());
		assertEquals(Material.NETHERRACK, at.getBlock().getRelative(BlockFace.DOWN).getType());
	}

	@Test
	void tabOffersOnlineNamesWithTheOthersPermission() {
		// Tab offers the online names in join order only to a sender with the others permission.
		// Alex gets an empty list.
		assertTrue(run("join Steve world *", "join Alex world", "tab Steve /teleport ").contains("Tab: [Steve, Alex]"));
		assertTrue(run("tab Alex /teleport ").contains("Tab: []"));
	}
}
