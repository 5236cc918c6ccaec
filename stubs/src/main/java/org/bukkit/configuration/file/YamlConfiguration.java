package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration, read with SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {
	/** A file that cannot be read gives an empty configuration, and the error is logged. */
	public static YamlConfiguration loadConfiguration(File file) {
		final YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			final Map<String, Object> values = new Yaml().load(reader);
			if (values != null)
				config.values = values;
		} catch (IOException e) {
			Logger.getLogger("Server").log(Level.SEVERE, "Cannot load " + file, e);
		}
		return config;
	}
}
