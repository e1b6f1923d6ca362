/*
 * Turns drinking a named potion into a chance-based payout. When a player finishes consuming a
 * potion that has a display name, the name is compared in order with names.slots.slot1 through
 * slot9 from the plugin config, after & is turned into §, and the first match picks the slot. A
 * random roll from 0 to 100 is checked against that slot's chance value. A win deposits the slot's
 * prize through Vault's economy and announces the formatted amount; a loss sends a message and
 * applies ten seconds of blindness and nausea. The config and economy come from Main's static
 * plugin and economy fields, which onEnable sets.
 */
package com.AlroRex.beer;

import java.util.Random;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds no state. Each consume event is handled on its own and reads the config fresh, so values
 * changed by /lb reload take effect on the next drink.
 */
public class PlayerDrinkEvent implements Listener {
	/**
	 * Runs for every item consumed; only potions with a custom display name go further, so food
	 * and unnamed potions are ignored.
	 */
	@EventHandler
	public void playerDrink(PlayerItemConsumeEvent event) {
		
		Player p = event.getPlayer();
		
        // The type check comes before the name check, and hasDisplayName ensures the name
        // comparisons below always have a name to compare.
        if (event.getItem().getType().equals(Material.POTION) && event.getItem().getItemMeta().hasDisplayName()) {
 	
         	// The slots form one if/else-if chain, so if two slots share a name, only the
         	// lower-numbered slot is ever used.
         	ItemStack item = event.getItem();
         	// The configured name is converted from & to § each time so it can match the coloured
         	// name on the item. equals is exact, so case and colour codes must match as well.
         	if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot1").replaceAll("&", "§"))) {
         		Random r = new Random();
         		// nextInt(101) yields one of the 101 values from 0 to 100. With chance 50, rolls 0
         		// through 50 win, which is 51 of 101 or about 50.5%. With chance 0, only a roll of
         		// 0 wins, about 1%. Chance 100 or more always wins.
         		int chance = r.nextInt(100 + 1);

         		if (chance <= Main.plugin.getConfig().getInt("chance.slots.slot1")) {
         		// The deposit is keyed by player name, and the prize is read as a double from
         		// prizes.slots.slot1, 100.0 by default.
         		EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot1"));
                // Success is decided by the economy provider; on success, dep.amount is the amount
                // it reports as deposited.
                if (dep.transactionSuccess()) {
                    // The prefix is joined before formatting, so the single %s is the only
                    // placeholder, and economy.format renders the amount in the provider's
                    // currency style.
                    p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aWell done! You held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                
                    
                } else {
                    p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
                }
         	} else {
          		//Put stuff when you fail here
         		p.sendMessage(ChatColor.GRAY + "§f[§eLuckyBar§f] §8Oh no!It seems that you did not hold down your drink!");
         		// 200 ticks is ten seconds at the normal twenty ticks per second, and amplifier 2
         		// is effect level III.
         		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2)); // Blindness 
         		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2)); // Conufsion 
         		
         	}
         		
         	// Slot 1 END
         		
         	} else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot2").replaceAll("&", "§"))) {
         		// Each branch creates its own Random; the roll uses the same 0 to 100 scheme as
         		// slot 1 and is compared with chance.slots.slot2.
         		Random r = new Random();
         		int chance = r.nextInt(100 + 1);

         		if (chance <= Main.plugin.getConfig().getInt("chance.slots.slot2")) {
         		// Money is deposited only when the roll wins; a miss moves no money.
         		EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot2"));
                if (dep.transactionSuccess()) {
                    p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aWell done! You held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                
                    
                } else {
                    p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
                }
         	} else {
          		//Put stuff when you fail here
         		p.sendMessage(ChatColor.GRAY + "§f[§eLuckyBar§f] §8Oh no!It seems that you did not hold down your drink!");
         		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2)); // Blindness 
         		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2)); // Conufsion 
         		
         	}	
         		
         	// Slot 2 END
         		
         	} else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot3").replaceAll("&", "§"))) {
         		Random r = new Random();
         		int chance = r.nextInt(100 + 1);

         		if (chance <= Main.plugin.getConfig().getInt("chance.slots.slot3")) {
         		EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot3"));
                if (dep.transactionSuccess()) {
                    p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aWell done! You held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                
                    
                } else {
                    p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
                }
         	} else {
          		//Put stuff when you fail here
         		p.sendMessage(ChatColor.GRAY + "§f[§eLuckyBar§f] §8Oh no!It seems that you did not hold down your drink!");
         		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2)); // Blindness 
         		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2)); // Conufsion 
         		
         	}	
         		
         	// Slot 3 END
         		
         	} else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot4").replaceAll("&", "§"))) {
         		Random r = new Random();
         		int chance = r.nextInt(100 + 1);

         		// The roll is never negative, so a chance of -1 or less can never win.
         		if (chance <= Main.plugin.getConfig().getInt("chance.slots.slot4")) {
         		EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot4"));
                if (dep.transactionSuccess()) {
                    p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aWell done! You held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                
                    
                } else {
                    p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
                }
         	} else {
          		//Put stuff when you fail here
         		p.sendMessage(ChatColor.GRAY + "§f[§eLuckyBar§f] §8Oh no!It seems that you did not hold down your drink!");
         		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2)); // Blindness 
         		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2)); // Conufsion 
         		
         	}	
         		
         	// Slot 4 END
         		
         	} else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot5").replaceAll("&", "§"))) {
         		Random r = new Random();
         		int chance = r.nextInt(100 + 1);

         		if (chance <= Main.plugin.getConfig().getInt("chance.slots.slot5")) {
         		// With the default prize 100.0 and chance 100, drinking the slot 5 potion always
         		// deposits 100.0 and reports it through economy.format.
         		EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot5"));
                if (dep.transactionSuccess()) {
                    p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aWell done! You held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                
                    
                } else {
                    p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
                }
         	} else {
          		//Put stuff when you fail here
         		p.sendMessage(ChatColor.GRAY + "§f[§eLuckyBar§f] §8Oh no!It seems that you did not hold down your drink!");
         		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2)); // Blindness 
         		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2)); // Conufsion 
         		
         	}	
         		
         	// Slot 5 END
         		
         	} else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot6").replaceAll("&", "§"))) {
         		Random r = new Random();
         		int chance = r.nextInt(100 + 1);

         		if (chance <= Main.plugin.getConfig().getInt("chance.slots.slot6")) {
         		EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot6"));
                if (dep.transactionSuccess()) {
                    p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aWell done! You held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                
                    
                } else {
                    p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
                }
         	} else {
          		//Put stuff when you fail here
         		p.sendMessage(ChatColor.GRAY + "§f[§eLuckyBar§f] §8Oh no!It seems that you did not hold down your drink!");
         		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2)); // Blindness 
         		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2)); // Conufsion 
         		
         	}	
         		
         	// Slot 6 END
         		
         	} else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot7").replaceAll("&", "§"))) {
         		Random r = new Random();
         		// A new roll is made for each drink, so two drinks in a row can both win or both
         		// lose.
         		int chance = r.nextInt(100 + 1);

         		if (chance <= Main.plugin.getConfig().getInt("chance.slots.slot7")) {
         		EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot7"));
                if (dep.transactionSuccess()) {
                    p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aWell done! You held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                
                    
                } else {
                    p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
                }
         	} else {
          		//Put stuff when you fail here
         		p.sendMessage(ChatColor.GRAY + "§f[§eLuckyBar§f] §8Oh no!It seems that you did not hold down your drink!");
         		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2)); // Blindness 
         		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2)); // Conufsion 
         		
         	}	
        	 		
         	// Slot 7 END
         		
         	} else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot8").replaceAll("&", "§"))) {
         		Random r = new Random();
         		int chance = r.nextInt(100 + 1);

         		if (chance <= Main.plugin.getConfig().getInt("chance.slots.slot8")) {
         		// Slot 8 pays prizes.slots.slot8; the other slot keys are not read in this branch.
         		EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot8"));
                if (dep.transactionSuccess()) {
                    p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aWell done! You held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                
                    
                } else {
                    p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
                }
         	} else {
          		//Put stuff when you fail here
         		p.sendMessage(ChatColor.GRAY + "§f[§eLuckyBar§f] §8Oh no!It seems that you did not hold down your drink!");
         		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2)); // Blindness 
         		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2)); // Conufsion 
         		
         	}	
         		// Slot 8 END
         		
         	} else if (item.getItemMeta().getDisplayName().equals(Main.plugin.getConfig().getString("names.slots.slot9").replaceAll("&", "§"))) {
         		Random r = new Random();
         		int chance = r.nextInt(100 + 1);

         		if (chance <= Main.plugin.getConfig().getInt("chance.slots.slot9")) {
         		// The economy field is read at event time, so it must already be set by onEnable's
         		// Vault lookup.
         		EconomyResponse dep = Main.economy.depositPlayer(p.getName(), Main.plugin.getConfig().getDouble("prizes.slots.slot9"));
                if (dep.transactionSuccess()) {
                    p.sendMessage(String.format(ChatColor.GREEN + "§f[§eLuckyBar§f] §aWell done! You held down your drink and earned " + "%s", Main.economy.format(dep.amount)));
                
                    
                } else {
                    p.sendMessage(ChatColor.RED + "§f[§eLuckyBar§f] §4You have insufficient funds!");
                }
         	} else {
          		//Put stuff when you fail here
         		p.sendMessage(ChatColor.GRAY + "§f[§eLuckyBar§f] §8Oh no!It seems that you did not hold down your drink!");
         		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 2)); // Blindness 
         		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2)); // Conufsion 
         		
         	}		
         		
         	// Slot 9 END
         	}
         	
        }
		
		
		
		}
}
