package org.valnemex.randomteleport.language;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.valnemex.randomteleport.filemanger.SimpleYamlHelper;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Holds the messages read from language.yml. Each key holds one line, or a list of lines.
 */
public class LanguageCache extends SimpleYamlHelper implements LanguageCacheApi {
	private Language language;

	public LanguageCache(Plugin plugin) {
		super(plugin, "language.yml", true, true);
	}

	public Language getLanguage() {
		return language;
	}

	/**
	 * This does nothing, so the plugin only ever reads the language file.
	 */
	@Override
	public void saveDataToFile(File file) {
	}

	@Override
	protected void loadSettingsFromYaml(File file) {
		FileConfiguration config = getCustomConfig();
		Map<String, List<String>> messages = new HashMap<>();
		for (String key : config.getKeys(false))
			messages.put(key, config.get(key) instanceof List ? config.getStringList(key) : Collections.singletonList(config.getString(key)));
		language = new Language(new PluginMessages(messages, config.getString("Plugin_name"), config.getString("Prefix_decor"), config.getString("Suffix_decor")));
	}
}
