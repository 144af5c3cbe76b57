/*
 * Turns a right-click with one of the configured sword items into an arrow shot for players with
 * swordbow.use or op status. The shot is limited by a per-player cooldown kept in the plugin's
 * shared map, and optionally by the player's own arrows. onPlayerInteract decides whether to fire
 * and calls takeArrow after each launch, and takeArrow checks the same conditions again before
 * removing one arrow. The other two handlers act on config flags: one messages permitted players
 * when they join, the other removes arrows when they land.
 */
package com.gmail.thunderwaffemc;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SwordBowListener implements Listener
{
	/**
	 * Gives access to the config and to the cooldown map owned by the plugin; every setting is
	 * read through getConfig on each event.
	 */
	private SwordBow plugin;
    public SwordBowListener(SwordBow plugin)
    {
    	this.plugin = plugin;
    }
    
	@EventHandler
    public void onPlayerInteract(PlayerInteractEvent event)
    {
		Player player = event.getPlayer();
		if (player.hasPermission("swordbow.use") ||(player.isOp())){
		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK){
		// The held item must match one of the five keys sword1 to sword5, each turned into a
		// Material by name through Material.matchMaterial.
		if(player.getInventory().getItemInHand().getType().equals(Material.matchMaterial(plugin.getConfig().getString("sword1"))) || player.getInventory().getItemInHand().getType().equals(Material.matchMaterial(plugin.getConfig().getString("sword2"))) || player.getInventory().getItemInHand().getType().equals(Material.matchMaterial(plugin.getConfig().getString("sword3"))) || player.getInventory().getItemInHand().getType().equals(Material.matchMaterial(plugin.getConfig().getString("sword4"))) || player.getInventory().getItemInHand().getType().equals(Material.matchMaterial(plugin.getConfig().getString("sword5"))))
		{
			// With use_player_arrows on, a player with no arrow can't shoot.
			if (plugin.getConfig().getBoolean("use_player_arrows") == true && !player.getInventory().containsAtLeast(new ItemStack(Material.ARROW), 1)) return;
			// A player with no map entry has not fired yet and goes to the else branch, which
			// shoots at once.
			if (plugin.cooldown.containsKey(event.getPlayer())){
				// time_interval is in milliseconds; for example, a last shot at 10000 with an
				// interval of 3000 allows the next one from 13000 on.
				if (System.currentTimeMillis() >= (plugin.cooldown.get(event.getPlayer()) + plugin.getConfig().getInt("time_interval")))
				{
					player.launchProjectile(Arrow.class);
					takeArrow(event);
					player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
					// Storing the firing time restarts this player's cooldown.
					plugin.cooldown.put(event.getPlayer(), System.currentTimeMillis());
					// Slowness effect to give the client a zoom-in visual.
					player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("slowness_time_limit"), plugin.getConfig().getInt("zoom_visual_amount")));
				}
				else
				{
					// Example: 2500 ms left gives 2500 / 1000 = 2. Integer division truncates, so
					// under 1000 ms shows 0, and 61500 ms shows 61.
					int timeLeftMillis = (int) ((plugin.cooldown.get(event.getPlayer()) + plugin.getConfig().getInt("time_interval")) - System.currentTimeMillis());
					int timeLeftSec = (timeLeftMillis / 1000);
					// Only exactly 1 gets the singular "second"; every other value, 0 included,
					// uses the plural wording.
					if (timeLeftSec == 1)
					{
						// Send the message only if the config has had it set to true.
						if (plugin.getConfig().getBoolean("interval_notification")) {event.getPlayer().sendMessage(ChatColor.BLUE + "[SwordBow] Wait " + timeLeftSec + " more second to shoot an arrow.");}
						// When notifications are off, the click is cancelled instead of answered
						// with a message.
						if (plugin.getConfig().getBoolean("interval_notification") == false){event.setCancelled(true);}
					}
					else
					{
						// Send the message only if the config has had it set to true.
						if (plugin.getConfig().getBoolean("interval_notification")) {event.getPlayer().sendMessage(ChatColor.BLUE + "[SwordBow] Wait " + timeLeftSec + " more seconds to shoot an arrow.");}
						if (plugin.getConfig().getBoolean("interval_notification") == false){event.setCancelled(true);}
					}
				}
			}
			else
			{
				// Unlike the cooldown branch, this first shot adds no slowness effect.
				player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
				player.launchProjectile(Arrow.class);
				takeArrow(event);
				plugin.cooldown.put(event.getPlayer(), System.currentTimeMillis());
			}
		}}}
	}
	/**
	 * Repeats the permission, action and held-item checks of onPlayerInteract, so a call removes
	 * nothing unless all of those conditions still hold.
	 */
	public void takeArrow(PlayerInteractEvent event){
		Player player = event.getPlayer();
		// With use_player_arrows on, onPlayerInteract calls this for each arrow it fires, and one
		// arrow is removed.
		if (plugin.getConfig().getBoolean("use_player_arrows") == true && player.getInventory().containsAtLeast(new ItemStack(Material.ARROW), 1) && (player.hasPermission("swordbow.use") || (player.isOp()))){
		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK){
		if(player.getInventory().getItemInHand().getType().equals(Material.matchMaterial(plugin.getConfig().getString("sword1"))) || player.getInventory().getItemInHand().getType().equals(Material.matchMaterial(plugin.getConfig().getString("sword2"))) || player.getInventory().getItemInHand().getType().equals(Material.matchMaterial(plugin.getConfig().getString("sword3"))) || player.getInventory().getItemInHand().getType().equals(Material.matchMaterial(plugin.getConfig().getString("sword4"))) || player.getInventory().getItemInHand().getType().equals(Material.matchMaterial(plugin.getConfig().getString("sword5"))))
		{
		player.getInventory().removeItem(new ItemStack(Material.ARROW, 1));
	}}}}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		// Get the player of the given event (the one who joined).
		Player player = event.getPlayer();
		// The texture hint goes only to players who may use the sword.
		if (plugin.getConfig().getBoolean("display_texture_message") == true){
		// Check if the player has the permission node "swordbow.use"
		if (player.hasPermission("swordbow.use") || player.isOp()){
			// Send player a message about the SwordBow texture.
			player.sendMessage(ChatColor.BLUE + "[SwordBow] It is recommended you get the SwordBow texture");
			player.sendMessage(ChatColor.BLUE + "http://dev.bukkit.org/server-mods/swordbow/pages/textures/");
		}}
	}
	
	@EventHandler
	public void onArrowHit(ProjectileHitEvent event){
		// The handler does not look at who shot the arrow, so with this flag on, every arrow that
		// hits something is removed.
		if (plugin.getConfig().getBoolean("disable_arrow_pickup") == true){
		if (event.getEntity() instanceof Arrow){
			Arrow arrow = (Arrow) event.getEntity();
			arrow.remove();
		}}
	}
}
