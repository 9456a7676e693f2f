package plugin.Nogtail.nHorses;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

/* Plain stand-in for the metrics client, which would report to an outside statistics service: it sends nothing. */
public class Metrics {
	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public boolean start() {
		return true;
	}
}
