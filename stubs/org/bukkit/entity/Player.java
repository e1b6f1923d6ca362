// Stand-in for the Bukkit API, not the real server: only what LuckyBar calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory(this);
	public Inventory open = inventory; // the inventory the player looks at

	public Player(String name, boolean op, Location location) {
		super(0, location);
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inv) {
		open = inv;
		print("opened " + inv.getTitle());
		for (int slot = 0; slot < inv.getSize(); slot++) {
			if (inv.getItem(slot) != null) {
				print("slot " + slot + ": " + inv.getItem(slot));
			}
		}
	}

	public void closeInventory() {
		open = inventory;
		print("closed the menu");
	}

	public void updateInventory() {
		// no client to send it to
	}

	@Override
	public String toString() {
		return name;
	}
}
