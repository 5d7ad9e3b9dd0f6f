/*
 * Shared helpers: format wraps and colours chat text, generateParticles draws the laser as dust
 * particles between two points, and applyDamage moves a fired arrow just outside the hit entity's
 * box and sends it along the shooter's aim. format and generateParticles read the loaded settings
 * and messages, so a config must be loaded first.
 */
package oq.hitscanbows;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

public class Utils {
	
	HitscanBows pl;

	public Utils(HitscanBows pl) {
		this.pl = pl;
	}
	
	// ========================================================================================================================================
	public String format(String message) {
		// A message that starts with the negateformat prefix skips the messageformat wrapper and
		// loses its first two characters.
		if (message.startsWith(pl.settings.getString("negateformat"))) {
			message = message.substring(2);
		} else {
			message = pl.msgConfig.getString("messageformat").replace("{message}", message);
		}
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	// ========================================================================================================================================
	public void generateParticles(Location startLoc, Vector endVec, float force, double penetration) {
		Vector startVec = startLoc.toVector();
		Vector direction = endVec.clone().subtract(startVec).normalize();

		World world = startLoc.getWorld();
		// Colour follows force: red is min(force*510, 255) and green is min((1-force)*510, 255),
		// so force 0.25 gives (127, 255, 0), 0.5 gives (255, 255, 0) and 1 gives (255, 0, 0).
		Particle.DustOptions dust = new Particle.DustOptions(
			Color.fromRGB(
				Math.min((int)(force * 2 * 255), 255),
				Math.min((int)((1 - force) * 2 * 255), 255), 0),
				(float) pl.settings.getDouble("lasersize")
			);
		
		Vector currentLoc = startVec.clone();
		Vector increment = direction.clone().multiply(pl.settings.getDouble("lasercloseness"));
		// add changes currentLoc in place, so the particles start laservectoroffset blocks along
		// the beam, and length is measured from that point.
		Vector offsetStart = currentLoc.add(direction.clone().multiply(pl.settings.getDouble("laservectoroffset"))).clone();
		double length = endVec.clone().subtract(offsetStart).length();
		
		// Walks in lasercloseness steps until the distance passes the beam length plus
		// penetration, so the loop only ends if lasercloseness is non-zero.
		while (currentLoc.clone().subtract(offsetStart).length() <= length + penetration) {
			world.spawnParticle(
				Particle.REDSTONE,
				currentLoc.toLocation(world),
				pl.settings.getInt("laserdensity"),
				dust
			);
			currentLoc.add(increment);
		}
	}

	// ========================================================================================================================================
	public void applyDamage(LivingEntity target, AbstractArrow arrow, LivingEntity shooter, Vector hitPos) {
		
		Vector shootDirection = shooter.getEyeLocation().getDirection().normalize();
		
		Vector justOutside = hitPos.clone();
		// Steps back along the aim in 0.1-block moves until the point leaves the target's box
		// grown by 0.3, so the arrow starts clear of the target.
		while (target.getBoundingBox().expand(0.3).contains(justOutside)) {
			justOutside.subtract(shootDirection.clone().multiply(0.1));
		}
		arrow.teleport(justOutside.toLocation(target.getWorld()));
		
		// Keeps the arrow's speed but points it along the shooter's aim; this method deals no
		// damage itself.
		arrow.setVelocity(shootDirection.multiply(arrow.getVelocity().length()));
	}
}
