package org.bukkit.event;

/* Stand-in for the server API's Cancellable: an event whose action a handler may stop. */
public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
