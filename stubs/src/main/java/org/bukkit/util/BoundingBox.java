// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.util;

/**
 * An axis-aligned box.
 */
public class BoundingBox {

	double[] min, max;

	public BoundingBox(double x1, double y1, double z1, double x2, double y2, double z2) {
		min = new double[] {x1, y1, z1};
		max = new double[] {x2, y2, z2};
	}

	// ========================================================================================================================================
	// Grows every side by the amount.
	public BoundingBox expand(double amount) {
		for (int i = 0; i < 3; i++) {
			min[i] -= amount;
			max[i] += amount;
		}
		return this;
	}

	// ========================================================================================================================================
	// Min inclusive, max exclusive, so boxes that touch never both contain a point.
	public boolean contains(Vector v) {
		double[] p = {v.x, v.y, v.z};
		for (int i = 0; i < 3; i++) {
			if (p[i] < min[i] || p[i] >= max[i]) {
				return false;
			}
		}
		return true;
	}

	// ========================================================================================================================================
	// Slab test: the ray enters the box at the latest of the three entry distances and leaves at
	// the earliest exit. A start inside the box hits at the start.
	public RayTraceResult rayTrace(Vector start, Vector direction, double maxDistance) {
		Vector dir = direction.clone().normalize();
		double[] s = {start.x, start.y, start.z}, d = {dir.x, dir.y, dir.z};
		double enter = 0, exit = maxDistance;
		for (int i = 0; i < 3; i++) {
			if (d[i] == 0) {
				if (s[i] < min[i] || s[i] > max[i]) {
					return null;
				}
				continue;
			}
			double t1 = (min[i] - s[i]) / d[i], t2 = (max[i] - s[i]) / d[i];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
		}
		// The result names no hit face, unlike Bukkit's.
		return enter > exit ? null : new RayTraceResult(start.clone().add(dir.multiply(enter)), null);
	}
}
