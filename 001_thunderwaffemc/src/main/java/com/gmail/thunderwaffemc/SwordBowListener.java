/*
 * Turns right-clicks with a configured sword item into arrow shots, rate-limited per player, and
 * can delete arrows when they land. onPlayerInteract matches the held item against config keys
 * sword1 to sword5, then checks the cooldown map shared through SwordBow. A player's first shot
 * fires at once; later shots fire only after time_interval milliseconds and also apply slowness.
 * Clicking too early either sends a wait message or, when interval_notification is off, cancels
 * the interact event.
 */
package com.gmail.thunderwaffemc;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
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
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		Player player = event.getPlayer();
		// Captured before the shot and used as the sound position, while the flame effect reads a
		// fresh getLocation().
		Location location = player.getLocation();
		if(player.hasPermission("swordbow.use") || player.isOp()) {
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
				// Each sword key is resolved with Material.matchMaterial on every click; a name
				// that matches no material gives null, which never equals the held type, so that
				// slot never matches.
				if(player.getInventory().getItemInHand().getType() == Material.matchMaterial(plugin.getConfig().getString("sword1")) || 
					player.getInventory().getItemInHand().getType() == Material.matchMaterial(plugin.getConfig().getString("sword2")) || 
					player.getInventory().getItemInHand().getType() == Material.matchMaterial(plugin.getConfig().getString("sword3")) || 
					player.getInventory().getItemInHand().getType() == Material.matchMaterial(plugin.getConfig().getString("sword4")) || 
					player.getInventory().getItemInHand().getType() == Material.matchMaterial(plugin.getConfig().getString("sword5"))) {
					if(plugin.cooldown.containsKey(event.getPlayer())) {
						// Ready when now is at least last shot plus time_interval; for example, a
						// last shot at 10000 ms with an interval of 3000 allows firing from 13000
						// ms on.
						if(System.currentTimeMillis()
								>= plugin.cooldown.get(event.getPlayer()) + plugin.getConfig().getInt("time_interval")) {
							player.launchProjectile(Arrow.class);
							player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
							// The timestamp is refreshed only when an arrow actually fires, so
							// early clicks do not extend the wait.
							plugin.cooldown.put(event.getPlayer(), System.currentTimeMillis());
							player.getWorld().playSound(location, Sound.SHOOT_ARROW, 1, 0);
							// Duration comes from slowness_time_limit in ticks and the amplifier
							// from zoom_visual_amount; the first shot, in the branch below, adds
							// no such effect.
							player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("slowness_time_limit"), plugin.getConfig().getInt("zoom_visual_amount")));
						} else {
							// Remaining wait in milliseconds; for example, last shot 10000,
							// interval 3000 and now 11500 give 1500.
							int timeLeftMillis = (int) (plugin.cooldown.get(event.getPlayer()) + plugin.getConfig().getInt("time_interval") - System.currentTimeMillis());
							// Whole seconds, truncated. For example, 2500 ms gives 2 and 61000 ms
							// gives 61. Under 1000 ms it gives 0, which uses the plural message.
							int timeLeftSec = timeLeftMillis / 1000;
							// Exactly one second left selects the singular wording; otherwise both
							// branches behave the same.
							if(timeLeftSec == 1) {
								if(plugin.getConfig().getBoolean("interval_notification")) {
									player.sendMessage(ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.RED + "Wait " + timeLeftSec + " more second to shoot an arrow.");
								}
								if(!plugin.getConfig().getBoolean("interval_notification")) {
									// With notifications off, the click is cancelled instead of
									// messaged; with them on, the event is left uncancelled.
									event.setCancelled(true);
								}
							} else {
								if(plugin.getConfig().getBoolean("interval_notification")) {
									player.sendMessage(ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.RED + "Wait " + timeLeftSec + " more seconds to shoot an arrow.");
								}
								if(!plugin.getConfig().getBoolean("interval_notification")) {
									event.setCancelled(true);
								}
							}
						}
					} else {
						// With no map entry this is the player's first shot since the map was
						// created, so it fires without waiting and records the time.
						player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
						player.launchProjectile(Arrow.class);
						player.getWorld().playSound(location, Sound.SHOOT_ARROW, 1, 0);
						plugin.cooldown.put(event.getPlayer(), System.currentTimeMillis());
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onArrowHit(ProjectileHitEvent event) {
		// The flag is checked on every projectile hit, but only Arrow entities are removed, which
		// keeps them from being picked up.
		if (plugin.getConfig().getBoolean("disable_arrow_pickup")) {
			if(event.getEntity() instanceof Arrow) {
	        	Arrow arrow = (Arrow) event.getEntity();
	        	arrow.remove();
			}
		}
	}
}
