package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;

/* Stand-in for the server API's static entry point: hands on to the one running Server. */
public class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server running) {
		server = running;
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}

	public static Logger getLogger() {
		return Logger.getLogger("Server");
	}

	public static void broadcastMessage(String message) {
		server.print("[Broadcast] " + message);
	}
}
