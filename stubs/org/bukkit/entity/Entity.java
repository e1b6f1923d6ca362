// Stand-in for the Bukkit API, not the real server: only what LuckyBar calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Entity {
	private final int id;
	private final Location location;

	public Entity(int id, Location location) {
		this.id = id;
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	// Shows what happens to this entity on the server's console
	public void print(String line) {
		Bukkit.getServer().out.println("[" + this + "] " + line);
	}

	@Override
	public String toString() {
		return "entity " + id;
	}
}
