package org.bukkit;

/** Stand-in for Bukkit's Effect: the effects the plug-in plays. */
public enum Effect {
	ENDER_SIGNAL
}
