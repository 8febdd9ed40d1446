package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Stand-in for the Bukkit API, not the real server: static access to the running stand-in Server. */
public final class Bukkit {
	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
