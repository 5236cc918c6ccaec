package org.valnemex.randomteleport.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.valnemex.randomteleport.ServerTest;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;

class TeleportPlayerCommandTest extends ServerTest {
	/**
	 * World name plus block x, y and z, so one equality checks a whole position.
	 */
	private static List<Object> place(String name) {
		final Location at = Bukkit.getPlayer(name).getLocation();
		return List.of(at.getWorld().getName(), at.getBlockX(), at.getBlockY(), at.getBlockZ());
	}

	@Test
	void tpaToAPlayerNeedsThePlayerPermission() {
		final String printed = run("join Steve world randomteleport.command.tpa.player", "join Bob world", "join Alex world_nether", "Steve /tpa Alex", "Bob /tpa Alex");
		// Steve ends on Alex's spawn in the Nether, at 0, 32, 0. Bob, without the permission,
		// stays in world.
		assertEquals(List.of("world_nether", 0, 32, 0), place("Steve"));
		assertTrue(printed.contains("[Bob] [RandomTeleport] You has not this permission to teleport to other players: randomteleport.command.tpa.player"), printed);
		assertEquals("world", place("Bob").get(0));
	}

	@Test
	void tpaToCoordinatesNeedsTheWildcardPermissionExceptFromTheConsole() {
		String printed = run("join Steve world randomteleport.command.tpa.*", "join Alex world", "Steve /tpa 10 70 -5");
		assertEquals(List.of("world", 10, 70, -5), place("Steve"));
		run("Steve /tpa Alex 1 2");
		// With only two numbers Alex ends at x 1, y 2 and z 0.
		assertEquals(List.of("world", 1, 2, 0), place("Alex"));
		run("console /tpa Alex 5 6 7");
		assertEquals(List.of("world", 5, 6, 7), place("Alex"));
		// The empty, misspelt and non-numeric forms each print the usage, three in all. Bob's two
		// coordinate forms are refused, and Alex stays at 5, 6, 7.
		printed = run("Steve /tpa", "Steve /tpa Stve", "Steve /tpa Alex 1 x", "join Bob world randomteleport.command.tpa.player", "Bob /tpa 1 2 3", "Bob /tpa Alex 1 2 3");
		assertEquals(3, after(printed, "[Steve] /tpa <player> | /tpa <player> <x> <y> <z> | /tpa <x> <y> <z>").size(), printed);
		assertEquals(2, after(printed, "[Bob] [RandomTeleport] You has not this permission to teleport to a location").size(), printed);
		assertEquals(List.of("world", 5, 6, 7), place("Alex"));
	}

	@Test
	void tabOffersNamesThenTheSendersBlockCoordinates() {
		final String printed = run("join Steve world *", "join Alex world", "Steve /tpa 4 70 -9", "tab Steve /tpa ", "tab Steve /tpa Alex ", "tab Steve /tpa Alex 1 ", "tab Steve /tpa 1 2 ", "tab Alex /tpa ");
		// "/tpa " offers the names plus Steve's x 4. After a name, or after numbers, the next
		// coordinate of Steve's block comes up: 4, then 70, then -9. Alex, without permission,
		// gets [].
		assertEquals(List.of("[Steve, Alex, 4]", "[4]", "[70]", "[-9]", "[]"), after(printed, "Tab: "));
	}
}
