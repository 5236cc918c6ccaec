package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for Bukkit's PluginCommand: a command of plugin.yml and the executor a plug-in sets.
 * An executor that is also a TabCompleter completes the command.
 */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	/** Sends the usage when the executor returns false; an exception is reported and logged. */
	public void execute(CommandSender sender, String[] args) {
		try {
			if (!executor.onCommand(sender, this, getName(), args))
				sender.sendMessage(getUsage().replace("<command>", getName()));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			Logger.getLogger("Server").log(Level.SEVERE, "Unhandled exception executing command '" + getName() + "'", e);
		}
	}

	public List<String> tabComplete(CommandSender sender, String[] args) {
		return executor instanceof TabCompleter ? ((TabCompleter) executor).onTabComplete(sender, this, getName(), args) : new ArrayList<>();
	}
}
