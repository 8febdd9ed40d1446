/*
 * Handles /killer <name> for an online player by reading the Killer entry that the death listener
 * writes, and reports either the player who last killed them or that the death was not by a
 * player.
 */
package me.cloth;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KillerCmd implements CommandExecutor{
	RecoverInventory plugin;
	public KillerCmd(RecoverInventory instance) {
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		if(!(p.hasPermission("killer.view"))) {
			p.sendMessage("§cYou don't have permission.");
			return true;
		}
		if(args.length == 0 || args.length > 1) {
			p.sendMessage("§cCorrect usage: §7/killer <name>");
			return true;
		}
		Player target = Bukkit.getPlayer(args[0]);
		if(target == null) {
			p.sendMessage("§f" + args[0] + "§c is not online.");
			return true;
		}
		// Having no Killer key at all is treated as never having died.
		if(!(plugin.getConfig().contains(target.getName() + ".Killer"))) {
			p.sendMessage("§f" + target.getName() + " §chas never died.");
			return true;
		}
		// The two marker strings set by the death listener mean a mob or non-player death; they
		// are compared ignoring case.
		if(plugin.getConfig().getString(target.getName() + ".Killer").equalsIgnoreCase("fwdf0Unknown0wdf") || plugin.getConfig().getString(target.getName() + ".Killer").equalsIgnoreCase("fwdf0Monster0wdf")) {
			p.sendMessage(target.getName() + " §cwas not killed by a player.");
			return true;
		}
		else {
			// Ampersands in the stored name become section signs, so colour codes in it show up in
			// chat.
			p.sendMessage(target.getName() + " §cwas last killed by: §f" + plugin.getConfig().getString(target.getName() + ".Killer").replaceAll("&", "§"));
		}
		return true;
	}

}
