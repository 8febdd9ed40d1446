package org.bukkit;

/** Stand-in for the Bukkit API: the colours the plug-ins use, printed as their § codes. */
public enum ChatColor {
	WHITE('f'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
