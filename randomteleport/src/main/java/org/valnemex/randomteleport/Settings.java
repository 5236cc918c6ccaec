/*
 * Holds the plugin's six integer settings, read from settings.yml through SimpleYamlHelper; each
 * one falls back to a default when its key is missing or not an integer, and saving back to the
 * file does nothing.
 */
package org.valnemex.randomteleport;

import java.io.File;

import org.valnemex.randomteleport.filemanger.SimpleYamlHelper;
import org.bukkit.configuration.file.FileConfiguration;

public class Settings extends SimpleYamlHelper {
	private int maxSeachAria;
	private int minSeachAria;
	private int secondsBeforeTeleport;
	private int attempsToTeleport;
	private int hightDecrease;
	private int cooldownBetweenCommands;

	public Settings() {
		super(RandomTeleport.getInstance(), "settings.yml", true, true);
	}

	public int getMaxSeachAria() {
		return maxSeachAria;
	}

	public int getMinSeachAria() {
		return minSeachAria;
	}

	public int getSecondsBeforeTeleport() {
		return secondsBeforeTeleport;
	}

	public int getAttempsToTeleport() {
		return attempsToTeleport;
	}
	public int getHightDecrease() {
		return hightDecrease;
	}
	public int getCooldownBetweenCommands() {
		return cooldownBetweenCommands;
	}
	@Override
	public void saveDataToFile(File file) {
	}

	/**
	 * The fields stay 0 until this runs. Defaults are a search distance of 1500 to 8000, a
	 * 3-second delay, a 50-block drop per step, 5 search attempts and a 5-second command cooldown.
	 */
	@Override
	protected void loadSettingsFromYaml(File file) {
		FileConfiguration config = getCustomConfig();
		maxSeachAria = config.getInt("Random_teleport.max", 8000);
		minSeachAria = config.getInt("Random_teleport.min", 1500);
		secondsBeforeTeleport = config.getInt("Seconds_before_teleport", 3);
		hightDecrease = config.getInt("Hight_decrease_per_teleport", 50);
		attempsToTeleport = config.getInt("Max_seach_attempt", 5);
		cooldownBetweenCommands = config.getInt("Cooldown_between_commands", 5);

	}
}
