/*
 * Stores a subcommand's metadata in fields that are set after construction. Only the name goes
 * through the constructor, so description, use and permission stay null, and both argument bounds
 * stay 0, until their setters run. No setter checks or rejects its value.
 */
package plugin.Nogtail.nHorses.Command;

/**
 * Holds a subcommand's name, help text, permission (without the "nhorses." prefix) and argument
 * range; subclasses write execute.
 */
public abstract class SimpleCommand implements NHCommand {
	private String name;
	private String description;
	private String use;
	private String permission;
	private int minArgs;
	private int maxArgs;

	public SimpleCommand(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setUse(String use) {
		this.use = use;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	/**
	 * Both bounds are replaced together, so a single call sets the whole accepted argument range.
	 */
	public void setArgsRange(int minArgs, int maxArgs) {
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getUse() {
		return use;
	}

	public String getPermission() {
		return permission;
	}

	public int getMinArgs() {
		return minArgs;
	}

	public int getMaxArgs() {
		return maxArgs;
	}
}
