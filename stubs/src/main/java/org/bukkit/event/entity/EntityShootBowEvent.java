// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this event extends no Event and implements no Cancellable.
 */
public class EntityShootBowEvent {

	final LivingEntity shooter;
	final ItemStack bow;
	final Entity projectile;
	final float force;
	boolean cancelled;

	public EntityShootBowEvent(LivingEntity shooter, ItemStack bow, Entity projectile, float force) {
		this.shooter = shooter;
		this.bow = bow;
		this.projectile = projectile;
		this.force = force;
	}

	public LivingEntity getEntity() { return shooter; }
	public ItemStack getBow() { return bow; }
	public Entity getProjectile() { return projectile; }
	public float getForce() { return force; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
