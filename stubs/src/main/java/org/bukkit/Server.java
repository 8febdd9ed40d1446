package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server, not the real one: it loads plug-in jars and plays the player
 * actions read from standard input, one a line (see the README).
 */
public class Server {
	private static final List<String> ARMOUR = List.of("BOOTS", "LEGGINGS", "CHESTPLATE", "HELMET");
	public final Map<String, Command> commands = new HashMap<>();
	public final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	/** Becomes the server that Bukkit's static methods reach. */
	public Server() {
		// A newer Server replaces the old one here, unlike Bukkit, whose setServer refuses a
		// second server.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		// Only an exact name matches here, ignoring case, unlike Bukkit, whose getPlayer(String)
		// also accepts a unique prefix of an online name.
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void join(Player player) {
		players.put(player.getName().toLowerCase(), player);
	}

	/** Runs "/label args..." for the sender through the declared command's executor. */
	public void dispatch(CommandSender sender, String line) {
		// The first character is always dropped, so the line must start with the slash, unlike
		// Bukkit's dispatchCommand, which takes the line without one.
		String[] words = line.substring(1).split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public static void main(String[] jars) throws Exception {
		Server server = new Server();
		for (String jar : jars) {
			JavaPlugin.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()), new File("plugins"));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.act(line.trim());
			} catch (RuntimeException e) {
				System.out.println("! " + e);
			}
		}
	}

	private void act(String line) {
		String[] words = line.split(" +");
		if (words[0].equals("join")) {
			join(new Player(words[1], new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])), Arrays.copyOfRange(words, 5, words.length)));
			return;
		}
		Player player = getPlayer(words[0]);
		CommandSender sender = words[0].equals("console") ? console : player;
		if (sender == null || words.length < 2) {
			System.out.println("! no such player or action: " + line);
		} else if (words[1].startsWith("/")) {
			dispatch(sender, line.substring(words[0].length()).trim());
		} else if (words[1].equals("click")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		} else if (words[1].equals("give")) {
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
		} else if (words[1].equals("wear")) {
			int piece = ARMOUR.indexOf(words[2].substring(words[2].indexOf('_') + 1));
			if (piece < 0) {
				throw new IllegalArgumentException(words[2] + " is not armour");
			}
			player.getInventory().setItem(36 + piece, new ItemStack(Material.valueOf(words[2])));
		} else if (words[1].equals("inv")) {
			System.out.println(player.getName() + ":" + player.getInventory());
		} else if (words[1].equals("hit")) {
			Entity by = getPlayer(words[2]);
			player.damage(Double.parseDouble(words[3]), by != null ? by : new Entity(words[2], player.getLocation(), EntityType.UNKNOWN));
		} else {
			System.out.println("! no such action: " + line);
		}
	}
}
