/*
 * Turns a bow or crossbow shot into an instant hit along the shooter's view. entityShootBowEvent
 * first filters the shot by the item, player, permission, mob, bow and crossbow settings, then
 * ray-traces living entities and blocks up to range blocks from the eye. The nearer hit decides
 * where the fired arrow is moved and which laser, spark, blood and sound effects play. Utils draws
 * the laser and aims the arrow at a hit entity.
 */
package oq.hitscanbows.managers;

import oq.hitscanbows.HitscanBows;

import org.bukkit.Color;
import org.bukkit.FluidCollisionMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class EventManager implements Listener {

	HitscanBows pl;
	
	public EventManager(HitscanBows pl) {
		this.pl = pl;
	}

	@EventHandler
	public void entityShootBowEvent(EntityShootBowEvent e) {
		if (e.isCancelled()) {
			return;
		}
		
		// With item on, only a bow or crossbow that matches its configured name and lore gets
		// hitscan; any other weapon shoots normally.
		if (pl.settings.getBoolean("item") && !pl.iManager.isValid(e.getBow())) {
			return;
		}
		
		if (e.getEntity() instanceof Player) {
			if (!pl.settings.getBoolean("player")) {
				return;
			}
			if (pl.settings.getBoolean("permission") && !((Player) e.getEntity()).hasPermission("hitscan.use")) {
				return;
			}
		} else {
			if (!pl.settings.getBoolean("mob")) {
				return;
			}
		}
		
		if (e.getBow().getType() == Material.BOW && !pl.settings.getBoolean("bow")) {
			return;
		}
		
		if (e.getBow().getType() == Material.CROSSBOW && !pl.settings.getBoolean("crossbow")) {
			return;
		}
		
		// Only an arrow can be moved to where the shot lands; any other projectile, such as a
		// crossbow firework, flies as usual.
		if (!(e.getProjectile() instanceof AbstractArrow)) {
			return;
		}
		AbstractArrow arrow = (AbstractArrow) e.getProjectile();
		LivingEntity shooter = e.getEntity();
		World world = shooter.getWorld();

		Vector shootDirection = shooter.getEyeLocation().getDirection();
		
		// The laser starts laseryoffset blocks below the eye, while both ray traces start at the
		// eye itself.
		Location particleStart = shooter.getEyeLocation().subtract(new Vector(0, pl.settings.getDouble("laseryoffset"), 0));
		// Searches only living entities other than the shooter, out to range blocks along the view
		// direction.
		RayTraceResult eResult = shooter.getWorld()
										.rayTraceEntities(
											shooter.getEyeLocation(),
											shootDirection,
											pl.settings.getInt("range"),
											entity -> entity instanceof LivingEntity && !entity.equals(shooter));
		if (eResult == null) {
			
			// No entity was hit, so the nearest block on the same line decides; fluids are
			// ignored, and the true flag skips passable blocks.
			RayTraceResult bResult = shooter.getWorld()
											.rayTraceBlocks(
													shooter.getEyeLocation(),
													shootDirection,
													pl.settings.getInt("range"),
													FluidCollisionMode.NEVER,
													true);

			if (bResult == null) {
				if (pl.settings.getBoolean("laser")) {
					Vector particleEnd = shooter.getEyeLocation().clone().add(shootDirection.clone().normalize().multiply(pl.settings.getInt("range"))).toVector();
					pl.utils.generateParticles(particleStart, particleEnd, e.getForce(), 0);
				}
				Location arrowLoc = arrow.getLocation();
				// With nothing in range, the laser runs the full range and the arrow is moved to Y
				// -1000 at its current X and Z.
				arrowLoc.setY(-1000);
				arrow.teleport(arrowLoc);
			} else {
				if (pl.settings.getBoolean("laser")) {
					Vector particleEnd = bResult.getHitPosition();
					pl.utils.generateParticles(particleStart, particleEnd, e.getForce(), 0);
				}
				if (pl.settings.getBoolean("sparks")) {
					shooter.getWorld().spawnParticle(
						Particle.ELECTRIC_SPARK,
						bResult.getHitPosition().toLocation(world),
						pl.settings.getInt("sparkcount"));
				}
				arrow.teleport(bResult.getHitPosition().toLocation(world));
			}
		} else {
			Vector arrow2target = eResult.getHitPosition().subtract(shooter.getEyeLocation().toVector());
			// A second block trace, cut off at the entity's distance, looks for a block in front
			// of the entity; if it finds one, the shot stops at that block as in the block case.
			RayTraceResult bResult = shooter.getWorld().rayTraceBlocks(shooter.getEyeLocation(), shootDirection, arrow2target.length(), FluidCollisionMode.NEVER, true);
			
			if (bResult != null) {
				if (pl.settings.getBoolean("laser")) {
					Vector particleEnd = bResult.getHitPosition();
					pl.utils.generateParticles(particleStart, particleEnd, e.getForce(), 0);
				}
				if (pl.settings.getBoolean("sparks")) {
					shooter.getWorld().spawnParticle(
						Particle.ELECTRIC_SPARK,
						bResult.getHitPosition().toLocation(world),
						pl.settings.getInt("sparkcount"));
				}
				arrow.teleport(bResult.getHitPosition().toLocation(world));
			} else {
				if (pl.settings.getBoolean("sparksentity")) {
					shooter.getWorld().spawnParticle(
						Particle.ELECTRIC_SPARK,
						eResult.getHitPosition().toLocation(world),
						pl.settings.getInt("sparkcount"));
				}
				if (pl.settings.getBoolean("blood")) {
					// The blood dust sits bloodoffset blocks past the hit point, along the aim.
					Location destination = eResult.getHitPosition().clone().add(shootDirection.clone().normalize().multiply(pl.settings.getDouble("bloodoffset"))).toLocation(world);
					Particle.DustOptions dust = new Particle.DustOptions(Color.RED, 2);
					shooter.getWorld().spawnParticle(Particle.REDSTONE, destination, 1, dust);
				}
				if (pl.settings.getBoolean("laser")) {
					// The laser runs laserpenetration blocks past the hit point, into the entity.
					pl.utils.generateParticles(particleStart, eResult.getHitPosition(), e.getForce(), pl.settings.getDouble("laserpenetration"));
				}
				
				// The cast holds because the filter of the entity trace only admits LivingEntity.
				pl.utils.applyDamage((LivingEntity) eResult.getHitEntity(), arrow, shooter, eResult.getHitPosition());

				if (shooter instanceof Player && pl.settings.getBoolean("sound")) {
					((Player) shooter).playSound(shooter.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 100, 0);
				}
			}
		}
	}
}
