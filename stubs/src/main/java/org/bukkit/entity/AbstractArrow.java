// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.entity;

import org.bukkit.Location;

public class AbstractArrow extends Entity {

	public AbstractArrow(Location location) {
		super(location);
	}
}
