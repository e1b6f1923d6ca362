// Stand-in for the Vault API, not the real plug-in: only what LuckyBar calls.
package net.milkbowl.vault.economy;

public interface Economy {
	EconomyResponse withdrawPlayer(String playerName, double amount);

	EconomyResponse depositPlayer(String playerName, double amount);

	String format(double amount);
}
