/*
 * Handles /recover <player> by reading the LastItems and Armor lists saved at the target's last
 * death and putting them back on the online target. Armor pieces are first sorted by material into
 * the four slots of the contents array. Stored items are then written to inventory slots starting
 * from 0, and each armor piece that was found is equipped. contents is a field reused across
 * calls, so it is cleared after each restore.
 */
package me.cloth;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("unchecked")
public class RecoverCmd implements CommandExecutor{
	RecoverInventory plugin;
	/**
	 * Index 0 holds boots, 1 leggings, 2 chestplate and 3 helmet.
	 */
	ItemStack[] contents = new ItemStack[4];
	public RecoverCmd(RecoverInventory instance) {
		plugin = instance;
	}
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		if(!(p.hasPermission("recover.others"))) {
			p.sendMessage("§cYou don't have permission.");
			return true;
		}
		if(args.length == 0 || args.length > 1) {
			p.sendMessage("§cCorrect usage: §7/recover <player>");
			return true;
		}
		Player target = Bukkit.getPlayer(args[0]);
		if(target == null) {
			p.sendMessage("§f" + args[0] + "§c is not online.");
			return true;
		}
		// Only the player's top-level section is checked, so any saved key under the name, even
		// just Killer, counts as a death.
		if(!(plugin.getConfig().contains(target.getName()))) {
			p.sendMessage("§f" + target.getName() + " §chas never died.");
			return true;
		}
		// getList gives null for a missing key, which the check below handles for the case where
		// both lists are absent or empty.
		ArrayList<ItemStack> list = (ArrayList<ItemStack>) plugin.getConfig().getList(target.getName() + ".LastItems");
		ArrayList<ItemStack> armor = (ArrayList<ItemStack>) plugin.getConfig().getList(target.getName() + ".Armor");
		
		// Reports "no items" when both lists are missing or empty.
		if((list == null || list.isEmpty()) && (armor == null || armor.isEmpty())) {
			p.sendMessage(target.getName() + "§c died with no items.");
			return true;
		}
		
		// Each piece is matched against the leather, chainmail, iron, gold and diamond kinds of
		// its slot; a later piece of the same kind replaces an earlier one, and any other material
		// is not placed.
		for(int i = 0; i < armor.size(); i++) {
			if(armor.get(i).getType().equals(Material.CHAINMAIL_BOOTS) ||armor.get(i).getType().equals(Material.LEATHER_BOOTS) || armor.get(i).getType().equals(Material.IRON_BOOTS) ||armor.get(i).getType().equals(Material.GOLD_BOOTS) ||armor.get(i).getType().equals(Material.DIAMOND_BOOTS)) {
				contents[0] = armor.get(i);
			}
			if(armor.get(i).getType().equals(Material.CHAINMAIL_LEGGINGS) ||armor.get(i).getType().equals(Material.LEATHER_LEGGINGS) || armor.get(i).getType().equals(Material.IRON_LEGGINGS) || armor.get(i).getType().equals(Material.GOLD_LEGGINGS) || armor.get(i).getType().equals(Material.DIAMOND_LEGGINGS)) {
				contents[1] = armor.get(i);
			}
			if(armor.get(i).getType().equals(Material.CHAINMAIL_CHESTPLATE) || armor.get(i).getType().equals(Material.LEATHER_CHESTPLATE) || armor.get(i).getType().equals(Material.IRON_CHESTPLATE) || armor.get(i).getType().equals(Material.GOLD_CHESTPLATE) || armor.get(i).getType().equals(Material.DIAMOND_CHESTPLATE)) {
				contents[2] = armor.get(i);
			}
			if(armor.get(i).getType().equals(Material.CHAINMAIL_HELMET) || armor.get(i).getType().equals(Material.LEATHER_HELMET) || armor.get(i).getType().equals(Material.IRON_HELMET) || armor.get(i).getType().equals(Material.GOLD_HELMET) || armor.get(i).getType().equals(Material.DIAMOND_HELMET)) {
				contents[3] = armor.get(i);
			}
		}
		
		// Items go into consecutive slots from 0 because the saved list keeps no slot positions,
		// replacing what the target holds there; a list of 3 items fills slots 0, 1 and 2 and
		// leaves the rest as they are.
		for(int i = 0; i < list.size(); i++) {
			target.getInventory().setItem(i, list.get(i));
		}
		// Only slots filled above are equipped, so a piece that was not found leaves the target's
		// current armor in that slot.
		if(contents[0] != null) {
			target.getInventory().setBoots(contents[0]);
		}
		if(contents[1] != null) {
			target.getInventory().setLeggings(contents[1]);
		}
		if(contents[2] != null) {
			target.getInventory().setChestplate(contents[2]);
		}
		if(contents[3] != null) {
			target.getInventory().setHelmet(contents[3]);
		}
		p.sendMessage("§aRestored §f" + target.getName() + "'s §ainventory.");
		target.sendMessage("§aInventory restored by §f" + p.getName() + "§f.");
		// Clearing the shared array keeps one restore's armor from being equipped on the next
		// target.
		contents[0] = null;
		contents[1] = null;
		contents[2] = null;
		contents[3] = null;
		return true;
	}
}
