package org.bukkit;

/* Stand-in for the server API's ChatColor: the section-sign colour codes. */
public enum ChatColor {
	GOLD('6'), RED('c'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
