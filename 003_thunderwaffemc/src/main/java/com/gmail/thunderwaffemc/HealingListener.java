/*
 * Turns clicks into healing: a player holding shears who also carries paper and the data-value-1
 * dye heals themselves with a left-click, or another player with a right-click on them, given the
 * matching permission or operator status. Both handlers walk the same chain of nested checks, add
 * 5 health, and in that branch take one paper and one dye from the clicker. The constructor
 * registers the handlers, so building the object is enough to switch them on.
 */
package com.gmail.thunderwaffemc;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class HealingListener implements Listener {
	
    public HealingListener(HealingBandages plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
	
	
	
    @EventHandler //On player Click
	public void onPlayerInteract(PlayerInteractEvent event) {

		Player player = event.getPlayer();
		// Only the material is kept, so the amount or damage of the held shears does not matter.
		Material itemInHand = player.getInventory().getItemInHand().getType();
		
		
		// Left-clicks on air and on blocks both count; right-clicks end the method with no effect.
		if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
			

			if(itemInHand == Material.SHEARS) {

				if(player.getInventory().contains(Material.PAPER)) {
					
					// The data value 1 limits the match to that single dye variant, so other
					// INK_SACK items do not pass.
					if(player.getInventory().containsAtLeast(new ItemStack(Material.INK_SACK, 1, (short) 1), 1)) { //Check if Inventory contains the Rose Red and the Paper
						
						
	                    if (player.hasPermission("healingbandages.use.healme") || player.isOp()) {
	                    	
	                    	// At 16 or more, health is set straight to 20 and the branch ends with
	                    	// nothing removed or shown. Otherwise 5 is added, so 12 becomes 17 and
	                    	// 15 becomes 20, and health never passes 20 here.
	                    	if(player.getHealth() > 15) {
	                    		player.setHealth(20);
	                    	} else {
	                    		player.setHealth(player.getHealth() +5);
		                    	player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
		                    	player.sendMessage(ChatColor.GOLD + "[HealingBandages] You have healed yourself!");
		                        // One item is taken from whichever stacks hold them, then
		                        // updateInventory sends the change to the client.
		                        player.getInventory().removeItem(new ItemStack(Material.PAPER, 1));
		                        player.getInventory().removeItem(new ItemStack(Material.INK_SACK, 1, (short) 1));
		                        player.updateInventory();	                      		
	                    	}


	                        
	                    }
						
						
					}					
				}				
			}
		}
	}
	
	
	
	
	

	
	
	
	/**
	 * Handles right-clicks on entities; Bukkit picks this overload by its event parameter type.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEntityEvent event) {

		Player player = event.getPlayer(); //Player is the "Clicker"
		Entity entity = event.getRightClicked();
		// target is null for non-player entities, and the instanceof check below keeps that null
		// from being used.
		Player target = entity instanceof Player ? (Player) entity : null; //Other player is the one who can be clicked on on get healed
		
		
		
		if (entity instanceof Player) {
			
			
			if(player.getItemInHand().getTypeId() == Material.SHEARS.getId()) {
				
				if(player.getInventory().contains(Material.PAPER)) {
					
					if(player.getInventory().containsAtLeast(new ItemStack(Material.INK_SACK, 1, (short) 1), 1)) { //Check if Inventory contains the Rose Red and the Paper
						
						
						
	                    // The permission is checked on the clicker, not on the player being
	                    // healed.
	                    if (player.hasPermission("healingbandages.use.healothers") || player.isOp()) {
	                    	
	                    	if(target.getHealth() > 15) {
	                    		target.setHealth(20);
	                    	} else {
	                    		target.setHealth(target.getHealth() +5);
	                    		target.getWorld().playEffect(target.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
	                    		target.sendMessage(ChatColor.GOLD + "[HealingBandages] You have been healed by another player!");
		                    	player.sendMessage(ChatColor.GOLD + "[HealingBandages] You have healed a player!");
		                        // The bandage items always come out of the clicker's inventory,
		                        // never the target's.
		                        player.getInventory().removeItem(new ItemStack(Material.PAPER, 1));
		                        player.getInventory().removeItem(new ItemStack(Material.INK_SACK, 1, (short) 1));
		                        player.updateInventory();	                      		
	                    	}

	                        
	                    }
						
						
					}
					
				}
				
			}
			
			
		}
		
	}
	
	
	
	
	

}
