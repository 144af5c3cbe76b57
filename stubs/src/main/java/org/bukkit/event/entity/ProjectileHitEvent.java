// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event {

	private final Projectile entity;

	public ProjectileHitEvent(Projectile entity) {
		this.entity = entity;
	}

	public Projectile getEntity() {
		return entity;
	}
}
