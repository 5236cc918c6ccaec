package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's JavaPlugin: the main class of a plug-in, which the Server enables. */
public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	private Logger logger;

	/** Called by the Server before onEnable. */
	public final void init(String name, File dataFolder) {
		this.dataFolder = dataFolder;
		this.logger = Logger.getLogger(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}

	public Logger getLogger() {
		return logger;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	/** Copies a resource of the plug-in's jar into its data folder. */
	@Override
	public void saveResource(String resourcePath, boolean replace) {
		final File file = new File(dataFolder, resourcePath);
		if (file.exists() && !replace)
			return;
		file.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			if (in == null)
				throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + file, e);
		}
	}
}
