package org.valnemex.randomteleport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.valnemex.randomteleport.commands.ReloadCommand;
import org.valnemex.randomteleport.commands.TeleportCommand;
import org.valnemex.randomteleport.commands.TeleportPlayerCommand;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;

class RandomTeleportTest extends ServerTest {
	@Test
	void startWritesTheDefaultFilesAndRegistersTheCommands() {
		assertTrue(new File(folder, "RandomTeleport/settings.yml").isFile());
		assertTrue(new File(folder, "RandomTeleport/language.yml").isFile());
		assertTrue(plugin.getCommand("teleport").getExecutor() instanceof TeleportCommand);
		assertTrue(plugin.getCommand("tpa").getExecutor() instanceof TeleportPlayerCommand);
		assertTrue(plugin.getCommand("randomteleport").getExecutor() instanceof ReloadCommand);
	}

	@Test
	void reloadTakesEditedSettingsAndLanguageWithoutARestart() throws Exception {
		// Cooldown 0 is why the second /teleport below is expected to succeed straight away. The
		// 1500 to 1600 range narrows where Steve may land.
		Files.writeString(new File(folder, "RandomTeleport/settings.yml").toPath(), "Random_teleport:\n  min: 1500\n  max: 1600\nCooldown_between_commands: 0\n");
		Files.writeString(new File(folder, "RandomTeleport/language.yml").toPath(), "Plugin_name: '[RT] '\nCommand_random_teleport: 'Off you go, {0}'\nCommand_reload: 'Reloaded'\n");
		// Steve holds only the base permission. The two messages come from Command_reload and from
		// Command_random_teleport, with his name as {0}.
		String printed = run("join Steve world randomteleport.command.randomteleport", "Steve /randomteleport", "Steve /teleport");
		assertTrue(printed.contains("[Steve] [RT] Reloaded\n[Steve] [RT] Off you go, Steve\n"), printed);
		final Location at = Bukkit.getPlayer("Steve").getLocation();
		final double distance = Math.hypot(at.getX(), at.getZ());
		// Distance is measured from the world origin, with one block of slack on either side of
		// the configured range.
		assertTrue(distance >= 1499 && distance <= 1601, "distance " + distance);
		printed = run("Steve /teleport");
		assertTrue(printed.contains("[Steve] [RT] Off you go, Steve"), printed);
	}

	@Test
	void messagesHaveThePrefixOrTheDecorPlaceholdersAndColours() throws Exception {
		// Prefix_decor's {0} receives the plugin name, so the frame's first line reads "-- [RT]
		// --".
		restart("language.yml", "Plugin_name: '&8[RT] '\nPrefix_decor: '&8-- {0}--'\nSuffix_decor: '&8----'\nOne: '&6Hi {0}, {1}'\nTwo:\n- '&6first {0}'\n- second\n");
		run("join Steve world");
		plugin.sendMessage(Bukkit.getPlayer("Steve"), "One", "Steve", 3);
		plugin.sendMessage(Bukkit.getPlayer("Steve"), "Two", "Steve");
		plugin.sendMessage(Bukkit.getPlayer("Steve"), "Unknown", "Steve");
		// A one-line message gets the plugin name in front. A list is framed by the two decor
		// lines, with no prefix on its own lines. An unknown key prints nothing because its list
		// is empty.
		assertEquals("[Steve] [RT] Hi Steve, 3\n[Steve] -- [RT] --\n[Steve] first Steve\n[Steve] second\n[Steve] ----\n", run());
	}
}
