/*
 * Handles clicks in the shared drink menu built by AskBartenderEvent: every click there is
 * cancelled, and a click on raw slot N from 0 to 8 withdraws prices.slots.slot(N+1) through the
 * Vault economy. On success the player gets a message naming the slot's potion and the formatted
 * amount, and the menu closes. A task scheduled one tick later then adds that potion to the
 * player's inventory. On failure the menu closes with an insufficient-funds message, and any other
 * raw slot just closes the menu. The nine branches differ only in slot index and config key.
 */
package com.AlroRex.beer;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class DrinkSelectEvent implements Listener
{
	@EventHandler
	public void drinkSelect(InventoryClickEvent event)
	{	
		// getWhoClicked returns a HumanEntity and the cast treats the clicker as a Player; final
		// lets the scheduled Runnable capture it.
		final Player p = (Player) event.getWhoClicked();
		
		// Identity with AskBartenderEvent.inv marks this as the drink menu; clicks in any other
		// inventory pass through untouched.
		if(event.getInventory().equals(AskBartenderEvent.inv))
		{
			// Cancelling before any branch means no click can pick up or move a menu potion; the
			// player receives the potion through the scheduled addItem instead.
			event.setCancelled(true);
			
			// Raw slots number the top menu first, so 0 to 8 are the menu and clicks in the
			// player's own inventory start at 9 and fall to the final else.
			if(event.getRawSlot() == 0)
			{			
				EconomyResponse r = Main.economy.withdrawPlayer( p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot1") ); 

				// transactionSuccess chooses the branch; on success r.amount holds the amount
				// withdrawn and is formatted by the economy for the message.
				if(r.transactionSuccess())
				{	
					// The potion comes from slot 0 of the menu, which regSetup1 filled; final lets
					// the Runnable capture it.
					final ItemStack item = event.getInventory().getItem(0);
					
					// The first %s takes the potion's display name and the second the withdrawn
					// amount as formatted by the economy plugin.
					p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aYou purchased a §e§o%s §a§lfor %s", item.getItemMeta().getDisplayName(), Main.economy.format(r.amount)));
					// The potion is not added here but one tick later, after this cancelled click
					// event has finished and the menu has closed.
					p.closeInventory();
					
					// A delay of 1L is one server tick, and the sync task runs on the main server
					// thread.
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
					{
						@Override
						public void run()
						{
							p.getInventory().addItem(item);
							// updateInventory resends the inventory to the client so the new
							// potion shows right away.
							p.updateInventory();	
						}	
					}, 1L);
				}
				
				else 
				{
					// On a failed withdrawal no potion is scheduled, so the player leaves with
					// nothing.
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
				}		
			}
			
			else if(event.getRawSlot() == 1)
			{
				// Same flow as slot 0, using prices.slots.slot2 and item index 1; each branch
				// pairs raw slot N with key slot N+1.
				EconomyResponse r = Main.economy.withdrawPlayer( p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot2") ); 
				
			
				if(r.transactionSuccess())
				{	
					final ItemStack item = event.getInventory().getItem(1);
					
					p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aYou purchased a §e§o%s §a§lfor %s", item.getItemMeta().getDisplayName(), Main.economy.format(r.amount)));
					p.closeInventory();
					
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
					{
						@Override
						public void run()
						{
							p.getInventory().addItem(item);
							p.updateInventory();	
						}	
					}, 1L);
				}
				
				else 
				{
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
				}
			}
			
			else if(event.getRawSlot() == 2)
			{
				EconomyResponse r = Main.economy.withdrawPlayer( p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot3") ); 
				
		
				if(r.transactionSuccess())
				{	
					final ItemStack item = event.getInventory().getItem(2);
				
					p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aYou purchased a §e§o%s §a§lfor %s", item.getItemMeta().getDisplayName(), Main.economy.format(r.amount)));
					p.closeInventory();
					
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
					{
						@Override
						public void run()
						{
							p.getInventory().addItem(item);
							p.updateInventory();	
						}	
					}, 1L);
				}
				
				else 
				{
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
				}
				
			}
			
			else if(event.getRawSlot() == 3)
			{
				EconomyResponse r = Main.economy.withdrawPlayer( p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot4") ); 
				
			
				if(r.transactionSuccess())
				{	
					final ItemStack item = event.getInventory().getItem(3);
					
					p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aYou purchased a §e§o%s §a§lfor %s", item.getItemMeta().getDisplayName(), Main.economy.format(r.amount)));
					p.closeInventory();
					
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
					{
						@Override
						public void run()
						{
							p.getInventory().addItem(item);
							p.updateInventory();	
						}	
					}, 1L);
				}
				
				else 
				{
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
				}
				
			}
			
			else if(event.getRawSlot() == 4)
			{
				// Raw slot 4, the middle of the row, charges prices.slots.slot5.
				EconomyResponse r = Main.economy.withdrawPlayer( p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot5") ); 
				
				
				if(r.transactionSuccess())
				{	
					final ItemStack item = event.getInventory().getItem(4);
					
					p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aYou purchased a §e§o%s §a§lfor %s", item.getItemMeta().getDisplayName(), Main.economy.format(r.amount)));
					p.closeInventory();
					
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
					{
						@Override
						public void run()
						{
							p.getInventory().addItem(item);
							p.updateInventory();	
						}	
					}, 1L);
				}
				
				else 
				{
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
				}
			}
			
			else if(event.getRawSlot() == 5)
			{
				EconomyResponse r = Main.economy.withdrawPlayer( p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot6") ); 
				
			
				if(r.transactionSuccess())
				{	
					final ItemStack item = event.getInventory().getItem(5);
					
					p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aYou purchased a §e§o%s §a§lfor %s", item.getItemMeta().getDisplayName(), Main.economy.format(r.amount)));
					p.closeInventory();
					
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
					{
						@Override
						public void run()
						{
							p.getInventory().addItem(item);
							p.updateInventory();	
						}	
					}, 1L);
				}
				
				else 
				{
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
				}
			}
			
			else if(event.getRawSlot() == 6)
			{
				EconomyResponse r = Main.economy.withdrawPlayer( p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot7") ); 
				
				
				if(r.transactionSuccess())
				{	
					final ItemStack item = event.getInventory().getItem(6);
					
					p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aYou purchased a §e§o%s §a§lfor %s", item.getItemMeta().getDisplayName(), Main.economy.format(r.amount)));
					p.closeInventory();
					
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
					{
						@Override
						public void run()
						{
							p.getInventory().addItem(item);
							p.updateInventory();	
						}	
					}, 1L);
				}
				
				else 
				{
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
				}
				
			}
			
			else if(event.getRawSlot() == 7)
			{
				// Raw slot 7 charges prices.slots.slot8 and gives the potion from index 7.
				EconomyResponse r = Main.economy.withdrawPlayer( p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot8") ); 
				
			
				if(r.transactionSuccess())
				{	
					final ItemStack item = event.getInventory().getItem(7);
				
					p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aYou purchased a §e§o%s §a§lfor %s", item.getItemMeta().getDisplayName(), Main.economy.format(r.amount)));
					p.closeInventory();
					
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
					{
						@Override
						public void run()
						{
							p.getInventory().addItem(item);
							p.updateInventory();	
						}	
					}, 1L);
				}
				
				else 
				{
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
				}
				
			}
			
			else if(event.getRawSlot() == 8)
			{
				// Raw slot 8 is the last menu slot; any higher raw slot reaches the else below.
				EconomyResponse r = Main.economy.withdrawPlayer( p.getName(), Main.plugin.getConfig().getDouble("prices.slots.slot9") ); 
				
				
				if(r.transactionSuccess())
				{	
					final ItemStack item = event.getInventory().getItem(8);
					
					p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aYou purchased a §e§o%s §a§lfor %s", item.getItemMeta().getDisplayName(), Main.economy.format(r.amount)));
					p.closeInventory();
					
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
					{
						@Override
						public void run()
						{
							p.getInventory().addItem(item);
							p.updateInventory();	
						}	
					}, 1L);
				}
				
				else 
				{
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
				}
				
			}
			
			else //if you hit the background, just close inv
			{
				// Raw slots outside 0 to 8, such as the player's own inventory, just close the
				// menu; the click stays cancelled.
				p.closeInventory();
			}
		}
	
	}	
	
}
