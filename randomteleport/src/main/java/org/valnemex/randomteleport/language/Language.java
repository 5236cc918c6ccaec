/*
 * Holds the PluginMessages that LanguageCache builds on each reload, and hands them out unchanged.
 */
package org.valnemex.randomteleport.language;

/**
 * One loaded language.
 */
public class Language {
	private final PluginMessages pluginMessages;

	public Language(PluginMessages pluginMessages) {
		this.pluginMessages = pluginMessages;
	}

	public PluginMessages getPluginMessages() {
		return pluginMessages;
	}
}
