// Stand-in for the server API: no reachable registry serves it.
package org.bukkit;

/**
 * There is no equals here, unlike Bukkit's Color, so colours compare by identity.
 */
public final class Color {

	public static final Color RED = fromRGB(255, 0, 0);

	final int red, green, blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	// ========================================================================================================================================
	public static Color fromRGB(int red, int green, int blue) {
		for (int part : new int[] {red, green, blue}) {
			if (part < 0 || part > 255) {
				throw new IllegalArgumentException("Colour part out of 0 to 255: " + part);
			}
		}
		return new Color(red, green, blue);
	}

	public int getRed() { return red; }
	public int getGreen() { return green; }
	public int getBlue() { return blue; }
}
