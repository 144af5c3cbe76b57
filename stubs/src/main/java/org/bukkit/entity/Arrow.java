// Stand-in for the Bukkit API, not the real one: an arrow a player shot, in flight until the console
// lands it, then on the ground until removed.
package org.bukkit.entity;

public class Arrow implements Projectile {

	private final Player shooter;
	private boolean dead;

	public Arrow(Player shooter) {
		this.shooter = shooter;
	}

	public Player getShooter() {
		return shooter;
	}

	public void remove() {
		if (!dead) {
			dead = true;
			shooter.getServer().print(this + " is removed");
		}
	}

	public boolean isDead() {
		return dead;
	}

	@Override
	public String toString() {
		return "Arrow of " + shooter.getName();
	}
}
