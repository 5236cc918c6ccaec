/*
 * Handles the player and coordinate teleport command. When the first argument names an online
 * player, a player sender giving only that argument goes to that player; otherwise the named
 * player is sent to the following coordinates. When it does not, a player sender's arguments are
 * read as its own X, Y, Z. Tab completion offers online names and the sender's block coordinates.
 */
package org.valnemex.randomteleport.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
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
        if (args.length == 0)
            return false;
        // Bukkit.getPlayer returns null for a name that is not online, which routes the input to
        // the coordinate branch below.
        final Player bukkitPlayer = Bukkit.getPlayer(args[0]);
        if (bukkitPlayer != null) {
            // Extra arguments or a console sender go to the else branch, so a console giving only
            // a name teleports that player to 0, 0, 0 in their world.
            if (sender instanceof Player && args.length < 2) {
                if (sender.hasPermission("randomteleport.command.tpa.player") || sender.hasPermission("randomteleport.command.tpa.*")) {
                    ((Player) sender).teleport(bukkitPlayer.getLocation());
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&8[&7RandomTeleport&8] &4You has not this permission to teleport to other players: randomteleport.command.tpa.player"));
                }
            } else {
                // Console senders pass without a permission check.
                if (sender instanceof Player && !sender.hasPermission("randomteleport.command.tpa.*")) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&8[&7RandomTeleport&8] &4You has not this permission to teleport to a location: randomteleport.command.tpa.*"));
                    return true;
                }
                System.out.println("args " + Arrays.toString(args));
                System.out.println("args length " + args.length);
                // Missing coordinates become 0, so "name 100" gives 100, 0, 0. Non-numeric input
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
        } else {
            // A console sender with an unknown name gets no message and true is returned.
            if (sender instanceof Player) {

                if (sender.hasPermission("randomteleport.command.tpa.*")) {
                    // An unknown name or other non-numeric input shows the usage.
                    try {
                        final int x = findNumber(0, args);
                        final int y = findNumber(1, args);
                        final int z = findNumber(2, args);
                        ((Player) sender).teleport(new Location(((Player) sender).getWorld(), x, y, z));
                    } catch (NumberFormatException e) {
                        return false;
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&8[&7RandomTeleport&8] &4You has not this permission to teleport to a location: randomteleport.command.tpa.*"));
                }

            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label, @Nonnull String[] args) {
        final List<String> tabList = new ArrayList<>();
        if (sender instanceof Player)
            if (!sender.hasPermission("randomteleport.command.tpa.player") && !sender.hasPermission("randomteleport.command.tpa.*"))
                return tabList;
        // When the first argument is an online player, length drops by one so coordinate
        // suggestions line up: for "/tpa Steve " args has two entries, length becomes 1 and the
        // sender's X is offered.
        int length = args.length;
        // At the first argument, online names and, with the star permission, the sender's X are
        // both offered.
        if (length == 1)
            tabList.addAll(getPlayers());
        Player bukkitPlayer = null;
        if (length > 1)
            bukkitPlayer = Bukkit.getPlayer(args[0]);

        if (bukkitPlayer != null)
            length--;
        if (sender.hasPermission("randomteleport.command.tpa.*")) {

            if (length == 1 && sender instanceof Player)
                tabList.add(String.valueOf(((Player) sender).getLocation().getBlockX()));

            if (length == 2 && sender instanceof Player)
                tabList.add(String.valueOf(((Player) sender).getLocation().getBlockY()));

            if (length == 3 && sender instanceof Player)
                tabList.add(String.valueOf(((Player) sender).getLocation().getBlockZ()));
        }
        return tabList;
    }

    public List<String> getPlayers() {
        return Bukkit.getOnlinePlayers().stream().map(HumanEntity::getName).collect(Collectors.toList());
    }

    /**
     * An index past the end yields 0; a present but non-numeric argument throws
     * NumberFormatException, which both callers turn into a false return.
     */
    protected final int findNumber(int index, String[] args) {
        if (index >= args.length)
            return 0;
        return Integer.parseInt(args[index]);
    }
}
