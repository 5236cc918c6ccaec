package org.bukkit;

/** Stand-in for Bukkit's Sound: the sounds the plug-in plays. */
public enum Sound {
	ITEM_CROSSBOW_HIT, ENTITY_ENDER_DRAGON_FLAP
}
