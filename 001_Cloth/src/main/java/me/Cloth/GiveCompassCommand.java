/*
 * Gives another online player a compass with the name and lore that the right-click listener looks
 * for. The sender must be a player with spawncompass.others and must name exactly one target. Each
 * refusal sends a message and still returns true, so Bukkit never prints the command's usage text.
 */
package me.Cloth;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GiveCompassCommand implements CommandExecutor {
	public GiveCompassCommand(Main instance) {
        plugin = instance;
    }
	
    Main plugin;
	
    ArrayList<String> list = new ArrayList<String>();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
        	sender.sendMessage("§cOnly players can use that command!");
    		return true;
        
        } else {
        	final Player p = (Player) sender;
        	// The target is looked up only when exactly one argument is given; otherwise it is
        	// null, and the argument-count check below catches that case first.
        	final Player target = (args.length == 1) ? Bukkit.getPlayer(args[0]) : null;
            
        	if (!p.hasPermission("spawncompass.others")) {
        		p.sendMessage("§cYou don't have permission to that command!");
        		return true;
        	
        	} else if ((args.length == 0) || (args.length > 1)) {
        		p.sendMessage("§cUsage: §7/givecompass <name>");
        		return true;
        				
        	} else if ((target == null) || (args[0] == null) || (!target.isOnline())) {
        		p.sendMessage("§cCould not find specified player.");
        		return true;
        		
        	} else if (target.getName().equalsIgnoreCase(p.getName())) {
        		p.sendMessage("§cUsage: §7/compass");
                return true;
            
        	} else if (target.getInventory().firstEmpty() == -1) {
        		p.sendMessage(ChatColor.WHITE + target.getName() + "'s §cinventory is full!");
            	return true;
            	
        	} else {
        		ItemStack compass = new ItemStack(Material.COMPASS);
        		ItemMeta compassMeta = compass.getItemMeta();
        		// The listener compares against this exact string, so changing it here alone would
        		// give out compasses that do nothing.
        		compassMeta.setDisplayName("§c§lViewing Compass");
        		// The lore list is a field shared by all calls; it is filled on the first give and
        		// reused afterwards.
        		if (list.isEmpty()) {
        			list.add("§r§5Right click to view nearby players!");
        		}
        		compassMeta.setLore(list);
        		compass.setItemMeta(compassMeta);
        		
        		target.getInventory().addItem(compass);
        		p.sendMessage("§f" + target.getName() + " §rhas recieved a §c§lViewing Compass.");
        		target.sendMessage("§c§lViewing Compass §radded to your inventory!");
        		return true;
            }	
        }
	}	
}
