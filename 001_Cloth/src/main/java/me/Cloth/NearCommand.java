/*
 * Handles the near command. A player with nearme.use gets the same list of nearby players that the
 * compass listener prints, bounded by BlockDistance, BlockHeight and MaxPlayersDisplayed from the
 * config.
 */
package me.Cloth;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class NearCommand implements CommandExecutor {
	public NearCommand(Main instance) {
        plugin = instance;
    }
	
    Main plugin;
	
	/**
	 * Counts the players listed in the current run; it is reset to zero before each scan.
	 */
	int i = 0;

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
        	sender.sendMessage("§cOnly players can use that command!");
    		return true;
        
        } else {
        	Player p = (Player) sender;
        	
        	if (!p.hasPermission("nearme.use")) {
        		p.sendMessage("§cYou don't have permission to that command!");
        		return true;
        			
        	} else {
        		p.sendMessage("§6Players within a " + plugin.getConfig().getInt("BlockDistance") + " block radius: ");
        		i = 0;
        		// getNearbyEntities takes half-extents, so BlockDistance 10 and BlockHeight 5
        		// search a 20 by 10 by 20 box. The distance shown is straight-line, so a player
        		// near a corner can show more than the stated radius.
        		for (Entity e : p.getNearbyEntities(plugin.getConfig().getInt("BlockDistance"), plugin.getConfig().getInt("BlockHeight"), plugin.getConfig().getInt("BlockDistance"))) {
        			if (e instanceof Player) {
        				// The limit is tested before counting, so a limit of 0 still lists one
        				// player before the warning.
        				if (i > plugin.getConfig().getInt("MaxPlayersDisplayed")) {
        					p.sendMessage("§cThere are to many players near you!");
        					return true;
        				}
        				i++;
        				double distance = p.getLocation().distance(e.getLocation());
        				distance = roundTwoDecimals(distance);
        				p.sendMessage(e.getName() + ": " + distance + " §6blocks away");
        			}
        		}
            	// This is reached when the scan ends within the limit, including when nobody is
            	// near and only the header was sent.
            	return true;
            }	
        }
	}
	
	/**
	 * Two-decimal rounding through format and parse; for example, 5.0 formats as "5" and reads
	 * back as 5.0.
	 */
	public double roundTwoDecimals(double d)   {
	  	DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
	    return Double.valueOf(twoDForm.format(d));
		}	
}
