package org.bukkit.inventory.meta;

/* Stand-in for the server API's ItemMeta: the display name is null for an unnamed item. */
public class ItemMeta {
	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}
}
