package me.cloth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecoverInventoryTest {
	@TempDir
	File plugins;
	Server server = new Server();
	/**
	 * Alice holds both permissions; Bob holds none.
	 */
	Player alice = new Player("Alice", new Location(0, 64, 0), "killer.view", "recover.others");
	Player bob = new Player("Bob", new Location(3, 64, 4));
	/**
	 * The zombie is a plain entity, not a Player, so a death it causes has no killer.
	 */
	Entity zombie = new Entity("Zombie", new Location(0, 64, 0), EntityType.UNKNOWN);
	JavaPlugin plugin;

	@BeforeEach
	void start() throws Exception {
		server.join(alice);
		server.join(bob);
		plugin = JavaPlugin.load(getClass().getClassLoader(), plugins);
	}

	@Test
	void killerNamesThePlayerWhoKilled() {
		// 25 damage against 20 health kills in one hit, with Alice as killer.
		bob.damage(25, alice);
		server.dispatch(alice, "/killer bob");
		assertEquals(List.of("Bob §cwas last killed by: §fAlice"), alice.messages);
	}

	@Test
	void killerOfAMobDeath() {
		bob.damage(15, zombie);
		// Health goes 20 to 5 to -10, so only the second hit kills.
		bob.damage(15, zombie);
		server.dispatch(alice, "/killer Bob");
		assertEquals(List.of("Bob §cwas not killed by a player."), alice.messages);
	}

	@Test
	void recoverRefillsFromSlotZeroAndWearsArmour() {
		// The compass starts in slot 4 but must come back in slot 0, the item in hand.
		bob.getInventory().setItem(4, new ItemStack(Material.COMPASS));
		bob.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
		bob.getInventory().setHelmet(new ItemStack(Material.GOLD_HELMET));
		// 20 damage takes health to exactly 0, which counts as death.
		bob.damage(20, zombie);
		server.dispatch(alice, "/recover Bob");
		assertEquals(Material.COMPASS, bob.getItemInHand().getType());
		assertEquals(Material.IRON_BOOTS, bob.getInventory().getBoots().getType());
		assertEquals(Material.GOLD_HELMET, bob.getInventory().getHelmet().getType());
		assertEquals(List.of("§aRestored §fBob's §ainventory."), alice.messages);
		assertEquals(List.of("§aInventory restored by §fAlice§f."), bob.messages);
	}

	@Test
	void recoverKeepsEachDeathApart() {
		alice.getInventory().addItem(new ItemStack(Material.COMPASS));
		alice.damage(20, zombie);
		bob.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
		bob.damage(20, zombie);
		// Both players have died, so Alice must get her compass back but not Bob's boots.
		server.dispatch(alice, "/recover Alice");
		assertEquals(Material.COMPASS, alice.getItemInHand().getType());
		assertNull(alice.getInventory().getBoots());
	}

	@Test
	void refusals() {
		server.dispatch(bob, "/killer Alice");
		server.dispatch(bob, "/recover Alice");
		assertEquals(List.of("§cYou don't have permission.", "§cYou don't have permission."), bob.messages);
		for (String command : List.of("/killer", "/recover")) {
			for (String args : List.of("", " Bob Alice", " Zed", " Bob")) {
				server.dispatch(alice, command + args);
			}
		}
		// For each command, in order: no name, two names, an offline name, and a player with no
		// death record.
		assertEquals(List.of("§cCorrect usage: §7/killer <name>", "§cCorrect usage: §7/killer <name>", "§fZed§c is not online.", "§fBob §chas never died.",
				"§cCorrect usage: §7/recover <player>", "§cCorrect usage: §7/recover <player>", "§fZed§c is not online.", "§fBob §chas never died."), alice.messages);
		alice.messages.clear();
		// With only a Killer entry stored under Alice, recover must report that she died with no
		// items.
		plugin.getConfig().set("Alice.Killer", "fwdf0Monster0wdf");
		server.dispatch(alice, "/recover Alice");
		// Bob dies holding nothing, so his restore reports no items and leaves his hand empty.
		bob.damage(20, alice);
		server.dispatch(alice, "/recover Bob");
		assertEquals(List.of("Alice§c died with no items.", "Bob§c died with no items."), alice.messages);
		// Nothing is put in Bob's hand.
		assertNull(bob.getItemInHand());
	}
}
