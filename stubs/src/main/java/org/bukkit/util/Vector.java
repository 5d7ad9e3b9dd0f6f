// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A mutable 3D vector: add, subtract, multiply and normalize change this vector and return it.
 */
public class Vector {

	double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
	public Vector subtract(Vector v) { x -= v.x; y -= v.y; z -= v.z; return this; }
	public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
	public Vector normalize() { return multiply(1 / length()); }
	public double length() { return Math.sqrt(x * x + y * y + z * z); }
	public Location toLocation(World world) { return new Location(world, x, y, z); }

	@Override
	public Vector clone() { return new Vector(x, y, z); }

	/**
	 * Two decimals here, where Bukkit's toString gives the full numbers joined by commas.
	 */
	@Override
	public String toString() { return String.format("(%.2f, %.2f, %.2f)", x, y, z); }
}
