/*
 * Gives the sending player a compass with the name and lore the right-click listener looks for. It
 * first checks the spawncompass.self permission and that a free inventory slot exists.
 */
package me.Cloth;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SpawnCompassCommand implements CommandExecutor {
	public SpawnCompassCommand(Main instance) {
        plugin = instance;
    }
	
    Main plugin;
	
	ArrayList<String> list = new ArrayList<String>();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
        	sender.sendMessage("§cOnly players can use that command!");
    		return true;
        
        } else {
        	Player p = (Player) sender;
            
        	if (!p.hasPermission("spawncompass.self")) {
        		p.sendMessage("§cYou don't have permission to that command!");
        		return true;
        		
        	} else if (p.getInventory().firstEmpty() == -1) {
        		p.sendMessage(ChatColor.RED + "Your inventory is full!");
            	return true;
            	
        	} else {
        		ItemStack compass = new ItemStack(Material.COMPASS);
        		ItemMeta compassMeta = compass.getItemMeta();
        		// This must stay identical to the name the listener checks, or the new compass
        		// will ignore right clicks.
        		compassMeta.setDisplayName("§c§lViewing Compass");
        		// The lore list is kept on the executor and shared by all calls; its single line
        		// is added only once.
        		if (list.isEmpty()) {
        			list.add("§r§5Right click to view nearby players!");
        		}
        		compassMeta.setLore(list);
        		compass.setItemMeta(compassMeta);
        		
        		p.getInventory().addItem(compass);
        		p.sendMessage("§c§lViewing Compass §radded to your inventory!");
        		return true;
            }	
        }
	}	
}
