package org.bukkit.event.player;

/** Stand-in for Bukkit's PlayerTeleportEvent: only its causes. */
public class PlayerTeleportEvent {
	public enum TeleportCause {
		PLUGIN
	}
}
