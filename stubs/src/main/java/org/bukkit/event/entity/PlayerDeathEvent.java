package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API: a player died and still holds what they had. */
public class PlayerDeathEvent {
	private final Player player;

	public PlayerDeathEvent(Player player) {
		this.player = player;
	}

	public Player getEntity() {
		return player;
	}
}
