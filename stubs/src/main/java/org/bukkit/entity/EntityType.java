package org.bukkit.entity;

/** Stand-in for the Bukkit API: players, and UNKNOWN for the mobs of the stand-in server. */
public enum EntityType {
	PLAYER, UNKNOWN
}
