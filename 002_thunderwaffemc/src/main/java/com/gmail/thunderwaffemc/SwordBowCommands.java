/*
 * Runs /swordbow for players only. With no arguments it shows a usage guide that names the five
 * configured sword materials, "disable" turns the whole plugin off, and "credits" lists the
 * authors. Each branch returns true when it handled the request. Every refusal returns false, so
 * Bukkit also prints the usage text from plugin.yml after the refusal message.
 */
package com.gmail.thunderwaffemc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SwordBowCommands implements CommandExecutor {

	private SwordBow plugin;
	
    public SwordBowCommands(SwordBow plugin) {
    	this.plugin = plugin;
    }
    
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// player stays null for a console sender, which the next check turns away before any
		// branch uses it.
		Player player = null;
	    if (sender instanceof Player) {
	        player = (Player) sender;
	    }
	    
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.RED + "Command /" + commandLabel + " cannot be run from the console!");
			// Returning false here also makes Bukkit print the command's usage text after this
			// message.
			return false;
		}
		
		//Main Command
        if (commandLabel.equalsIgnoreCase("swordbow")){
        	// Help is shown only for a bare /swordbow. A single argument that is neither disable
        	// nor credits, or two or more arguments, skips every branch.
        	if (args.length == 0) {
            	//Permission check
            	if (!player.hasPermission("swordbow.use")) {
            		player.sendMessage(ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.RED + "You do not have permission to view SwordBow!");
            		// Unlike the join and interact handlers, this check tests only the
            		// swordbow.use permission and not operator status.
            		return false;
            	}
            	//Display Help
            	player.sendMessage(ChatColor.YELLOW + "" + ChatColor.GOLD + "" + ChatColor.YELLOW);
            	player.sendMessage(ChatColor.YELLOW + "---" + ChatColor.GOLD + "SwordBow Usage" + ChatColor.YELLOW + "---");
            	player.sendMessage(ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.RED + "How to use SwordBow:");
            	player.sendMessage(ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.AQUA + "Step 1: " + ChatColor.RED + "Hold the SwordBow in your hand.");
            	// Each name is inserted as the raw config string, so it appears as written in
            	// config.yml and not as the matched Material.
            	player.sendMessage(ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.RED + "(Available SwordBows: " + plugin.getConfig().getString("sword1") + ChatColor.RED + ", " + plugin.getConfig().getString("sword2") + ChatColor.RED + ", " + plugin.getConfig().getString("sword3") + ChatColor.RED + ", " + plugin.getConfig().getString("sword4") + ChatColor.RED + ", " + plugin.getConfig().getString("sword5") + ChatColor.RED + ")");
            	player.sendMessage(ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.AQUA + "Step 2: " + ChatColor.RED + "Right click to fire an arrow.");
            	player.sendMessage(ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.AQUA + "Step 3: " + ChatColor.RED + "Left click to use your sword.");
            	player.sendMessage(ChatColor.YELLOW + "---" + ChatColor.GOLD + "SwordBow Usage" + ChatColor.YELLOW + "---");
            	player.sendMessage(ChatColor.YELLOW + "" + ChatColor.GOLD + "" + ChatColor.YELLOW);
            	// Returning true keeps Bukkit from adding the plugin.yml usage text after the
            	// guide.
            	return true;
        	}
        	
        	// Needs swordbow.disable; disablePlugin runs onDisable and unregisters the plugin's
        	// listeners, and the branch returns true, so no usage text follows.
        	if (args.length == 1 && args[0].equalsIgnoreCase("disable")) {
        		
        		if (!player.hasPermission("swordbow.disable")) {
        			player.sendMessage(ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.RED + "You do not have permission to disable SwordBow!");
        			return false;
        		}
        		player.sendMessage(ChatColor.YELLOW + "---" + ChatColor.GOLD + "SwordBow Disable " + ChatColor.GREEN + "In Process!" + ChatColor.YELLOW + "---");
        		sender.sendMessage(ChatColor.BLUE + "[SwordBow]" + ChatColor.RED + " Disabling plugin...");
        		// The messages around this call go straight to the sender, so the completion lines
        		// are still sent after the plugin is disabled.
        		Bukkit.getPluginManager().disablePlugin(plugin);
        		sender.sendMessage(ChatColor.BLUE + "[SwordBow]" + ChatColor.RED + " Plugin disabled.");
        		player.sendMessage(ChatColor.YELLOW + "---" + ChatColor.GOLD + "SwordBow Disable " + ChatColor.GREEN + "Complete!" + ChatColor.YELLOW + "---");
        		player.sendMessage(ChatColor.YELLOW + "" + ChatColor.GOLD + "" + ChatColor.YELLOW);
        		return true;
        	}
        	
        	// Credits needs no permission.
        	if (args.length == 1 && args[0].equalsIgnoreCase("credits")) {
        		// Uses sender instead of player. At this point both are the same object, because
        		// console senders were already refused.
        		sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.GOLD + "" + ChatColor.YELLOW);
        		sender.sendMessage(ChatColor.YELLOW + "---" + ChatColor.GOLD + "SwordBow Credits" + ChatColor.YELLOW + "---");
        		sender.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.GOLD + "Plugin created by:");
        		sender.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.AQUA + "ExampleDev " + ChatColor.RED + "- Plugin Development (Main Lead)");
        		sender.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.AQUA + "ExampleDev " + ChatColor.RED + "- EXAMPLE Server Owner");
        		sender.sendMessage(ChatColor.YELLOW + "---" + ChatColor.GOLD + "SwordBow Credits" + ChatColor.YELLOW + "---");
        		sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.GOLD + "" + ChatColor.YELLOW);
        		return true;
        	}
        	
        }
		
		// An unknown argument reaches this return, so Bukkit adds the plugin.yml usage text.
		return false;
	}

}
