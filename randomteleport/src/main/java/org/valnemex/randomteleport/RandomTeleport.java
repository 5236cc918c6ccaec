/*
 * Plugin entry point that, on enable, builds one shared Settings, PlayerCache, RandomUntility and
 * LanguageCache and binds the teleport, randomteleport and tpa commands to their executors. Other
 * classes reach these through the static instance and getters, and send chat text through
 * sendMessage, which turns a language key into one or more formatted lines.
 */
package org.valnemex.randomteleport;

import java.util.List;

import org.valnemex.randomteleport.commands.ReloadCommand;
import org.valnemex.randomteleport.commands.TeleportCommand;
import org.valnemex.randomteleport.commands.TeleportPlayerCommand;
import org.valnemex.randomteleport.language.Language;
import org.valnemex.randomteleport.language.LanguageCache;
import org.valnemex.randomteleport.language.PluginMessages;
import org.valnemex.randomteleport.libs.rbglib.TextTranslator;
import org.valnemex.randomteleport.uttillity.RandomUntility;
import org.valnemex.randomteleport.uttillity.TextConvertPlaceholders;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class RandomTeleport extends JavaPlugin {
	private Settings settings;
	private RandomUntility randomUntility;
	private static RandomTeleport plugin;
	private PlayerCache playerCache;

	private LanguageCache languageCache;

	@Override
	public void onEnable() {
		// Set first because the Settings constructor and the command executors' field initializers
		// call getInstance(), which would still return null otherwise.
		plugin = this;
		this.settings = new Settings();
		settings.reload();
		this.playerCache = new PlayerCache();
		this.randomUntility = new RandomUntility();

		this.languageCache = new LanguageCache(this);
		languageCache.reload();

		// Executors are created only after settings and language are loaded, because
		// TeleportCommand copies settings values and cache references into final fields when it is
		// constructed.
		getCommand("teleport").setExecutor(new TeleportCommand());
		getCommand("randomteleport").setExecutor(new ReloadCommand());
		getCommand("tpa").setExecutor(new TeleportPlayerCommand());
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

	public LanguageCache getLanguageCache() {
		return languageCache;
	}
	/**
	 * Null text is ignored; a conversing player gets the text through sendRawMessage instead of
	 * sendMessage.
	 */
	public void sendPlainMessage(final Player player, final String message) {
		if (message != null) {
			if (!player.isConversing())
				player.sendMessage(TextTranslator.toSpigotFormat(message));
			else
				player.sendRawMessage(TextTranslator.toSpigotFormat(message));
		}
	}
	/**
	 * A single stored line gets the plugin name put in front of it. Two or more lines are sent
	 * without it, between prefix and suffix decor lines that have the plugin name filled in.
	 * Nothing is sent when there are no plugin messages or the list is empty.
	 */
	public void sendMessage(final Player player, final String key, final Object... placeholders) {
		final Language language = RandomTeleport.getInstance().getLanguageCache().getLanguage();
		final PluginMessages pluginMessages = language.getPluginMessages();
		if (pluginMessages == null)
			return;
		final List<String> messages = pluginMessages.getMessage(key);
		String pluginName = pluginMessages.getPluginName();
		if (pluginName == null)
			pluginName = "";

		if (!messages.isEmpty()) {
			final boolean addPreSuffix = messages.size() > 1;
			if (addPreSuffix && pluginMessages.getPrefixDecor() != null) {
				final String prefixMsg = TextConvertPlaceholders.translatePlaceholders(pluginMessages.getPrefixDecor(), pluginName);
				sendPlainMessage(player, prefixMsg);
			}
			for (String message : messages) {
				if (message == null)
					continue;
				message = TextConvertPlaceholders.translatePlaceholders((addPreSuffix ? "" : pluginName) + message,placeholders);
				sendPlainMessage(player, message);
			}

			if (addPreSuffix && pluginMessages.getSuffixDecor() != null) {
				final String suffixMsg = TextConvertPlaceholders.translatePlaceholders(pluginMessages.getSuffixDecor(), pluginName);
				sendPlainMessage(player, suffixMsg);
			}
		}

	}

}
