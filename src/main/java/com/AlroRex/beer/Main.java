/*
 * Sets up the bar plugin. It registers three event listeners, writes per-slot defaults into
 * config.yml, and connects to Vault for economy, permissions and chat. onEnable registers the
 * listeners, fills the config defaults, stores the running instance in the static plugin field,
 * and then looks up the Vault services. PlayerDrinkEvent reads the config and the economy through
 * these static fields, so both must be set before its handler can work. onCommand handles /lb with
 * no argument, reload or create, and prints the same help block for anything else.
 */
package com.AlroRex.beer;

import java.util.logging.Logger;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin {

	
	
	/**
	 * Assigned in onEnable after the config is saved. PlayerDrinkEvent reaches the config through
	 * this field, so it stays null until onEnable has run that far.
	 */
	public static Main plugin; // Used to make an instance of Main.java
	/**
	 * Shared server logger; messages carry the plugin name, which is added by hand in onEnable and
	 * onDisable.
	 */
	public static Logger log = Logger.getLogger("Minecraft"); // Makes the Logger Log
	public final AskBartenderEvent abe = new AskBartenderEvent(); //Event Handling "AskBartenderEvent" Class
	public final DrinkSelectEvent dse = new DrinkSelectEvent(); //Event Handling "DrinkSelectEvent" Class
	/**
	 * Consumes PlayerItemConsumeEvent and pays prizes using the slot keys written in onEnable.
	 */
	public final PlayerDrinkEvent pde = new PlayerDrinkEvent(); //Event Handling "PlayerDrinkEvent" Class.
	
	/**
	 * Parses the string as a double, or returns 0.0 if it isn't one.
	 */
	public static double getDouble(final String string) {
		// Checks the string first so that bad input yields 0.0 instead of an exception, which
		// means a valid string is parsed twice. For example, "2.5" gives 2.5 and "abc" gives 0.0.
		if (isDouble(string)) {
			return Double.parseDouble(string);
		} else {
			return 0.0;
		}
	}
	//Method to see if the number the user put in is a double. 
	public static boolean isDouble(final String string) {
		// Double.parseDouble accepts surrounding whitespace and forms such as "1e3" or "NaN", so
		// these count as doubles. Only NumberFormatException is caught, so a null string makes
		// parseDouble throw out of this method.
		try {
			Double.parseDouble(string);
			return true;
		} catch (final NumberFormatException nFE) {
			return false;
		}
	}
	
		//======Vault Setup======
		public static Permission permission = null;
		/**
		 * Filled by setupEconomy, and PlayerDrinkEvent deposits prizes through it. If no Vault
		 * economy provider is registered, it stays null and onEnable disables the plugin.
		 */
		public static Economy economy = null;
		public static Chat chat = null;
		
		
		//======Permissions======
		private boolean setupPermissions() {
			// Asks Bukkit's services manager for whichever plugin registered a Vault Permission
			// provider. With no registration the static field keeps its old value, and the method
			// reports whether that value is non-null.
			RegisteredServiceProvider<Permission> permissionProvider =
					getServer().getServicesManager().getRegistration(
							net.milkbowl.vault.permission.Permission.class);
			if (permissionProvider != null) {
				permission = permissionProvider.getProvider();
			}
			return (permission != null);
		}

		//======Chat======
		private boolean setupChat() {
			// Same lookup for Vault Chat; a missing provider just leaves chat null.
			RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager().getRegistration(Chat.class);
			if(rsp != null){
				chat = rsp.getProvider();
			}
			return chat != null;
		}
		
		//======economy======
		private boolean setupEconomy() {
			// Same lookup for Vault Economy; its result decides in onEnable whether the plugin
			// stays enabled.
			RegisteredServiceProvider<Economy> economyProvider =
					getServer().getServicesManager().getRegistration(
							net.milkbowl.vault.economy.Economy.class);
			if (economyProvider != null) {
				economy = economyProvider.getProvider();
			}
			return (economy != null);
		}
	
	/**
	 * The order of steps matters. Listeners are registered first, then defaults are written, then
	 * the instance is published, and only after that can the economy check disable the plugin
	 * before permissions and chat are looked up.
	 */
	@Override
	public void onEnable() {
		//Puts the Plugin.yml file in a 'easy view' type
		PluginDescriptionFile pdfFile = this.getDescription();
		//Logs when enabled
		log.info("[" + pdfFile.getName() + "] has been enabled!");
		//Register that sexy new event
		getServer().getPluginManager().registerEvents(abe, this);
		//Register that sexy new event
		getServer().getPluginManager().registerEvents(dse, this);
		//Register that sexy new event
		getServer().getPluginManager().registerEvents(pde, this);
		
		//===CONFIG===
		getConfig().addDefault("bartender.name", "&b&lMan");
		
		// There are nine drink slots, each keyed slotN under names, prices, prizes and chance.
		// Names use & colour codes, which the drink listener turns into § before comparing.
		getConfig().addDefault("names.slots.slot1", "&4EXAMPLE");
		getConfig().addDefault("names.slots.slot2", "&4EXAMPLE");
		getConfig().addDefault("names.slots.slot3", "&4EXAMPLE");
		getConfig().addDefault("names.slots.slot4", "&4EXAMPLE");
		getConfig().addDefault("names.slots.slot5", "&4EXAMPLES");
		getConfig().addDefault("names.slots.slot6", "&4EXAMPLE");
		getConfig().addDefault("names.slots.slot7", "&4EXAMPLE");
		getConfig().addDefault("names.slots.slot8", "&4EXAMPLE");
		getConfig().addDefault("names.slots.slot9", "&4EXAMPLE");
		
		getConfig().addDefault("prices.slots.slot1", 100.0);
		getConfig().addDefault("prices.slots.slot2", 100.0);
		getConfig().addDefault("prices.slots.slot3", 100.0);
		getConfig().addDefault("prices.slots.slot4", 100.0);
		getConfig().addDefault("prices.slots.slot5", 100.0);
		getConfig().addDefault("prices.slots.slot6", 100.0);
		getConfig().addDefault("prices.slots.slot7", 100.0);
		getConfig().addDefault("prices.slots.slot8", 100.0);
		getConfig().addDefault("prices.slots.slot9", 100.0);
		
		// prizes.slots.slotN is the amount deposited when a drink from that slot wins.
		getConfig().addDefault("prizes.slots.slot1", 100.0);
		getConfig().addDefault("prizes.slots.slot2", 100.0);
		getConfig().addDefault("prizes.slots.slot3", 100.0);
		getConfig().addDefault("prizes.slots.slot4", 100.0);
		getConfig().addDefault("prizes.slots.slot5", 100.0);
		getConfig().addDefault("prizes.slots.slot6", 100.0);
		getConfig().addDefault("prizes.slots.slot7", 100.0);
		getConfig().addDefault("prizes.slots.slot8", 100.0);
		getConfig().addDefault("prizes.slots.slot9", 100.0);
		
		// The chance value is compared with a roll from 0 to 100 inclusive, so the default 100
		// makes every roll a win.
		getConfig().addDefault("chance.slots.slot1", 100);
		getConfig().addDefault("chance.slots.slot2", 100);
		getConfig().addDefault("chance.slots.slot3", 100);
		getConfig().addDefault("chance.slots.slot4", 100);
		getConfig().addDefault("chance.slots.slot5", 100);
		getConfig().addDefault("chance.slots.slot6", 100);
		getConfig().addDefault("chance.slots.slot7", 100);
		getConfig().addDefault("chance.slots.slot8", 100);
		getConfig().addDefault("chance.slots.slot9", 100);
		
		// With copyDefaults on, saveConfig writes any missing keys into config.yml and keeps the
		// values the server owner has already set.
		getConfig().options().copyDefaults(true);
		
		this.saveConfig(); // Saves the config.
		plugin = this; // Uses the instance from above
		
		 // Checks for Vault
        if (!setupEconomy() ) {
            // The return after disablePlugin stops permissions and chat being looked up for a
            // plugin that is already disabled.
            log.severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        // The results are not checked; these two fields may stay null without stopping the plugin.
        setupPermissions();
        setupChat();
        
	}

	//On Disable
	@Override
	public void onDisable() {
		//Puts the Plugin.yml file in a 'easy view' type
		PluginDescriptionFile pdfFile = this.getDescription();
		// Logging when the PLugin gets disabled
		log.info("[" + pdfFile.getName() + "] has been disabled!");
	}
	//Command arguments and Commands
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		
		// label is the alias the sender typed, so only /lb, in any letter case, enters this block.
		if (label.equalsIgnoreCase("lb")) {
			if (args.length == 0) {
				//When do only do "/lb"
				sender.sendMessage("§b§m==========§0[§eLuckyBar§0]§b§m==========");
				sender.sendMessage("§eLuckyBar Made By §4SampleDev");
				sender.sendMessage("§eCurrent Version: " + this.getDescription().getVersion());
				sender.sendMessage("§4/lb create §0- §bCreates a Bartender");
				sender.sendMessage("§4/lb reload §0- §bReloads §eLuckyBar");
				sender.sendMessage("§b§m==========§0[§eLuckyBar§0]§b§m==========");
			} else if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload")) { // "/lb reload"
					
					// Only operators may reload. reloadConfig rereads config.yml from disk, and
					// the listener reads the config on every drink, so edited names, prizes and
					// chances apply to the next one.
					if (sender.isOp()) {
						try {
							this.reloadConfig();
							sender.sendMessage("§f[§3LuckyBar§f] §aReload Successful");
						} catch (Exception e) {
							sender.sendMessage("Error reloading! Check console for stack trace!");
						}
					} else {
						sender.sendMessage("§4You don't have permission for this command!");
					}
				} else if (args[0].equalsIgnoreCase("create")) {
					// /lb create
					if (sender instanceof Player) {
						// Only a player has a location to spawn at, which is why console senders
						// are turned away below.
						Player p = (Player) sender;

						if (p.isOp()) {

							Location loc = p.getLocation();

							// spawnEntity returns a plain Entity; the cast holds because a pig
							// zombie is a living entity.
							LivingEntity entity = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.PIG_ZOMBIE);
							
							String name = this.getConfig().getString("bartender.name");
							// Turns & colour codes into §, so the default &b&lMan shows as bold
							// aqua "Man".
							entity.setCustomName(name.replaceAll("&", "§"));
							
							// A duration of Integer.MAX_VALUE ticks makes each effect last
							// indefinitely. Amplifier 1000 pushes each effect to an extreme level,
							// so the mob barely moves and shrugs off damage.
							entity.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 1000)); // Puts regen on the zombie
							entity.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1000)); // Resistance
							entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 1000)); // Slow
							entity.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1000)); //Blindness
							entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, Integer.MAX_VALUE, 1000)); //Mining Fatigue
							entity.setMaxHealth(Double.MAX_VALUE);


						} else {
							sender.sendMessage("§4You don't have permission for this command!");
						}

					} else {
						sender.sendMessage("You can't do this from console!");
					}
				} else {
					//When you do /lb (any other argument
					sender.sendMessage("§b§m==========§0[§eLuckyBar§0]§b§m==========");
					sender.sendMessage("§eLuckyBar Made By SampleDev");
					sender.sendMessage("§eCurrent Version: " + this.getDescription().getVersion());
					sender.sendMessage("§4/lb create §0- §bCreates a Bartender");
					sender.sendMessage("§4/lb reload §0- §bReloads §eLuckyBar");
					sender.sendMessage("§b§m==========§0[§eLuckyBar§0]§b§m==========");
				}
			} else {
				//When you do /lb (more arguments)
				sender.sendMessage("§b§m==========§0[§eLuckyBar§0]§b§m==========");
				sender.sendMessage("§eLuckyBar Made By SampleDev");
				sender.sendMessage("§eCurrent Version: " + this.getDescription().getVersion());
				sender.sendMessage("§4/lb create §0- §bCreates a Bartender");
				sender.sendMessage("§4/lb reload §0- §bReloads §eLuckyBar");
				sender.sendMessage("§b§m==========§0[§eLuckyBar§0]§b§m==========");
			}
		}

		return false;
	}

}
