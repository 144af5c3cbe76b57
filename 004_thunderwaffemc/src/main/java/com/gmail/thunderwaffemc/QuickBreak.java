package com.gmail.thunderwaffemc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class QuickBreak extends JavaPlugin implements Listener {
	
	// Item needed to break blocks, set in config
	Material itemRequired;
	
	@Override
	public void onEnable() {
		// Register events
		getServer().getPluginManager().registerEvents(this, this);
		// Send info to console
		PluginDescriptionFile pdf = this.getDescription();
		getLogger().info("Version " + pdf.getVersion() + " has been enabled.");
		getLogger().info("Made by Example_Author.");
		
		// check if the material is valid
		saveDefaultConfig();
		// The "" default keeps a missing key from passing null to matchMaterial. After disabling,
		// the return leaves itemRequired unset.
		if (Material.matchMaterial(getConfig().getString("item_needed_to_break", "")) == null) {
			getLogger().severe("Item is invalid! Disabling...");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		itemRequired = Material.matchMaterial(getConfig().getString("item_needed_to_break"));
	}
	
	@Override
	public void onDisable() {
		// Send info to console
		PluginDescriptionFile pdf = this.getDescription();
		getLogger().info("Version " + pdf.getVersion() + " has been disabled.");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("quickbreak")) {
			sender.sendMessage(ChatColor.BLUE + "[QuickBreak] To use QuickBreak you must have the permission 'quickbreak.use' and be holding the item supplied in the configuration file (default is GOLD_PICKAXE). " +
					"Now left click a block."
			);
			return true;
		} else {
			// Returning false makes Bukkit show the command's usage text.
			return false;
		}
	}

	@EventHandler
	public void playerInteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		// The clicked block can be null for clicks on air, so it is only used inside the
		// LEFT_CLICK_BLOCK branch, where a block exists.
		Block block = e.getClickedBlock(); // block the player clicked
		Material itemInHand = player.getInventory().getItemInHand().getType();
		
		// check if block was left clicked
		if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
			// Don't break bedrock or blocks at the bottom layer
			if (block.getLocation().getY() > 0 && block.getType() != Material.BEDROCK) {
				// check if has perms
				if (player.hasPermission("quickbreak.use")) {
					// is holding the configured item
					if (itemInHand == itemRequired) {
						// Setting the block to AIR removes it directly rather than breaking it, so
						// it drops no items.
						block.setType(Material.AIR);
					}
				}	
			}
		}
	}
}
