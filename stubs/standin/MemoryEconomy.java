// Stand-in for an economy plug-in behind Vault: balances by player name, kept in memory.
package standin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

/**
 * Keeps balances in a map keyed by exact player name, starting at zero; a withdrawal larger than
 * the balance fails and changes nothing.
 */
public class MemoryEconomy implements Economy {
	public final Map<String, Double> balances = new HashMap<String, Double>();

	@Override
	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		double balance = balances.getOrDefault(playerName, 0.0);
		if (balance < amount) {
			return new EconomyResponse(0, false);
		}
		balances.put(playerName, balance - amount);
		return new EconomyResponse(amount, true);
	}

	@Override
	public EconomyResponse depositPlayer(String playerName, double amount) {
		double balance = balances.getOrDefault(playerName, 0.0);
		balances.put(playerName, balance + amount);
		return new EconomyResponse(amount, true);
	}

	@Override
	public String format(double amount) {
		return String.format(Locale.ROOT, "$%.2f", amount);
	}
}
