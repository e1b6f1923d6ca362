/*
 * Builds a nine-slot drink menu from config.yml and opens it when a player right-clicks a Zombie
 * Pigman whose custom name matches the configured bartender name. Each regSetup method fills one
 * slot with a single potion. The potion's display name and lore come from that slot's names,
 * prices, prizes and chance keys, with & colour codes turned into §. The listener rebuilds all
 * nine slots on every matching click before opening the shared static inventory, so config edits
 * appear on the next open. DrinkSelectEvent recognises menu clicks by comparing against this same
 * inv object and charges by slot index.
 */
package com.AlroRex.beer;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AskBartenderEvent implements Listener
{
	/**
	 * One inventory instance is shared by every player and by DrinkSelectEvent, which uses equals
	 * against it to tell menu clicks apart; a null holder and size 9 give a single row with raw
	 * slots 0 to 8.
	 */
	public static Inventory inv = Bukkit.createInventory(null, 9, "§bDrink Menu");
	
	/**
	 *	This method is the template for all slots in the Bartender: Buy Drink inventory.
	 *	The other regSetup methods do the same for their own slot and config keys.
	 */
	public void regSetup1( Inventory i ) 
	{	
		// A new one-potion stack is built on each call, so every open replaces the slot's previous
		// item instead of editing it.
		ItemStack item1 = new ItemStack (Material.POTION,1);
		ItemMeta imeta1 = item1.getItemMeta();
		
		String name = Main.plugin.getConfig().getString("names.slots.slot1");
		// The config value is used directly, so names.slots.slot1 must be present; & has no
		// special meaning in a regex, so replaceAll turns every & into the § colour prefix, e.g.
		// &6Pale Ale becomes §6Pale Ale.
		imeta1.setDisplayName(name.replaceAll("&", "§"));
				
		ArrayList<String> lore = new ArrayList <String> ();
		// Price, prize and chance are read as strings and shown exactly as written in the config,
		// while DrinkSelectEvent reads the same price key with getDouble when it charges.
		lore.add(ChatColor.DARK_GREEN + "Price To Buy: §a$" + Main.plugin.getConfig().getString("prices.slots.slot1"));
		lore.add(ChatColor.DARK_PURPLE + "Prize: §b$" + Main.plugin.getConfig().getString("prizes.slots.slot1"));
		// The single-space line separates the two money lines from the chance line.
		lore.add(" ");
		lore.add(ChatColor.BLUE + "Chance to win: §e" + Main.plugin.getConfig().getString("chance.slots.slot1") + "%");
		
		imeta1.setLore(lore);
	
		item1.setItemMeta(imeta1);
		
		// Index 0 is the raw slot that DrinkSelectEvent matches to charge prices.slots.slot1 and
		// hand over this potion.
		i.setItem( 0, item1 );
		
	}
	
	public void regSetup2( Inventory i) {
		
		ItemStack item2 = new ItemStack(Material.POTION,1);
		ItemMeta imeta2 = item2.getItemMeta();
		
		String name = Main.plugin.getConfig().getString("names.slots.slot2");
		// Same colour translation as slot 1; each regSetupN reads keys ending in slotN and writes
		// inventory index N minus 1.
		imeta2.setDisplayName(name.replaceAll("&", "§"));
		
		ArrayList<String> lore = new ArrayList <String> ();
		lore.add(ChatColor.DARK_GREEN + "Price To Buy: §a$" + Main.plugin.getConfig().getString("prices.slots.slot2"));
		lore.add(ChatColor.DARK_PURPLE + "Prize: §b$" + Main.plugin.getConfig().getString("prizes.slots.slot2"));
		lore.add(" ");
		lore.add(ChatColor.BLUE + "Chance to win: §e" + Main.plugin.getConfig().getString("chance.slots.slot2") + "%");
		
		imeta2.setLore(lore);
		item2.setItemMeta(imeta2);
		
		// Index 1 pairs with raw slot 1 and prices.slots.slot2 in DrinkSelectEvent.
		i.setItem(1, item2);
		
	}
	
	public void regSetup3( Inventory i) {
		
		ItemStack item3 = new ItemStack(Material.POTION,1);
		ItemMeta imeta3 = item3.getItemMeta();
		
		String name = Main.plugin.getConfig().getString("names.slots.slot3");
		imeta3.setDisplayName(name.replaceAll("&", "§"));
		
		ArrayList<String> lore = new ArrayList <String> ();
		lore.add(ChatColor.DARK_GREEN + "Price To Buy: §a$" + Main.plugin.getConfig().getString("prices.slots.slot3"));
		lore.add(ChatColor.DARK_PURPLE + "Prize: §b$" + Main.plugin.getConfig().getString("prizes.slots.slot3"));
		lore.add(" ");
		lore.add(ChatColor.BLUE + "Chance to win: §e" + Main.plugin.getConfig().getString("chance.slots.slot3") + "%");
		
		imeta3.setLore(lore);
		item3.setItemMeta(imeta3);
		
		i.setItem( 2, item3 );

	}

	public void regSetup4( Inventory i) {
		
		ItemStack item4 = new ItemStack( Material.POTION, 1);
		ItemMeta imeta4 = item4.getItemMeta();
		
		String name = Main.plugin.getConfig().getString("names.slots.slot4");
		imeta4.setDisplayName(name.replaceAll("&", "§"));
		
		ArrayList<String> lore = new ArrayList <String> ();
		lore.add(ChatColor.DARK_GREEN + "Price To Buy: §a$" + Main.plugin.getConfig().getString("prices.slots.slot4"));
		lore.add(ChatColor.DARK_PURPLE + "Prize: §b$" + Main.plugin.getConfig().getString("prizes.slots.slot4"));
		lore.add(" ");
		lore.add(ChatColor.BLUE + "Chance to win: §e" + Main.plugin.getConfig().getString("chance.slots.slot4") + "%");
		
		imeta4.setLore(lore);
		item4.setItemMeta(imeta4);
		
		// Index 3 holds the slot4 potion, keeping the one-less offset used by all nine methods.
		i.setItem(3, item4);
	}
	
	public void regSetup5(Inventory i) {
		
		ItemStack item5 = new ItemStack(Material.POTION,1);
		ItemMeta imeta5 = item5.getItemMeta();
		
		String name = Main.plugin.getConfig().getString("names.slots.slot5");
		imeta5.setDisplayName(name.replaceAll("&", "§"));
		
		ArrayList<String> lore = new ArrayList <String> ();
		lore.add(ChatColor.DARK_GREEN + "Price To Buy: §a$" + Main.plugin.getConfig().getString("prices.slots.slot5"));
		lore.add(ChatColor.DARK_PURPLE + "Prize: §b$" + Main.plugin.getConfig().getString("prizes.slots.slot5"));
		lore.add(" ");
		lore.add(ChatColor.BLUE + "Chance to win: §e" + Main.plugin.getConfig().getString("chance.slots.slot5") + "%");
		
		imeta5.setLore(lore);
		item5.setItemMeta(imeta5);
		
		i.setItem(4, item5);	
	}

	public void regSetup6(Inventory i) {
		
		ItemStack item6 = new ItemStack(Material.POTION,1);
		ItemMeta imeta6 = item6.getItemMeta();
		
		String name = Main.plugin.getConfig().getString("names.slots.slot6");
		imeta6.setDisplayName(name.replaceAll("&", "§"));
		
		ArrayList<String> lore = new ArrayList <String> ();
		lore.add(ChatColor.DARK_GREEN + "Price To Buy: §a$" + Main.plugin.getConfig().getString("prices.slots.slot6"));
		lore.add(ChatColor.DARK_PURPLE + "Prize: §b$" + Main.plugin.getConfig().getString("prizes.slots.slot6"));
		lore.add(" ");
		lore.add(ChatColor.BLUE + "Chance to win: §e" + Main.plugin.getConfig().getString("chance.slots.slot6") + "%");
		
		imeta6.setLore(lore);
		item6.setItemMeta(imeta6);
		
		// Index 5 pairs with raw slot 5, where DrinkSelectEvent withdraws prices.slots.slot6.
		i.setItem( 5, item6 );

	}
	
	public void regSetup7(Inventory i) {
		
		ItemStack item7 = new ItemStack(Material.POTION,1);
		ItemMeta imeta7 = item7.getItemMeta();
		
		String name = Main.plugin.getConfig().getString("names.slots.slot7");
		imeta7.setDisplayName(name.replaceAll("&", "§"));
		
		ArrayList<String> lore = new ArrayList <String> ();
		lore.add(ChatColor.DARK_GREEN + "Price To Buy: §a$" + Main.plugin.getConfig().getString("prices.slots.slot7"));
		lore.add(ChatColor.DARK_PURPLE + "Prize: §b$" + Main.plugin.getConfig().getString("prizes.slots.slot7"));
		lore.add(" ");
		lore.add(ChatColor.BLUE + "Chance to win: §e" + Main.plugin.getConfig().getString("chance.slots.slot7") + "%");
		
		imeta7.setLore(lore);
		item7.setItemMeta(imeta7);
		
		i.setItem( 6, item7 );

	}
	
	public void regSetup8(Inventory i) {
		
		ItemStack item8 = new ItemStack(Material.POTION,1);
		ItemMeta imeta8 = item8.getItemMeta();
		
		String name = Main.plugin.getConfig().getString("names.slots.slot8");
		imeta8.setDisplayName(name.replaceAll("&", "§"));
		
		ArrayList<String> lore = new ArrayList <String> ();
		lore.add(ChatColor.DARK_GREEN + "Price To Buy: §a$" + Main.plugin.getConfig().getString("prices.slots.slot8"));
		lore.add(ChatColor.DARK_PURPLE + "Prize: §b$" + Main.plugin.getConfig().getString("prizes.slots.slot8"));
		lore.add(" ");
		lore.add(ChatColor.BLUE + "Chance to win: §e" + Main.plugin.getConfig().getString("chance.slots.slot8") + "%");
		
		imeta8.setLore(lore);
		item8.setItemMeta(imeta8);
		
		// Index 7 is charged through prices.slots.slot8 when clicked.
		i.setItem( 7, item8 );

	}
	
	public void regSetup9(Inventory i) {
		
		ItemStack item9 = new ItemStack(Material.POTION, 1);
		ItemMeta imeta9 = item9.getItemMeta();
		
		String name = Main.plugin.getConfig().getString("names.slots.slot9");
		imeta9.setDisplayName(name.replaceAll("&", "§"));
		
		ArrayList<String> lore = new ArrayList <String> ();
		lore.add(ChatColor.DARK_GREEN + "Price To Buy: §a$" + Main.plugin.getConfig().getString("prices.slots.slot9"));
		lore.add(ChatColor.DARK_PURPLE + "Prize: §b$" + Main.plugin.getConfig().getString("prizes.slots.slot9"));
		lore.add(" ");
		lore.add(ChatColor.BLUE + "Chance to win: §e" + Main.plugin.getConfig().getString("chance.slots.slot9") + "%");
		
		imeta9.setLore(lore);
		item9.setItemMeta(imeta9);
		
		// Index 8 is the last slot of the nine-slot inventory, so the slot9 keys fill the end of
		// the row.
		i.setItem( 8, item9 );

	}
	
	/**
	 * Handles a player right clicking a Zombie Pigman.
	 * If its custom name matches 'bartender.name' in config.yml, the player will see the interactive 'Buy Drink' inventory
	 */
	@EventHandler
	public void askBartender(PlayerInteractEntityEvent event)
	{
		Player p = event.getPlayer();
		// getRightClicked is the clicked entity; both instanceof checks below must pass before it
		// is cast.
		Entity e = event.getRightClicked();
		if(e instanceof Creature) //If the user clicks on a creature
			if(e instanceof PigZombie) //If the creature is a Zombie Pigman
			{
				// The PigZombie check guarantees this cast succeeds.
				LivingEntity ent = (LivingEntity) e;
				// bartender.name must be set; it gets the same & translation as the slot names. An
				// unnamed pigman has a null custom name, which the first test rejects before
				// equalsIgnoreCase runs. Because case is ignored, a config of &cBob matches a
				// pigman named §cbob as well.
				String name = Main.plugin.getConfig().getString("bartender.name");
				//The requirement to open the Bartender: Buy Drink menu is that the right click must also be on an entity with a matching name to the name found in config.yml
				if(ent.getCustomName() != null && ent.getCustomName().equalsIgnoreCase(name.replaceAll("&", "§"))){ 
					
					//Set up all items in the inventory
					regSetup1(inv);
					regSetup2(inv);
					regSetup3(inv);
					regSetup4(inv);
					regSetup5(inv);
					regSetup6(inv);
					regSetup7(inv);
					regSetup8(inv);
					regSetup9(inv);
					
					// The menu opens only after all nine slots are rebuilt, so it shows current
					// config values; every viewer sees the same inventory object.
					p.openInventory(inv);
					
				}
			}
	}	

}
