package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for a Bukkit player, with the permissions it joined with ("*" grants every one).
 * Messages and teleports are printed; effects and sounds are not rendered.
 */
public class Player implements HumanEntity, CommandSender {
	private final String name;
	private final GameMode gameMode;
	private final Set<String> permissions;
	private Location location;
	private float walkSpeed = 0.2F;
	private float flySpeed = 0.1F;
	private boolean allowFlight;
	private boolean flying;
	private boolean gravity = true;
	private boolean invulnerable;

	public Player(String name, Location location, GameMode gameMode, Set<String> permissions) {
		this.name = name;
		this.location = location;
		this.gameMode = gameMode;
		this.permissions = permissions;
		this.allowFlight = gameMode != GameMode.SURVIVAL;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains("*") || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public void sendRawMessage(String message) {
		sendMessage(message);
	}

	public boolean isConversing() {
		return false;
	}

	@Override
	public boolean teleport(Location location) {
		this.location = location.clone();
		Bukkit.getServer().print("* " + name + " teleported to " + location.getWorld().getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
		return true;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	/**
	 * No range check here, unlike Bukkit, which throws IllegalArgumentException for speeds outside
	 * -1 to 1.
	 */
	public void setWalkSpeed(float walkSpeed) {
		this.walkSpeed = walkSpeed;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float flySpeed) {
		this.flySpeed = flySpeed;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Flying is set even without allowed flight, unlike Bukkit, which throws
	 * IllegalArgumentException then.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public boolean hasGravity() {
		return gravity;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public void playEffect(Location location, Effect effect, Object data) {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
}
