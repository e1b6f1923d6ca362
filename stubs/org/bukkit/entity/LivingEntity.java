// Stand-in for the Bukkit API, not the real server: only what LuckyBar calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	private String customName;

	public LivingEntity(int id, Location location) {
		super(id, location);
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
		print("named " + name);
	}

	/**
	 * Only printed, never applied, unlike Bukkit.
	 */
	public void addPotionEffect(PotionEffect effect) {
		print("effect " + effect);
	}

	public void setMaxHealth(double health) {
		print("max health " + health);
	}
}
