package net.milkbowl.vault.economy;

/* Stand-in for the economy API's (Vault's) EconomyResponse. */
public class EconomyResponse {
	private final boolean success;

	public EconomyResponse(boolean success) {
		this.success = success;
	}

	public boolean transactionSuccess() {
		return success;
	}
}
