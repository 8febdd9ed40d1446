package org.bukkit.entity;

/** Stand-in for the Bukkit API: an entity with health. */
public interface Damageable {
	double getHealth();
}
