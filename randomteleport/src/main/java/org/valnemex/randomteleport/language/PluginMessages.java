package org.valnemex.randomteleport.language;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The messages of a language by key, with the plugin name and the decor that frames a message of
 * several lines.
 */
public class PluginMessages {
	private final Map<String, List<String>> messages;
	private final String pluginName;
	private final String prefixDecor;
	private final String suffixDecor;

	public PluginMessages(Map<String, List<String>> messages, String pluginName, String prefixDecor, String suffixDecor) {
		this.messages = messages;
		this.pluginName = pluginName;
		this.prefixDecor = prefixDecor;
		this.suffixDecor = suffixDecor;
	}

	/**
	 * The lines of the message. An unknown key gives an empty list.
	 */
	public List<String> getMessage(String key) {
		return messages.getOrDefault(key, Collections.emptyList());
	}

	public String getPluginName() {
		return pluginName;
	}

	public String getPrefixDecor() {
		return prefixDecor;
	}

	public String getSuffixDecor() {
		return suffixDecor;
	}
}
