/*
 * Acts as the plugin's entry point: on enable it logs its version, saves the default config,
 * registers itself as a listener and builds a HealingListener that hooks up the healing handlers.
 * On disable it logs the version again, and one command lets a sender switch the plugin off.
 */
package com.gmail.thunderwaffemc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class HealingBandages extends JavaPlugin implements Listener {

	public void onEnable() { //ENABLE
		
		this.getServer().getPluginManager().registerEvents(this, this); //Register PlayerInteract
		PluginDescriptionFile pdf = this.getDescription();
		this.getLogger().info("Version " + pdf.getVersion() + " has been enabled.");
		this.getLogger().info("Made by Sample_Maker.");
		// Writes the bundled config.yml only when no config file exists yet, so an edited one is
		// kept.
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
	    PluginManager pm = getServer().getPluginManager();
	    pm.registerEvents(this, this);
	    // The constructor registers the listener itself, so the new object need not be stored.
	    new HealingListener(this);
	}
	
	
	public void onDisable() { //DISABLE
		PluginDescriptionFile pdf = this.getDescription();
		this.getLogger().info("Version " + pdf.getVersion() + " has been disabled.");
	}
	
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String args[]){
		if(cmd.getName().equalsIgnoreCase("healingbandagedisable")) {
			getLogger().info("Command /HealingBandageDisable was invoked. Disabling plugin...");
			sender.sendMessage(ChatColor.BLUE + "[HealingBandages] Disabling plugin...");
			Bukkit.getPluginManager().disablePlugin(this);
			getLogger().info("The plugin was disabled with /HealingBandageDisable");
			sender.sendMessage(ChatColor.BLUE + "[HealingBandages] Plugin disabled.");
		} else {
			// Returning false for any other command makes Bukkit show that command's usage text.
			return false;
		}
		return true;
	}
	


}
