// Stand-in for the server API: no reachable registry serves it.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * A point in a world with a look direction; add and subtract change this location and return it.
 */
public class Location {

	World world;
	double x, y, z;
	float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() { return world; }
	public double getY() { return y; }
	public void setY(double y) { this.y = y; }
	public Location add(Vector v) { x += v.getX(); y += v.getY(); z += v.getZ(); return this; }
	public Location subtract(Vector v) { return add(v.clone().multiply(-1)); }
	public Vector toVector() { return new Vector(x, y, z); }

	@Override
	public Location clone() { return new Location(world, x, y, z, yaw, pitch); }

	// ========================================================================================================================================
	// Yaw 0 looks toward +Z and yaw 90 toward -X; pitch 90 looks straight down.
	public Vector getDirection() {
		double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
		double horizontal = Math.cos(pitchRad);
		return new Vector(-horizontal * Math.sin(yawRad), -Math.sin(pitchRad), horizontal * Math.cos(yawRad));
	}
}
