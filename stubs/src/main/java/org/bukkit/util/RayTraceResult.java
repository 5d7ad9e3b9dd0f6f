// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.util;

import org.bukkit.entity.Entity;

public class RayTraceResult {

	Vector hitPosition;
	Entity hitEntity;

	public RayTraceResult(Vector hitPosition, Entity hitEntity) {
		// A null position is kept here; Bukkit's RayTraceResult rejects it.
		this.hitPosition = hitPosition;
		this.hitEntity = hitEntity;
	}

	// A copy, since callers change the vector they get.
	public Vector getHitPosition() { return hitPosition.clone(); }
	public Entity getHitEntity() { return hitEntity; }
}
