// Stand-in for a Bukkit server's console, the program's start: registers the in-memory economy for Vault,
// loads the plug-in that plugin.yml names, enables it, then runs one line of standard input a tick.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Console implements CommandSender {
	public final Server server;
	public final MemoryEconomy economy = new MemoryEconomy();
	public final Map<String, Player> players = new HashMap<String, Player>();
	private final JavaPlugin plugin;

	public Console(final PrintStream out, File pluginsFolder, boolean withEconomy) throws Exception {
		server = new Server(out);
		// The plug-ins' log shows on the console
		Logger log = Logger.getLogger("Minecraft");
		log.setUseParentHandlers(false);
		for (Handler handler : log.getHandlers()) {
			log.removeHandler(handler);
		}
		log.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println(record.getLevel() + ": " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		if (withEconomy) {
			server.getServicesManager().register(Economy.class, economy);
		}
		PluginDescriptionFile description = new PluginDescriptionFile(Console.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(server, description, new File(pluginsFolder, description.getName()));
		server.getPluginManager().enablePlugin(plugin);
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Console console = new Console(out, new File("plugins"), !Arrays.asList(args).contains("noeconomy"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.line(line);
		}
		console.stop();
	}

	// Runs one console line, then advances the server one tick
	public void line(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player p = players.get(words[0]);
		if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1], words.length > 3 && words[3].equals("op"), new Location(server.world)));
			economy.balances.put(words[1], Double.parseDouble(words[2]));
		} else if (words[0].equals("balance")) {
			server.out.println(words[1] + " has " + economy.format(economy.balances.getOrDefault(words[1], 0.0)));
		} else if (p == null) {
			command(this, words[0], Arrays.copyOfRange(words, 1, words.length));
		} else if (words[1].startsWith("/")) {
			command(p, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (words[1].equals("rightclick")) {
			server.getPluginManager().callEvent(new PlayerInteractEntityEvent(p, server.world.entities.get(Integer.parseInt(words[2]))));
		} else if (words[1].equals("click")) {
			InventoryClickEvent event = new InventoryClickEvent(p, p.open, Integer.parseInt(words[2]));
			server.getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				p.print("click cancelled");
			}
		} else if (words[1].equals("drink")) {
			// The first potion in the inventory is used up
			for (int slot = 0; slot < p.getInventory().getSize(); slot++) {
				ItemStack item = p.getInventory().getItem(slot);
				if (item != null && item.getType() == Material.POTION) {
					// The potion is removed before the consume event, and cancelling the event
					// cannot keep it. Bukkit removes the item only after an uncancelled event.
					p.getInventory().setItem(slot, null);
					server.getPluginManager().callEvent(new PlayerItemConsumeEvent(p, item));
					break;
				}
			}
		}
		// The server advances one tick per console line, rather than on the steady tick clock of a
		// real server.
		server.getScheduler().tick();
	}

	// Commands go to the enabled plug-in that names them in its plugin.yml
	private void command(CommandSender sender, String label, String[] args) {
		// A disabled plug-in's command is reported as unknown here, while Bukkit still finds it
		// and refuses it with an error naming the disabled plug-in. A false result from onCommand
		// is also ignored, where Bukkit may send the command's usage text.
		if (plugin.getDescription().getCommands().containsKey(label.toLowerCase()) && server.getPluginManager().isPluginEnabled(plugin)) {
			plugin.onCommand(sender, new Command(), label, args);
		} else {
			sender.sendMessage("Unknown command: " + label);
		}
	}

	public void stop() {
		server.getPluginManager().disablePlugin(plugin);
	}

	@Override
	public void sendMessage(String message) {
		server.out.println(message);
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
