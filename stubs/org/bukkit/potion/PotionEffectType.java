// Stand-in for the Bukkit API, not the real server: only what LuckyBar calls.
package org.bukkit.potion;

public enum PotionEffectType {
	REGENERATION, DAMAGE_RESISTANCE, SLOW, BLINDNESS, SLOW_DIGGING, CONFUSION
}
