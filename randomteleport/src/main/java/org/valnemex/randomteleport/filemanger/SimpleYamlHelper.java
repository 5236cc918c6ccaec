package org.valnemex.randomteleport.filemanger;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A YAML file in the plugin's data folder. reload() reads it again and hands it to
 * loadSettingsFromYaml.
 */
public abstract class SimpleYamlHelper {
	private final Plugin plugin;
	private final String name;
	private final boolean copyDefaults;
	private final boolean saveAfterLoad;
	private FileConfiguration customConfig;

	/**
	 * copyDefaults copies the file shipped in the jar when the data folder lacks it. saveAfterLoad
	 * calls saveDataToFile after each load.
	 */
	public SimpleYamlHelper(Plugin plugin, String name, boolean copyDefaults, boolean saveAfterLoad) {
		this.plugin = plugin;
		this.name = name;
		this.copyDefaults = copyDefaults;
		this.saveAfterLoad = saveAfterLoad;
	}

	public void reload() {
		final File file = new File(plugin.getDataFolder(), name);
		if (copyDefaults && !file.exists())
			plugin.saveResource(name, false);
		customConfig = YamlConfiguration.loadConfiguration(file);
		loadSettingsFromYaml(file);
		if (saveAfterLoad)
			saveDataToFile(file);
	}

	public FileConfiguration getCustomConfig() {
		return customConfig;
	}

	public abstract void saveDataToFile(File file);

	protected abstract void loadSettingsFromYaml(File file);
}
