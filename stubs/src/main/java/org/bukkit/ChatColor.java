package org.bukkit;

import java.util.regex.Pattern;

/** Stand-in for Bukkit's ChatColor: only the translation of alternate colour codes. */
public final class ChatColor {
	private ChatColor() {
	}

	/** Each altColorChar followed by a colour or format code becomes the chat colour sign '§'. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}
