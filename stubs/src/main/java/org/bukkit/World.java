// Stand-in for the server API: no reachable registry serves it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.bukkit.entity.Entity;
import org.bukkit.util.BoundingBox;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

/**
 * Holds entities and solid unit blocks, and records every particle spawned so output and tests
 * can read it.
 */
public class World {

	public final List<Entity> entities = new ArrayList<Entity>();
	public final Set<List<Integer>> solidBlocks = new HashSet<List<Integer>>();
	public final List<SpawnedParticle> particles = new ArrayList<SpawnedParticle>();

	public record SpawnedParticle(Particle particle, Location location, int count, Object data) {}

	public void spawnParticle(Particle particle, Location location, int count) {
		spawnParticle(particle, location, count, null);
	}

	/**
	 * The data is stored unchecked here, while Bukkit throws when it doesn't fit the particle's
	 * data type.
	 */
	public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
		particles.add(new SpawnedParticle(particle, location.clone(), count, data));
	}

	// ========================================================================================================================================
	public RayTraceResult rayTraceEntities(Location start, Vector direction, double maxDistance, Predicate<Entity> filter) {
		RayTraceResult nearest = null;
		for (Entity entity : entities) {
			if (filter.test(entity)) {
				nearest = nearer(start, nearest, entity.getBoundingBox(), direction, maxDistance, entity);
			}
		}
		return nearest;
	}

	// ========================================================================================================================================
	// Every solid block stops the ray; fluids and passable blocks don't exist here.
	public RayTraceResult rayTraceBlocks(Location start, Vector direction, double maxDistance, FluidCollisionMode fluids, boolean ignorePassable) {
		RayTraceResult nearest = null;
		for (List<Integer> b : solidBlocks) {
			BoundingBox box = new BoundingBox(b.get(0), b.get(1), b.get(2), b.get(0) + 1, b.get(1) + 1, b.get(2) + 1);
			// Block hits carry no hit block or face here, unlike Bukkit, which reports both.
			nearest = nearer(start, nearest, box, direction, maxDistance, null);
		}
		return nearest;
	}

	// ========================================================================================================================================
	private RayTraceResult nearer(Location start, RayTraceResult best, BoundingBox box, Vector direction, double maxDistance, Entity entity) {
		Vector from = start.toVector();
		RayTraceResult hit = box.rayTrace(from, direction, maxDistance);
		if (hit == null || best != null && best.getHitPosition().subtract(from).length() <= hit.getHitPosition().subtract(from).length()) {
			return best;
		}
		return new RayTraceResult(hit.getHitPosition(), entity);
	}
}
