/*
 * Listens for right clicks and, when the held item is a compass whose display name matches the
 * label the compass commands give it, lists nearby players with their rounded distances. The
 * search radius, height and list limit are read from the plugin config on every click.
 */
package me.Cloth;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class CompassNear implements Listener {
	public CompassNear(Main instance) {
        plugin = instance;
    }
	
    Main plugin;
	
	int i = 0;
	
	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		
		
		// Only right clicks, on air or on a block, get past this point; left clicks and physical
		// actions return at once.
		if (!e.getAction().equals(Action.RIGHT_CLICK_AIR) && !e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		
		} else if ((p.getItemInHand() == null) || (!p.getItemInHand().getType().equals(Material.COMPASS))) {
			return;
		
		} else if (!p.getItemInHand().hasItemMeta()) {
			return;
			
		} else if (p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lViewing Compass")) {
			p.sendMessage("§6Players within a " + plugin.getConfig().getInt("BlockDistance") + " block radius: ");
			i = 0;
			for (Entity ent : p.getNearbyEntities(plugin.getConfig().getInt("BlockDistance"), plugin.getConfig().getInt("BlockHeight"), plugin.getConfig().getInt("BlockDistance"))) {
				if (ent instanceof Player) {
					// The check runs before the increment, so with MaxPlayersDisplayed set to 2
					// three players are listed and a fourth ends the scan with the warning.
					if (i > plugin.getConfig().getInt("MaxPlayersDisplayed")) {
						p.sendMessage("§cThere are to many players near you!");
						return;
					}
					i++;
					double distance = p.getLocation().distance(ent.getLocation());
					distance = roundTwoDecimals(distance);
					p.sendMessage(ent.getName() + ": " + distance + " §6blocks away");
				}
			}
		}
	}	
	
	/**
	 * Rounds by formatting and then parsing again; Locale.ROOT keeps a dot separator that
	 * Double.valueOf can read, so 3.14159 becomes 3.14.
	 */
	public double roundTwoDecimals(double d)   {
  	DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    return Double.valueOf(twoDForm.format(d));
	}	
}
