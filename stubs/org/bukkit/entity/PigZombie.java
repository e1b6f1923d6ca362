// Stand-in for the Bukkit API, not the real server: only what LuckyBar calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class PigZombie extends Creature {
	public PigZombie(int id, Location location) {
		super(id, location);
	}
}
