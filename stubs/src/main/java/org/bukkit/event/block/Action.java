package org.bukkit.event.block;

/** Stand-in for the Bukkit API: how a player clicked. */
public enum Action {
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
