package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

/* Stand-in for the server API's Horse: jump strength, max health, color, style and variant. */
public class Horse extends Entity {
	public enum Color {
		WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN
	}

	public enum Style {
		NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS
	}

	public enum Variant {
		HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE
	}

	private double jumpStrength = 0.5;
	private double maxHealth = 20;
	private Color color = Color.BROWN;
	private Style style = Style.NONE;
	private Variant variant = Variant.HORSE;

	public Horse(UUID uuid, Location location) {
		super(uuid, location);
	}

	public double getJumpStrength() {
		return jumpStrength;
	}

	/**
	 * Any value is kept; the server's horse throws on a negative jump strength.
	 */
	public void setJumpStrength(double jumpStrength) {
		this.jumpStrength = jumpStrength;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Style getStyle() {
		return style;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public Variant getVariant() {
		return variant;
	}

	public void setVariant(Variant variant) {
		this.variant = variant;
	}
}
