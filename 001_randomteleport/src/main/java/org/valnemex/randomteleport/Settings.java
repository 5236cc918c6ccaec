/*
 * Holds the teleport tuning values read from settings.yml through the inherited YAML helper,
 * exposed as getters that return whatever the last load stored.
 */
package org.valnemex.randomteleport;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public class Settings extends SimpleYamlHelper {

    private int maxSeachAria;
    private int minSeachAria;
    private int secondsBeforeTeleport;
    private int attempsToTeleport;
    private int hightDecrease;
    private int cooldownBetweenCommands;

    public Settings() {
        super("settings.yml", "", true,true);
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
     * Reads each value from the helper's loaded config, falling back to a default when a key is
     * absent: 1500 to 8000 blocks of search distance, a 3 second delay, 50 blocks of descent per
     * step, 5 search attempts and a 5 second cooldown. Dotted paths such as Random_teleport.max
     * address keys nested under a section.
     */
    @Override
    protected void loadSettingsFromYaml(File file) {
        final FileConfiguration config = getCustomConfig();
        this.maxSeachAria = config.getInt("Random_teleport.max", 8000);
        this.minSeachAria = config.getInt("Random_teleport.min", 1500);
        this.secondsBeforeTeleport = config.getInt("Seconds_before_teleport", 3);
        this.hightDecrease = config.getInt("Hight_decrease_per_teleport", 50);
        this.attempsToTeleport = config.getInt("Max_seach_attempt", 5);
        this.cooldownBetweenCommands = config.getInt("Cooldown_between_commands", 5);
    }



}
