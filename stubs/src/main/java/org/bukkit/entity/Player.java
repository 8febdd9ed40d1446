package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Bukkit API: a player of the stand-in server, who keeps every message sent. */
public class Player extends Entity implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	private final List<String> permissions;
	private PlayerInventory inventory = new PlayerInventory();
	private double health = 20;
	private Player killer;

	public Player(String name, Location location, String... permissions) {
		super(name, location, EntityType.PLAYER);
		this.permissions = List.of(permissions);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + getName() + "] " + message);
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(getName()) == this;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	public double getHealth() {
		return health;
	}

	public Player getKiller() {
		return killer;
	}

	/** Fires the damage event, then lowers health; at 0 or less the player dies, loses all items and has full health again. */
	public void damage(double amount, Entity source) {
		Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(source, this, amount));
		health -= amount;
		if (health <= 0) {
			killer = source instanceof Player ? (Player) source : null;
			Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this));
			inventory = new PlayerInventory();
			health = 20;
		}
	}
}
