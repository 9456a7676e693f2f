package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the economy API (Vault): balances kept in memory by player name, 0 until set. */
public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public void setBalance(String name, double amount) {
		balances.put(name, amount);
	}

	/* Refuses a withdrawal larger than the balance */
	public EconomyResponse withdrawPlayer(String name, double amount) {
		double balance = balances.getOrDefault(name, 0.0);
		if (amount > balance)
			return new EconomyResponse(false);
		balances.put(name, balance - amount);
		return new EconomyResponse(true);
	}
}
