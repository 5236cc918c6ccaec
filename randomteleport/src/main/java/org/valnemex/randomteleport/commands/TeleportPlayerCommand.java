/*
 * Handles tpa. A lone player name moves the sending player to that player, a name followed by x y
 * z moves the named player, and coordinates without a known name move the sender. Going to a
 * player needs the tpa.player or tpa.* permission, and any coordinate form needs tpa.* for player
 * senders. Returning false makes Bukkit show the command usage.
 */
package org.valnemex.randomteleport.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.valnemex.randomteleport.RandomTeleport;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

public class TeleportPlayerCommand implements CommandExecutor, TabCompleter {
	@Override
	public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label, String[] args) {
		if (args.length > 0) {
			Player bukkitPlayer = Bukkit.getPlayer(args[0]);
			if (bukkitPlayer != null) {
				// For a sender that is not a player, even a lone name falls through to the
				// coordinate branch, so the named player is moved to 0 0 0.
				if (sender instanceof Player && args.length < 2) {
					if (!sender.hasPermission("randomteleport.command.tpa.player") && !sender.hasPermission("randomteleport.command.tpa.*")) {
						RandomTeleport.getInstance().sendMessage((Player) sender, "Command_teleport_other_player_noperms");
					} else
						((Player) sender).teleport(bukkitPlayer.getLocation());
				} else if (sender instanceof Player && !sender.hasPermission("randomteleport.command.tpa.*")) {
					RandomTeleport.getInstance().sendMessage((Player) sender, "Command_teleport_loc_noperms");
				} else {
					// Extra arguments are x y z for the named player. The console needs no
					// permission here. Missing coordinates become 0, and text that is not a number
					// shows the usage.
					try {
						final int x = findNumber(1, args);
						final int y = findNumber(2, args);
						final int z = findNumber(3, args);
						bukkitPlayer.teleport(new Location(bukkitPlayer.getWorld(), x, y, z));
					} catch (NumberFormatException e) {
						return false;
					}
				}
				return true;
			} else if (sender instanceof Player) {
				// No player matched, so the arguments are coordinates for the sender. The console
				// gets no reply. An unknown name or other text that is not a number shows the usage.
				if (sender.hasPermission("randomteleport.command.tpa.*")){
					try {
						final int x = findNumber(0, args);
						final int y = findNumber(1, args);
						final int z = findNumber(2, args);
						((Player) sender).teleport(new Location(((Player) sender).getWorld(), x, y, z));
					} catch (NumberFormatException e) {
						return false;
					}
				}else
					RandomTeleport.getInstance().sendMessage((Player) sender, "Command_teleport_loc_noperms");
			}
			return true;
		}
		// No arguments at all shows the usage.
		return false;
	}

	@Override
	public List<String> onTabComplete(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label, @Nonnull String[] args) {
		List<String> tabList = new ArrayList<>();
		if (sender instanceof Player)
			if (!sender.hasPermission("randomteleport.command.tpa.player") && !sender.hasPermission("randomteleport.command.tpa.*"))
				return tabList;
		// A known first name is not counted, so coordinate hints follow it. A name and one blank
		// argument give length 1 and suggest the sender's block X; without a name, two arguments
		// suggest Y.
		int length = args.length;
		// At one argument, player names are offered, and for tpa.* holders the sender's X is
		// offered as well.
		if(length == 1)
			tabList.addAll(getPlayers());
		Player bukkitPlayer = null;
		if (length > 1)
			bukkitPlayer = Bukkit.getPlayer(args[0]);
		if (bukkitPlayer != null)
			length--;

		if (sender.hasPermission("randomteleport.command.tpa.*")) {
			if (length == 1 && sender instanceof Player) tabList.add(String.valueOf(((Player) sender).getLocation().getBlockX()));
			if (length == 2 && sender instanceof Player) tabList.add(String.valueOf(((Player) sender).getLocation().getBlockY()));
			if (length == 3 && sender instanceof Player) tabList.add(String.valueOf(((Player) sender).getLocation().getBlockZ()));
		}
		return tabList;
	}

	public List<String> getPlayers() {

		return Bukkit.getOnlinePlayers().stream().map(HumanEntity::getName).collect(Collectors.toList());
	}

	/**
	 * Returns 0 when the index is past the end. Otherwise parseInt throws NumberFormatException
	 * for anything that is not a whole number, such as 10.5, which the callers turn into the usage
	 * message.
	 */
	protected final int findNumber(int index, String[] args) {
		if (index >= args.length) return 0;
		return Integer.parseInt(args[index]);
	}

}
