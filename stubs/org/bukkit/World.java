// Stand-in for the Bukkit API, not the real server: only what LuckyBar calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.PigZombie;

public class World {
	public final Map<Integer, Entity> entities = new HashMap<Integer, Entity>(); // by id

	public Entity spawnEntity(Location loc, EntityType type) {
		Entity entity = new PigZombie(entities.size() + 1, loc); // PIG_ZOMBIE is the only type here
		entities.put(entities.size() + 1, entity);
		entity.print("spawned " + type);
		return entity;
	}
}
