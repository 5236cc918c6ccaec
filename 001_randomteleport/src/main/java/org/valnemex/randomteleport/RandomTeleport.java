/*
 * Plugin entry point that, on enable, publishes itself through a static instance, loads the
 * settings, creates the shared cooldown cache and random helper, then binds the three command
 * executors. The order matters: the command classes read settings, cache and helper from this
 * instance in their field initializers, so all three must exist before the executors are built.
 */
package org.valnemex.randomteleport;

import org.valnemex.randomteleport.commands.ReloadCommand;
import org.valnemex.randomteleport.commands.TeleportCommand;
import org.valnemex.randomteleport.commands.TeleportPlayerCommand;
import org.valnemex.randomteleport.uttillity.RandomUntility;
import org.bukkit.plugin.java.JavaPlugin;

public class RandomTeleport extends JavaPlugin {

    private Settings settings;
    private RandomUntility randomUntility;
    /**
     * Assigned first in onEnable; getInstance returns null until then.
     */
    private static RandomTeleport plugin;
    private PlayerCache playerCache;

    @Override
    public void onEnable() {
        plugin = this;
        this.settings = new Settings();
        this.settings.reload();
        this.playerCache = new PlayerCache();
        this.randomUntility = new RandomUntility();
        this.getCommand("teleport").setExecutor(new TeleportCommand());
        this.getCommand("randomteleport").setExecutor(new ReloadCommand());
        this.getCommand("tpa").setExecutor(new TeleportPlayerCommand());

    }
    @Override
    public void onDisable() {

    }

    public Settings getSettings() {
        return settings;
    }

    public PlayerCache getPlayerCache() {
        return playerCache;
    }

    public RandomUntility getRandomUntility() {
        return randomUntility;
    }

    public static RandomTeleport getInstance() {
        return plugin;
    }
}
