package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/** Stand-in for the Bukkit API: a player or mob of the stand-in server. */
public class Entity {
	private final String name;
	private final Location location;
	private final EntityType type;

	public Entity(String name, Location location, EntityType type) {
		this.name = name;
		this.location = location;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public EntityType getType() {
		return type;
	}

	/** The online players other than this one within x, y and z blocks of it on each axis. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Player other : Bukkit.getServer().getOnlinePlayers()) {
			Location at = other.getLocation();
			if (other != this && Math.abs(at.x - location.x) <= x && Math.abs(at.y - location.y) <= y && Math.abs(at.z - location.z) <= z) {
				near.add(other);
			}
		}
		return near;
	}
}
