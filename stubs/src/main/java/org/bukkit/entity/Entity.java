// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.BoundingBox;
import org.bukkit.util.Vector;

/**
 * An entity joins its location's world when made.
 */
public class Entity {

	Location location;
	Vector velocity = new Vector(0, 0, 0);

	public Entity(Location location) {
		this.location = location.clone();
		location.getWorld().entities.add(this);
	}

	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public Vector getVelocity() { return velocity.clone(); }
	public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	// ========================================================================================================================================
	// 0.6 wide and 1.8 high, standing at the feet.
	public BoundingBox getBoundingBox() {
		Vector feet = location.toVector();
		// Every entity gets this size here; Bukkit's box follows the entity's type.
		return new BoundingBox(feet.getX() - 0.3, feet.getY(), feet.getZ() - 0.3, feet.getX() + 0.3, feet.getY() + 1.8, feet.getZ() + 0.3);
	}
}
