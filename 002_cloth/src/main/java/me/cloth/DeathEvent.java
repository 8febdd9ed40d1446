/*
 * Records in the plugin config, under each player's name, how their last death came about and what
 * they carried. onHit runs on damage from a non-player entity and stores a monster marker as the
 * killer when the hit would bring health to zero or below. onDeath then sets the killer to the
 * killing player's name when a player is the killer, and stores the non-null inventory slots and
 * worn armor under LastItems and Armor. Every write is followed by saveConfig, so the recover and
 * killer commands read the data from the saved config.
 */
package me.cloth;

import java.util.ArrayList;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class DeathEvent implements Listener{
	RecoverInventory plugin;
	public DeathEvent(RecoverInventory instance) {
		plugin = instance;
	}
	/**
	 * The config keeps each list as it is set, so onDeath makes fresh ones for every death to keep
	 * one death's items from mixing with another's.
	 */
	ArrayList<ItemStack> armor = new ArrayList<ItemStack>();
	ArrayList<ItemStack> inventory = new ArrayList<ItemStack>();
	ArrayList<ItemStack> empty = new ArrayList<ItemStack>();
	
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		if(e.getEntity() instanceof Player && !(e.getDamager() instanceof Player)) {
			Player p = (Player) e.getEntity();
			double pHealth = p.getHealth();
			double damage = e.getDamage();
			// Damage equal to current health counts as lethal: health 6.0 with damage 6.0 gives 0,
			// which passes this check.
			if(pHealth - damage <= 0) {
				plugin.getConfig().set(p.getName() + ".Killer", "fwdf0Monster0wdf");
				plugin.getConfig().set(p.getName() + ".Mob", true);
				plugin.saveConfig();
			}
		}
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		armor = new ArrayList<ItemStack>();
		inventory = new ArrayList<ItemStack>();
		if(e.getEntity().getType().equals(EntityType.PLAYER)) {
			Player p = e.getEntity();
			Player killer = p.getKiller();
			// Only a player killer replaces the marker left by onHit, and Mob is set back to
			// false.
			if(e.getEntity().getKiller() instanceof Player) {
				plugin.getConfig().set(p.getName() + ".Mob", false);
				plugin.getConfig().set(p.getName() + ".Killer", killer.getName());
				plugin.saveConfig();
			}
			// Empty slots come back as null and are skipped, so the stored list is packed: an item
			// in slot 5 with slots 0 to 4 empty is saved at index 0, and its slot position is
			// lost.
			for(int i = 0; i < p.getInventory().getSize(); i++) {
				if(p.getInventory().getItem(i) != null) {
					inventory.add(p.getInventory().getItem(i));
				}
			}
			plugin.getConfig().set(p.getName() + ".LastItems", inventory);
			plugin.saveConfig();
			
			// Armor is stored boots first and helmet last, skipping any empty piece; RecoverCmd
			// sorts the pieces back by material, not by their position in the list.
			if(p.getInventory().getBoots() != null) {
				armor.add(p.getInventory().getBoots());
			}
			if(p.getInventory().getLeggings() != null) {
				armor.add(p.getInventory().getLeggings());
			}
			if(p.getInventory().getChestplate() != null) {
				armor.add(p.getInventory().getChestplate());
			}
			if(p.getInventory().getHelmet() != null) {
				armor.add(p.getInventory().getHelmet());
			}
			plugin.getConfig().set(p.getName() + ".Armor", armor);
			plugin.saveConfig();
		}
		else {
			plugin.getConfig().set(e.getEntity().getName() + ".Killer", "fwdf0Unknown0wdf");
			plugin.saveConfig();
		}
		
	}
}
