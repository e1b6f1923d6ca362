// Stand-in for the Bukkit API, not the real server: only what LuckyBar calls.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {
	private final Player owner;

	public PlayerInventory(Player owner) {
		super(36, owner.getName() + "'s inventory");
		this.owner = owner;
	}

	/**
	 * A full inventory drops the item silently; Bukkit returns the leftovers.
	 */
	public void addItem(ItemStack item) {
		for (int slot = 0; slot < getSize(); slot++) {
			if (getItem(slot) == null) {
				setItem(slot, item);
				owner.print("received " + item);
				return;
			}
		}
	}
}
