/*
 * Round-trips lists of locations, UUIDs and strings through the JSON helpers, and looks up sounds
 * by name.
 */
package org.valnemex.randomteleport.filemanger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.UUID;

import org.valnemex.randomteleport.ServerTest;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.junit.jupiter.api.Test;

class FilemangerTest extends ServerTest {
	@Test
	void listsOfLocationsUuidsAndPlainValuesGoToJsonAndBack() {
		// A Nether location with fractional x, yaw and pitch comes back with all six values
		// intact.
		final String json = ConvertListToJson.convertToJsonList("homes", List.of(new Location(Bukkit.getWorld("world_nether"), 1.5, 64, -3, 90, 45)));
		final Location location = ConvertListToJson.convertFromJsonList(Location.class, json).get(0);
		assertEquals(List.of("world_nether", 1.5, 64.0, -3.0, 90F, 45F), List.of(location.getWorld().getName(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch()));
		final List<UUID> uuids = List.of(UUID.randomUUID(), UUID.randomUUID());
		// UUIDs survive the round trip in their original order.
		assertEquals(uuids, ConvertListToJson.convertFromJsonList(UUID.class, ConvertListToJson.convertToJsonList("players", uuids)));
		assertEquals(List.of("a", "b"), ConvertListToJson.convertFromJsonList(String.class, ConvertListToJson.convertToJsonList("names", List.of("a", "b"))));
	}

	@Test
	void soundByNameInAnyCase() {
		// Names match in any letter case, and an unknown name or null gives null.
		assertEquals(Sound.ITEM_CROSSBOW_HIT, SoundUtility.getSound("Item_Crossbow_Hit"));
		assertNull(SoundUtility.getSound("no_such_sound"));
		assertNull(SoundUtility.getSound(null));
	}
}
