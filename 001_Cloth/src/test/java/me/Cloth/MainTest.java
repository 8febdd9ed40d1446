package me.Cloth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	/**
	 * First line the plug-in sends for a nearby list; the /near and click tests both expect it.
	 */
	static final String HEADER = "§6Players within a 20 block radius: ";
	@TempDir
	File plugins;
	Server server = new Server();
	/**
	 * Alice holds all three permissions. Bob holds none, so refusals uses him for the permission
	 * message. Bob is 1 block off on each axis, so his distance is sqrt(3), printed as 1.73.
	 */
	Player alice = new Player("Alice", new Location(0, 64, 0), "spawncompass.self", "spawncompass.others", "nearme.use");
	Player bob = new Player("Bob", new Location(1, 65, 1));

	@BeforeEach
	void start() throws Exception {
		server.join(alice);
		server.join(bob);
		// Loading calls onEnable; enableSavesDefaults shows that this writes config.yml.
		JavaPlugin.load(getClass().getClassLoader(), plugins);
	}

	void click(Action action) {
		server.getPluginManager().callEvent(new PlayerInteractEvent(alice, action));
	}

	static void assertCompass(ItemStack item) {
		assertEquals(Material.COMPASS, item.getType());
		assertEquals("§c§lViewing Compass", item.getItemMeta().getDisplayName());
		// Exactly one lore line, so a second /compass must not add lore twice.
		assertEquals(1, item.getItemMeta().getLore().size());
	}

	@Test
	void enableSavesDefaults() throws Exception {
		// The data folder is plugins/Cloth, after the name in plugin.yml.
		String saved = Files.readString(new File(plugins, "Cloth/config.yml").toPath());
		assertTrue(saved.contains("BlockDistance: 20") && saved.contains("BlockHeight: 10") && saved.contains("MaxPlayersDisplayed: 5"), saved);
	}

	@Test
	void compassGivesOneLoreLineEachTime() {
		server.dispatch(alice, "/compass");
		server.dispatch(alice, "/compass");
		// Each compass goes to the first empty slot, so two calls fill slots 0 and 1.
		assertCompass(alice.getInventory().getItem(0));
		assertCompass(alice.getInventory().getItem(1));
		assertEquals("§c§lViewing Compass §radded to your inventory!", alice.messages.get(0));
	}

	@Test
	void giveCompassReachesTarget() {
		// The lower-case name still finds Bob because the server keys players by lower-cased name.
		server.dispatch(alice, "/givecompass bob");
		assertCompass(bob.getItemInHand());
		assertEquals(List.of("§fBob §rhas recieved a §c§lViewing Compass."), alice.messages);
		assertEquals(List.of("§c§lViewing Compass §radded to your inventory!"), bob.messages);
	}

	@Test
	void nearListsOnlyPlayersInsideTheBox() {
		// Carol is 21 blocks off on z, past the 20-block reach.
		server.join(new Player("Carol", new Location(0, 64, 21)));
		// Dave is 11 blocks up, past the 10-block height. Bob is the only player left inside the
		// box.
		server.join(new Player("Dave", new Location(0, 75, 0)));
		server.dispatch(alice, "/near");
		assertEquals(List.of(HEADER, "Bob: 1.73 §6blocks away"), alice.messages);
	}

	@Test
	void rightClickWithViewingCompassOnly() {
		alice.getInventory().setItem(0, new ItemStack(Material.IRON_BOOTS));
		// The boots in hand, the plain compass on a block click, and the left click must each send
		// nothing.
		click(Action.RIGHT_CLICK_AIR);
		alice.getInventory().setItem(0, new ItemStack(Material.COMPASS));
		click(Action.RIGHT_CLICK_BLOCK);
		// Slot 0 is emptied so that /compass puts the Viewing Compass in hand.
		alice.getInventory().setItem(0, null);
		server.dispatch(alice, "/compass");
		click(Action.LEFT_CLICK_AIR);
		click(Action.RIGHT_CLICK_AIR);
		assertEquals(List.of("§c§lViewing Compass §radded to your inventory!", HEADER, "Bob: 1.73 §6blocks away"), alice.messages);
	}

	@Test
	void tooManyPlayersStopsTheList() {
		for (int i = 0; i < 6; i++) {
			// With Bob, seven players are in range, more than MaxPlayersDisplayed.
			server.join(new Player("P" + i, new Location(i, 64, 0)));
		}
		server.dispatch(alice, "/compass");
		server.dispatch(alice, "/near");
		click(Action.RIGHT_CLICK_AIR);
		// Message 0 is the compass notice. /near gives messages 1 to 8 and the click must give the
		// same eight as 9 to 16, with the warning last.
		List<String> list = alice.messages.subList(1, 9);
		assertEquals(list, alice.messages.subList(9, 17));
		assertEquals("§cThere are to many players near you!", list.get(7));
	}

	@Test
	void refusals() {
		for (String line : List.of("/compass", "/givecompass Bob", "/near")) {
			// The console lacks a player and Bob lacks permission, so each of the three lines is
			// refused twice.
			server.dispatch(server.console, line);
			server.dispatch(bob, line);
		}
		assertEquals(List.of("§cOnly players can use that command!", "§cOnly players can use that command!", "§cOnly players can use that command!"), server.console.messages);
		assertEquals(3, bob.messages.stream().filter("§cYou don't have permission to that command!"::equals).count());
		// No name and two names give usage, Zed is not online, and naming herself sends Alice to
		// /compass.
		for (String line : List.of("/givecompass", "/givecompass Bob Carol", "/givecompass Zed", "/givecompass alice")) {
			server.dispatch(alice, line);
		}
		assertEquals(List.of("§cUsage: §7/givecompass <name>", "§cUsage: §7/givecompass <name>", "§cCould not find specified player.", "§cUsage: §7/compass"), alice.messages);
	}

	@Test
	void fullInventories() {
		// 36 items fill slots 0 to 35; the armour slots 36 to 39 do not count.
		for (int i = 0; i < 36; i++) {
			alice.getInventory().addItem(new ItemStack(Material.IRON_BOOTS));
			bob.getInventory().addItem(new ItemStack(Material.IRON_BOOTS));
		}
		server.dispatch(alice, "/compass");
		server.dispatch(alice, "/givecompass Bob");
		assertEquals(List.of("§cYour inventory is full!", "§fBob's §cinventory is full!"), alice.messages);
		// Bob's last slot still holds boots, so the full inventory lost nothing.
		assertEquals(Material.IRON_BOOTS, bob.getInventory().getItem(35).getType());
	}
}
