package plugin.Nogtail.nHorses;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Charges players through the economy registered with Vault, when there is one.
 */
public class NHEconomy {
	private Economy economy;

	/**
	 * Returns false when no economy is registered.
	 */
	public boolean setupEconomy(JavaPlugin plugin) {
		RegisteredServiceProvider<Economy> rsp = plugin.getServer().getServicesManager().getRegistration(Economy.class);
		economy = rsp == null ? null : rsp.getProvider();
		return economy != null;
	}

	/**
	 * With no economy hooked there is nothing to charge, so it returns true.
	 */
	public boolean withdraw(Player p, double amount) {
		if (economy == null)
			return true;
		return economy.withdrawPlayer(p.getName(), amount).transactionSuccess();
	}
}
