// Stand-in for the server API: no reachable registry serves it.
package org.bukkit;

public enum Particle {
	ELECTRIC_SPARK, REDSTONE;

	public static class DustOptions {

		Color color;
		float size;

		public DustOptions(Color color, float size) {
			this.color = color;
			this.size = size;
		}

		public Color getColor() { return color; }
		public float getSize() { return size; }
	}
}
