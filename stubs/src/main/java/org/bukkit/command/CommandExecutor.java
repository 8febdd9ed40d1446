package org.bukkit.command;

/** Stand-in for the Bukkit API: what runs a declared command. */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
