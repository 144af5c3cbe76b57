// Stand-in for the Bukkit API, not the real one: a player of the stand-in server, who stands at
// 0, 64, 0 and has the permissions granted to him, or all of them as an operator.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player implements Entity, CommandSender {

	private final Server server;
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory(this);
	private boolean op;
	private double health = 20;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void grant(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		server.print(name + ": " + message);
	}

	public World getWorld() {
		return server.getWorld();
	}

	public Location getLocation() {
		return new Location(getWorld(), 0, 64, 0);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/**
	 * Empty here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	/**
	 * Ignores the class asked for and always launches an Arrow, so another projectile type fails
	 * the cast, unlike Bukkit, which launches the type asked for.
	 */
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
		Arrow arrow = new Arrow(this);
		server.launch(arrow);
		return projectile.cast(arrow);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		server.print(name + " gets " + effect);
		return true;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > 20) {
			throw new IllegalArgumentException("Health must be between 0 and 20, not " + health);
		}
		this.health = health;
		server.print(name + "'s health is now " + health);
	}
}
