/*
 * Finds a Sound by name ignoring case, returning null for null or unknown names rather than
 * throwing.
 */
package org.valnemex.randomteleport.filemanger;

import org.bukkit.Sound;

public class SoundUtility {
	public static Sound getSound(String sound) {
		if (sound == null) return null;
		sound = sound.toUpperCase();
		for (Sound currentSound : Sound.values()) {
			if (currentSound.name().equals(sound)) return currentSound;
		}
		return null;

	}
}
