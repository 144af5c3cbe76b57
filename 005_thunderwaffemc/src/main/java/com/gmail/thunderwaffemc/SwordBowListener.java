/*
 * Lets players with the swordbow.use permission, or operators, fire an arrow by right-clicking
 * with any sword. A per-player cooldown is stored in the plugin's shared map and checked against
 * the config key time_interval, in milliseconds. A player's first shot skips the cooldown check
 * and gets no slowness. Later shots apply a slowness effect. A click made during the cooldown
 * either sends a message or cancels the event, depending on interval_notification.
 */
package com.gmail.thunderwaffemc;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SwordBowListener implements Listener {

	/**
	 * Holds the owning plugin; the listener uses it for the cooldown map and the config.
	 */
	private SwordBow plugin;
	
	public SwordBowListener(SwordBow instance, SwordBow plugin){
		
		// The field keeps the second argument; the shown call site passes the same plugin for
		// both.
		this.plugin = plugin;
		plugin = instance;
		
	}

	/**
	 * Suppresses the deprecation warning for getItemInHand.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// This returns before any cooldown lookup, so players who fail the check never get an
		// entry in the map.
		if(!player.hasPermission("swordbow.use") && !player.isOp())
			return;
		if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK){
			Material itemInHand = event.getPlayer().getItemInHand().getType();
			// The five sword types are rebuilt on each click. The held item has a single type, so
			// at most one pass of the loop matches.
			List<Material> items = new ArrayList<Material>();
			items.add(Material.WOOD_SWORD);
			items.add(Material.STONE_SWORD);
			items.add(Material.IRON_SWORD);
			items.add(Material.GOLD_SWORD);
			items.add(Material.DIAMOND_SWORD);
			for(Material itemRequired : items){
				if(itemInHand == itemRequired){
					if(this.plugin.cooldown.containsKey(event.getPlayer())){
						// With time_interval 3000 and a last shot at 10000, the next shot fires
						// once the clock reaches 13000 or later.
						if(System.currentTimeMillis() >= this.plugin.cooldown.get(event.getPlayer()) + this.plugin.getConfig().getInt("time_interval")){
							player.launchProjectile(Arrow.class);
							player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
							this.plugin.cooldown.put(event.getPlayer(), System.currentTimeMillis());
							// The effect's duration in ticks comes from slowness_time_limit, and
							// its amplifier from zoom_visual_amount.
							player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, this.plugin.getConfig().getInt("slowness_time_limit"), this.plugin.getConfig().getInt("zoom_visual_amount")));
						}
						else{
							// Example: last shot 10000, interval 3000, now 11500 gives 1500 ms,
							// which integer division turns into 1 second. Under 1000 ms remaining,
							// the message says 0 seconds.
							int timeLeftMillis = (int) (this.plugin.cooldown.get(event.getPlayer())
									+ this.plugin.getConfig().getInt("time_interval") - System.currentTimeMillis());
							int timeLeftSec = timeLeftMillis / 1000;
							// The singular wording is used only when exactly one whole second
							// remains.
							if(timeLeftSec == 1){
								if(plugin.getConfig().getBoolean("interval_notification"))
									event.getPlayer().sendMessage(ChatColor.BLUE + "[SwordBow] Wait " + timeLeftSec + " more second to shoot an arrow.");
								// The event is cancelled only when notifications are turned off.
								if(!plugin.getConfig().getBoolean("interval_notification"))
									event.setCancelled(true);
							}
							else
							{
								if(plugin.getConfig().getBoolean("interval_notification"))
									event.getPlayer().sendMessage(ChatColor.BLUE + "[SwordBow] Wait " + timeLeftSec + " more seconds to shoot an arrow.");
								if(!plugin.getConfig().getBoolean("interval_notification"))
									event.setCancelled(true);
							}
						}
					}
					else{
						// A first shot records its time but applies no slowness.
						player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
						player.launchProjectile(Arrow.class);
						this.plugin.cooldown.put(event.getPlayer(), System.currentTimeMillis());
					}

				}
			}

		}

	}

}
