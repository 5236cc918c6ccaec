package org.valnemex.randomteleport.uttillity;

import java.util.logging.Level;

import org.valnemex.randomteleport.RandomTeleport;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Messages {


	/**
	 * Send a specific message to a player. If player is null, log to console
	 */
	public static void sendMessage(final Player player, final String message) {
		// Players get the prefixed, colour-translated text, while the console gets the raw message
		// without either.
		if (player != null) {
			player.sendMessage(translateColors("&8[&7RandomTeleport&8] " + message));
		} else {
			RandomTeleport.getInstance().getLogger().log(Level.INFO, message);
		}
	}

	/**
	 * Translates alternate format character into actual chat colors
	 */
	public static String translateColors(String message) {
		// Only '&' codes are converted.
		return ChatColor.translateAlternateColorCodes('&', message);
	}

}
