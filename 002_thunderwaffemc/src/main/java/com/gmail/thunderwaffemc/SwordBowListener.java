/*
 * Turns a right click with one of five configured materials into an arrow shot for players with
 * swordbow.use or operators, and removes arrows as they hit when disable_arrow_pickup is true.
 * Shots are limited per player through plugin.cooldown: a shot stores the current time, and a
 * click before time_interval milliseconds have passed only sends an optional wait message. Every
 * option is read from the config on each event.
 */
package com.gmail.thunderwaffemc;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SwordBowListener implements Listener {
	
	private SwordBow plugin;
	
    public SwordBowListener(SwordBow plugin) {
    	this.plugin = plugin;
    }
	
	//Cooldown Timer for Firing
	@EventHandler
	public void onPlayerInteract(final PlayerInteractEvent event) {
		
		final Player player = event.getPlayer();
		final Location loc = player.getLocation();
		Action action = event.getAction();
		final World world = player.getWorld();
		Material mat = player.getInventory().getItemInHand().getType();
		
		// A name that matches no material gives null, which equals no held type, so that slot
		// never fires.
		Material sword1 = Material.matchMaterial(plugin.getConfig().getString("sword1"));
		Material sword2 = Material.matchMaterial(plugin.getConfig().getString("sword2"));
		Material sword3 = Material.matchMaterial(plugin.getConfig().getString("sword3"));
		Material sword4 = Material.matchMaterial(plugin.getConfig().getString("sword4"));
		Material sword5 = Material.matchMaterial(plugin.getConfig().getString("sword5"));
		
		int timeInterval = plugin.getConfig().getInt("time_interval");
		HashMap<Player, Long> cooldown = plugin.cooldown;
		
		long time = System.currentTimeMillis();
		int slownessTime = plugin.getConfig().getInt("slowness_time_limit");
		int zoomAmmount = plugin.getConfig().getInt("zoom_visual_amount");
		// The duration is in ticks and the amplifier comes from zoom_visual_amount, so a higher
		// value gives stronger slowness, which also narrows the field of view.
		final PotionEffect slowness = new PotionEffect(PotionEffectType.SLOW, slownessTime, zoomAmmount);
				
		// Example: last shot at 10000 ms, time_interval 3000, now 11500 gives 10000 + 3000 - 11500
		// = 1500 ms left. A player with no entry gets 0.
		final int timeLeftMillis = cooldown.containsKey(player) ? (int) (cooldown.get(player) + timeInterval - time) : 0;
		// Whole seconds, truncated: 1500 gives 1 and 900 gives 0, hence the "Wait 0" branch; 61000
		// gives 61.
		int timeLeftSec = timeLeftMillis/1000;
				
		boolean intervalNotification = plugin.getConfig().getBoolean("interval_notification");
		String prefix = ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.RED;
			
		if (player.hasPermission("swordbow.use") || player.isOp()) {
			if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR)) {
				if (mat.equals(sword1) || mat.equals(sword2) || mat.equals(sword3) || mat.equals(sword4) || mat.equals(sword5)) {
					if (cooldown.containsKey(player)) {
						// Fires once now is at least the stored time plus the interval. With the
						// numbers above, a click at 13000 or later fires.
						if (time >= cooldown.get(player) + timeInterval) {
							player.launchProjectile(Arrow.class);
							world.playEffect(loc, Effect.MOBSPAWNER_FLAMES, 4);
							world.playSound(loc, Sound.SHOOT_ARROW, 1, 0);
							// Only a successful shot stores a time, so clicks during the cooldown
							// do not extend it.
							cooldown.put(player, time);
							player.addPotionEffect(slowness);
						} else if (timeLeftSec == 1) {
							if (intervalNotification) {
								player.sendMessage(prefix + "Wait " + timeLeftSec + " more second to shoot an arrow.");
							}
						} else if (timeLeftSec == 0) {
							if (intervalNotification) {
								player.sendMessage(prefix + "Wait " + timeLeftSec + " more seconds to shoot an arrow.");
							}
						} else {
							if (intervalNotification) {
								player.sendMessage(prefix + "Wait " + timeLeftSec + " more seconds to shoot an arrow.");
							}
						}
					} else {
						// A player's first shot has no entry yet, so it fires at once and creates
						// the entry.
						player.launchProjectile(Arrow.class);
						world.playEffect(loc, Effect.MOBSPAWNER_FLAMES, 4);
						world.playSound(loc, Sound.SHOOT_ARROW, 1, 0);
						cooldown.put(player, time);
						player.addPotionEffect(slowness);
					}
				}
			}
		}
		
	}

	//Remove arrow from ground
	@EventHandler
	public void onArrowHit(ProjectileHitEvent event) {
		
		boolean disableArrowPickup = plugin.getConfig().getBoolean("disable_arrow_pickup");		
		Projectile proj = event.getEntity() ;
		// The check covers every arrow, including ones from ordinary bows or dispensers, not only
		// SwordBow shots.
		if (disableArrowPickup && proj  instanceof Arrow ) {
			Arrow arrow = (Arrow) event.getEntity() ;
			arrow.remove();
		}
		
	}
	
}
