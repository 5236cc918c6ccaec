/*
 * Reloads settings and then the language file, and confirms to a player through the plugin's keyed
 * message or to any other sender through Messages. It always returns true, so Bukkit never prints
 * the command's usage text.
 */
package org.valnemex.randomteleport.commands;

import javax.annotation.Nonnull;

import org.valnemex.randomteleport.RandomTeleport;
import org.valnemex.randomteleport.uttillity.Messages;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /randomteleport. It reads settings.yml and the language file again.
 */
public class ReloadCommand implements CommandExecutor {
	@Override
	public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label, String[] args) {
		RandomTeleport.getInstance().getSettings().reload();
		RandomTeleport.getInstance().getLanguageCache().reload();
		// A player gets the translated Command_reload text. The console gets fixed English text.
		if (sender instanceof Player)
			RandomTeleport.getInstance().sendMessage((Player) sender, "Command_reload");
		else
			Messages.sendMessage(null, "Settings and language reloaded");
		return true;
	}
}
