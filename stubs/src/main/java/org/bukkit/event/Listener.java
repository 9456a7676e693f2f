package org.bukkit.event;

/* Stand-in for the server API's Listener. */
public interface Listener {
}
