// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {

	public LivingEntity(Location location) {
		super(location);
	}

	/**
	 * Always 1.62 up here; Bukkit's eye height follows type and pose.
	 */
	public Location getEyeLocation() { return getLocation().add(new Vector(0, 1.62, 0)); }
}
